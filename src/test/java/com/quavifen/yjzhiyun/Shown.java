package com.quavifen.yjzhiyun;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What a screen shows: the texts under a view, the rows of a list, the buttons of the last dialog. */
public final class Shown {

    private Shown() {
    }

    /** Every text under view, in layout order, joined by "|". */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Waits until the list shows at least {@code count} rows (laid out) and returns them as text. */
    public static String rows(RecyclerView list, int count) {
        AppJob.await(count + " rows", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= count;
        });
        return text(list);
    }

    /** Taps the view with {@code id} in the dialog shown last, after checking its text. */
    public static void dialogTap(int id, String expected) {
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        assertTrue(((TextView) button).getText().toString().contains(expected));
        button.performClick();
    }
}
