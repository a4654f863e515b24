/*
 * Stand-in for the SupportMultipleScreensUtil the project keeps in BaseRecyclerViewAdapterHelper's
 * package (not served by a registry). Layouts are drawn for a screen DESIGN_WIDTH_DP wide: scale(View)
 * multiplies a view tree's fixed sizes, margins, paddings and text sizes by the screen width over
 * that design width, once per view. init(Context) reads the screen width; scale() does it on first
 * use when init was not called.
 */
package com.chad.library.adapter.base.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SupportMultipleScreensUtil {

    /** The screen width, in dp, that the layouts are drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /** Views already scaled, so that scaling a tree twice changes nothing. */
    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private static float scale = 0f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPx = Math.min(metrics.widthPixels, metrics.heightPixels);
        scale = widthPx / (DESIGN_WIDTH_DP * metrics.density);
    }

    /** Scales the view and all its descendants. */
    public static void scale(View view) {
        if (view == null) {
            return;
        }
        if (scale == 0f) {
            init(view.getContext());
        }
        scaleView(view);
    }

    private static void scaleView(View view) {
        if (SCALED.add(view)) {
            if (scale != 1f) {
                scaleLayoutParams(view.getLayoutParams());
                view.setPadding(px(view.getPaddingLeft()), px(view.getPaddingTop()),
                        px(view.getPaddingRight()), px(view.getPaddingBottom()));
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    private static void scaleLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are
        if (params.width > 0) {
            params.width = px(params.width);
        }
        if (params.height > 0) {
            params.height = px(params.height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = px(margins.leftMargin);
            margins.topMargin = px(margins.topMargin);
            margins.rightMargin = px(margins.rightMargin);
            margins.bottomMargin = px(margins.bottomMargin);
        }
    }

    private static int px(int value) {
        return Math.round(value * scale);
    }
}
