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
 * A row of five stars showing a score, filled in half-star steps. With
 * app:widget_clickable="true" the user sets the score by touching or sliding over the stars, and
 * the {@link OnRatingChangeListener} hears each new score.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int STAR_COUNT = 5;
    private static final float STEP = 0.5f;
    private final boolean touchable;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.widget_RatingBar);
        touchable = a.getBoolean(R.styleable.widget_RatingBar_widget_clickable, false);
        a.recycle();

        int size = getResources().getDimensionPixelSize(R.dimen.widget_star_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_star_padding);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(padding, 0, padding, 0);
            star.setLayoutParams(lp);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.widget_star_off));
            Drawable fill = ContextCompat.getDrawable(context, R.drawable.widget_star_on).mutate();
            star.setImageDrawable(new ClipDrawable(fill, Gravity.LEFT, ClipDrawable.HORIZONTAL));
            addView(star);
        }
        setStar(0);
    }

    /**
     * Shows this score: whole stars, then the part of the next star, rounded to the step.
     */
    public void setStar(float star) {
        float r = Math.round(star / STEP) * STEP;
        rating = Math.max(0, Math.min(STAR_COUNT, r));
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
        float raw = STAR_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (x < star.getRight()) {
                float part = star.getWidth() > 0 ? (x - star.getLeft()) / star.getWidth() : 1;
                raw = i + Math.max(0, Math.min(1, part));
                break;
            }
        }
        float r = (float) Math.ceil(raw / STEP) * STEP;
        r = Math.max(STEP, Math.min(STAR_COUNT, r));
        if (r != rating) {
            setStar(r);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        }
    }
}
