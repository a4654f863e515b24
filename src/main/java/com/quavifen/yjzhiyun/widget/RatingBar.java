package com.quavifen.yjzhiyun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavifen.yjzhiyun.R;

/**
 * A row of stars showing a score, filled in steps (half stars by default). With
 * app:widget_clickable="true" the user sets the score by touching or sliding over the stars, and
 * the {@link OnRatingChangeListener} hears each new score.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private final int starCount;
    private final float step;
    private final boolean touchable;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.widget_RatingBar);
        starCount = a.getInt(R.styleable.widget_RatingBar_widget_starCount, 5);
        int size = a.getDimensionPixelSize(R.styleable.widget_RatingBar_widget_starSize,
                getResources().getDimensionPixelSize(R.dimen.widget_star_size));
        int padding = a.getDimensionPixelSize(R.styleable.widget_RatingBar_widget_starPadding,
                getResources().getDimensionPixelSize(R.dimen.widget_star_padding));
        int emptyId = a.getResourceId(R.styleable.widget_RatingBar_widget_starEmpty, R.drawable.widget_star_off);
        int fillId = a.getResourceId(R.styleable.widget_RatingBar_widget_starFill, R.drawable.widget_star_on);
        float s = a.getFloat(R.styleable.widget_RatingBar_widget_starStep, 0.5f);
        step = s > 0 ? s : 0.5f;
        touchable = a.getBoolean(R.styleable.widget_RatingBar_widget_clickable, false);
        a.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(padding, 0, padding, 0);
            star.setLayoutParams(lp);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setBackgroundDrawable(ContextCompat.getDrawable(context, emptyId));
            Drawable fill = ContextCompat.getDrawable(context, fillId).mutate();
            star.setImageDrawable(new ClipDrawable(fill, Gravity.LEFT, ClipDrawable.HORIZONTAL));
            addView(star);
        }
        setStar(0);
    }

    /**
     * Shows this score: whole stars, then the part of the next star, rounded to the step.
     */
    public void setStar(float star) {
        float r = Math.round(star / step) * step;
        rating = Math.max(0, Math.min(starCount, r));
        for (int i = 0; i < getChildCount(); i++) {
            float part = Math.max(0, Math.min(1, rating - i));
            ((ImageView) getChildAt(i)).getDrawable().setLevel((int) (part * 10000));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                rateAt(event.getX());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** The score under x: up to the touched part of that star, at least one step. */
    private void rateAt(float x) {
        float raw = starCount;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (x < star.getRight()) {
                float part = star.getWidth() > 0 ? (x - star.getLeft()) / star.getWidth() : 1;
                raw = i + Math.max(0, Math.min(1, part));
                break;
            }
        }
        float r = (float) Math.ceil(raw / step) * step;
        r = Math.max(step, Math.min(starCount, r));
        if (r != rating) {
            setStar(r);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        }
    }
}
