/*
 * Shows a full-width two-item dialog whose top and bottom labels come from the constructor;
 * tapping them calls takePhoto or takeAlbum on DgClickListener. The constructor stores the strings
 * and the listener before calling the private Dialog builder, which reads those fields, so that
 * order matters. The window keeps its default gravity. Tapping an item does not close the dialog,
 * so callers use closeDialog.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;

/**
 * 选择照片来源对话框
 */
public class PhotoDialog {

    private Dialog clearBuilder;

    private String str_top;
    /**
     * This default is always overwritten by the constructor argument before the builder reads it.
     */
    private String str_bottom = "";
    DgClickListener dgClickListener;

    public PhotoDialog(Context context, String str_top, String str_bottom, DgClickListener dgClickListener) {
        this.str_top = str_top;
        this.str_bottom = str_bottom;
        this.dgClickListener = dgClickListener;
        Dialog(context);
    }

    public interface DgClickListener {
        void takePhoto();

        void takeAlbum();
    }

    /**
     * A method named Dialog does not hide the android.app.Dialog type, so new Dialog below still
     * builds the framework dialog.
     */
    private void Dialog(Context context) {
        View clearView = LayoutInflater.from(context).inflate(R.layout.dg_prompt_photo, null);
        SupportMultipleScreensUtil.scale(clearView);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);
        Window window = clearBuilder.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tv_top_menu = clearView.findViewById(R.id.tv_top_menu);
        TextView tv_bottom_menu = clearView.findViewById(R.id.tv_bottom_menu);

        tv_top_menu.setText(str_top);
        tv_bottom_menu.setText(str_bottom);
        clearBuilder.setContentView(clearView);
        tv_top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the items do nothing instead of throwing.
                if (dgClickListener != null) {
                    dgClickListener.takePhoto();
                }
            }
        });
        tv_bottom_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dgClickListener != null) {
                    dgClickListener.takeAlbum();
                }
            }
        });
    }

    // 关闭对话框
    public void closeDialog() {
        if (clearBuilder != null) {
            clearBuilder.dismiss();
        }
    }

    // 判断对话框是否正在显示
    public boolean isShow() {
        return clearBuilder.isShowing();
    }

    /**
     * Dismisses the dialog if it is showing and nulls it. After this, showDialog and closeDialog
     * do nothing.
     */
    public void recycleDialog() {
        if (clearBuilder != null) {
            if (clearBuilder.isShowing()) {
                clearBuilder.dismiss();
            }
            clearBuilder = null;
        }
    }

    public void showDialog() {
        if (clearBuilder != null && !clearBuilder.isShowing()) {
            clearBuilder.show();
        }
    }
}
