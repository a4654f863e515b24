package com.quavifen.yjzhiyun;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

    /** The text of the TextView with {@code id} in the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with {@code id} under view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** How many rows the list's adapter holds (loaded, shown or not). */
    public static int loaded(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Waits until the list shows at least {@code count} rows (laid out) and returns them as text. */
    public static String rows(RecyclerView list, int count) {
        AppJob.await(count + " rows", () -> {
            layOut(list);
            return list.getChildCount() >= count;
        });
        return text(list);
    }

    /** Waits until the list holds {@code count} rows, lays it out and gives the row at {@code position}. */
    public static View row(RecyclerView list, int count, int position) {
        AppJob.await(count + " rows", () -> loaded(list) == count);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps the view with {@code id} in the dialog shown last, after checking its text. */
    public static void dialogTap(int id, String expected) {
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        assertTrue(((TextView) button).getText().toString().contains(expected));
        button.performClick();
    }
}
