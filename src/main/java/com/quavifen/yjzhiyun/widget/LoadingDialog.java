package com.quavifen.yjzhiyun.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;

/**
 * A small modal "busy" box: a spinner with a message, shown over the current screen until
 * dismissed. The back key does not close it.
 */
public class LoadingDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_loading_dialog, null);
        tvMessage = (TextView) view.findViewById(R.id.widget_loading_message);
        dialog = new Dialog(context, R.style.widget_loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog with this message, or changes the message when it is already showing.
     */
    public void show(String msg) {
        tvMessage.setText(msg);
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
