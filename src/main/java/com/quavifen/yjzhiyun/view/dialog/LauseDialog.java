/*
 * Prompt dialog with a title, one content line and one or two buttons, inflated from dg_prompt and
 * built in full by the constructor. A null or empty right label hides the right button and
 * restyles the left one as the single button. Taps go only to DgClickListener, which must call
 * closeDialog itself. recycleDialog dismisses the Dialog if needed and releases it, after which
 * showDialog and closeDialog do nothing.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;

public class LauseDialog {
    private Dialog clearBuilder;
    private String str_title;
    private String str_content;
    private String str_left;
    /**
     * Always replaced by the constructor argument, so this default does not prevent a null label.
     */
    private String str_right="";


    DgClickListener dgClickListener;

    public LauseDialog(Context context, String title, String content, String left, String right, DgClickListener onClick) {
        this.str_title = title;
        this.str_content = content;
        this.str_left = left;
        this.str_right = right;
        this.dgClickListener = onClick;
        // The dialog exists as soon as the constructor returns; nothing is shown until showDialog.
        Dialog(context);
    }

    private void Dialog(Context context) {
        // 填充对话框的布局
        final View inflate = LayoutInflater.from(context).inflate(R.layout.dg_prompt, null);
        // Scaling runs on the detached view tree before it becomes the dialog content.
        SupportMultipleScreensUtil.scale(inflate);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);// 创建自定义样式dialog

        final Window window = clearBuilder.getWindow();
        // 设置窗口填充父窗体
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) inflate.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) inflate.findViewById(R.id.tv_right);


        tvTitle.setText(str_title);
        tvContent.setText(str_content);
        tvLeft.setText(str_left);
        // For example, right "" gives one left button with the normal background; right "OK" keeps
        // both buttons with the left and right backgrounds.
        if (str_right == null||str_right.length()==0) {
            tvRight.setVisibility(View.GONE);
            tvLeft.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_normal));
        } else {
            tvLeft.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_left));
            tvRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_btn_right));
        }
        // Set even when the button is hidden; the view is only GONE, not removed.
        tvRight.setText(str_right);
        clearBuilder.setContentView(inflate);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons never dismiss the dialog themselves; the listener decides.
                if (dgClickListener != null) {
                    dgClickListener.leftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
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
            // Dismisses without releasing, so the same dialog can be shown again.
            clearBuilder.dismiss();
        }
    }


    public boolean isShow(){
        // Dereferences the Dialog without a check, so it must not be called after recycleDialog.
        return clearBuilder.isShowing();
    }
    // 回收对话框
    public void recycleDialog() {
        if (clearBuilder != null) {
            if (clearBuilder.isShowing()) {
                clearBuilder.dismiss();
            }
            // Leaves the object unusable for showing; a new LauseDialog is needed afterwards.
            clearBuilder = null;
        }
    }

    public void showDialog() {
        if (clearBuilder != null) {
            // The isShowing check keeps repeated showDialog calls from showing it again while
            // visible.
            if (!clearBuilder.isShowing()) {
                clearBuilder.show();
            }
        }
    }

    public interface DgClickListener {
        void leftClick();

        void rightClick();
    }
}
