/*
 * Shows a full-width prompt with a title, body text and one or two buttons; each button forwards
 * to leftClick or rightClick on DgClickListener. The constructor copies all text and the listener
 * into fields before the private Dialog builder reads them. When KeyUtil.isEmpty reports the right
 * label empty, the right button is hidden and the left one gets a single-button background.
 * Otherwise the two buttons get left and right styled backgrounds. Neither button dismisses the
 * dialog, so callers close it in their callbacks.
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
import com.quavifen.yjzhiyun.utils.KeyUtil;

/**
 * 提示对话框
 */

public class PromptDialog {
    private Dialog clearBuilder;

    private String str_title;
    private String str_content;
    private String str_left;
    private String str_right = "";
    private DgClickListener dgClickListener;

    public PromptDialog(Context context, String str_title, String str_content
            , String str_left, String str_right, DgClickListener dgClickListener) {
        this.str_title = str_title;
        this.str_content = str_content;
        this.str_left = str_left;
        this.str_right = str_right;
        this.dgClickListener = dgClickListener;
        Dialog(context);
    }

    public interface DgClickListener {
        void leftClick();

        void rightClick();
    }

    private void Dialog(final Context context) {
        View clearView = LayoutInflater.from(context).inflate(R.layout.dg_common_prompt, null);
        SupportMultipleScreensUtil.scale(clearView);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);
        Window window = clearBuilder.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tv_title = clearView.findViewById(R.id.tv_title);
        TextView tv_content = clearView.findViewById(R.id.tv_content);
        TextView tv_left = clearView.findViewById(R.id.tv_left);
        TextView tv_right = clearView.findViewById(R.id.tv_right);

        tv_title.setText(str_title);
        tv_content.setText(str_content);
        tv_left.setText(str_left);
        // Selects the button layout. For example, an empty right label gives one button: tv_right
        // is GONE and tv_left uses bg_dialog_btn_normal. Any other right label keeps both buttons,
        // with the yellow left and green right backgrounds.
        if (KeyUtil.isEmpty(str_right)) {
            tv_right.setVisibility(View.GONE);
            tv_left.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_normal));
        } else {
            tv_left.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_left_yellow));
            tv_right.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_right_green));
        }
        // The text is set even when the button is hidden; a GONE view takes no space and cannot be
        // tapped.
        tv_right.setText(str_right);
        clearBuilder.setContentView(clearView);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes both buttons do nothing instead of throwing.
                if (dgClickListener != null) {
                    dgClickListener.leftClick();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dgClickListener != null) {
                    dgClickListener.rightClick();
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
     * Dismisses the dialog if it is visible and drops it. After this, showDialog and closeDialog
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

    /**
     * Shows the dialog only if it still exists and is not already visible.
     */
    public void showDialog() {
        if (clearBuilder != null && !clearBuilder.isShowing()) {
            clearBuilder.show();
        }
    }
}
