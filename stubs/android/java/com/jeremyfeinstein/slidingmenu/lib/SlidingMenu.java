/*
 * Stand-in for the SlidingMenu library (not served by a registry). Written from its caller
 * (com.valvaria.yuntong.SubActivity.BaseActivity): attachToActivity moves the activity's content
 * into this view; setMenu puts a layout behind it; toggle/showMenu/showContent slide the content to
 * the right to uncover the menu (leaving the behind offset of content in view) and back, with a
 * shadow on the content's edge and the menu fading in. With TOUCHMODE_FULLSCREEN a horizontal
 * swipe anywhere opens or closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {

    /** The menu sits left of the content. */
    public static final int LEFT = 0;
    /** A swipe anywhere on the content moves the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** attachToActivity slides the content view (the title bar stays put). */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x66000000, 0x00000000});
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private float openFraction;
    /** Where the slide goes: 1 menu shown, 0 content shown. */
    private float target = 0f;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX;
    private float downY;

    public SlidingMenu(Activity activity) {
        super(activity);
        behind = new FrameLayout(activity);
        above = new FrameLayout(activity);
        behind.setVisibility(INVISIBLE);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** LEFT is the only side there is. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** How much of the content stays in view while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How dark the menu is while mostly covered: 0 none, 1 fully faded. */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    public void toggle() {
        if (target == 1f) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        slideTo(1f);
    }

    public void showContent() {
        slideTo(0f);
    }

    private void slideTo(float fraction) {
        target = fraction;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction, fraction);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOpenFraction(float fraction) {
        openFraction = fraction;
        above.setTranslationX(fraction * getMenuWidth());
        behind.setVisibility(fraction > 0f ? VISIBLE : INVISIBLE);
        behind.setAlpha(1f - fadeDegree * (1f - fraction));
        invalidate();
    }

    private int getMenuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        above.layout(0, 0, r - l, b - t);
        behind.layout(0, 0, behind.getMeasuredWidth(), b - t);
        above.setTranslationX(openFraction * getMenuWidth());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (openFraction > 0f && shadowWidth > 0) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return touchModeAbove == TOUCHMODE_FULLSCREEN;
    }

    /** A swipe to the right opens the menu, to the left closes it; true once one started. */
    private boolean swipe(MotionEvent ev) {
        if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dx = ev.getX() - downX;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
            return false;
        }
        if (dx > 0 && target == 0f) {
            showMenu();
            return true;
        }
        if (dx < 0 && target == 1f) {
            showContent();
            return true;
        }
        return false;
    }
}
