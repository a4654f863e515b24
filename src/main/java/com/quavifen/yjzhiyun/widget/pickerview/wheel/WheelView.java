package com.quavifen.yjzhiyun.widget.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A vertical wheel of the numbers min..max (each shown with a unit, e.g. "08月"): the number in the
 * middle row is the chosen one. Dragging turns it; on release it settles on the nearest number.
 * Cyclic wheels run on from max to min and back.
 */
public class WheelView extends View {

    public interface OnValueChangeListener {
        void onValueChange(WheelView wheel);
    }

    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int min;
    private int max;
    private int value;
    private String unit = "";
    private boolean pad;
    private boolean cyclic;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF333333;
    private float itemHeight;
    private float offset;
    private float lastY;
    private OnValueChangeListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        setTextSize(16);
    }

    /** Numbers min..max; pad writes them with two digits; the value is kept inside the range. */
    public void setRange(int min, int max, String unit, boolean pad) {
        this.min = min;
        this.max = Math.max(min, max);
        this.unit = unit == null ? "" : unit;
        this.pad = pad;
        value = Math.max(this.min, Math.min(this.max, value));
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        offset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
        requestLayout();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) paint.measureText("0000" + unit) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = max - min + 1;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int v = value + i;
            if (cyclic) {
                v = min + ((v - min) % count + count) % count;
            } else if (v < min || v > max) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2 ? selectedColor : normalColor);
            canvas.drawText(label(v), x, y - textOffset, paint);
        }
    }

    private String label(int v) {
        return (pad ? String.format(Locale.US, "%02d", v) : String.valueOf(v)) + unit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset >= itemHeight / 2 && step(-1)) {
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight / 2 && step(1)) {
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onValueChange(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the chosen number by delta; false at the end of a non-cyclic wheel. */
    private boolean step(int delta) {
        int v = value + delta;
        if (v < min || v > max) {
            if (!cyclic) {
                offset = Math.max(-itemHeight / 3, Math.min(itemHeight / 3, offset));
                return false;
            }
            v = v < min ? max : min;
        }
        value = v;
        return true;
    }
}
