/*
 * Builds a full-width picker anchored to the bottom of the screen, with two option rows and a
 * close icon. Tapping a row colors its text main_color and shows its indicator, colors the other
 * row grey_shen and hides its indicator, then passes 0 (ll_all_source) or 1 (ll_mine_source) to
 * chooseSource. The views are inflated once per instance, so the highlight persists across close
 * and show until recycleDialog drops the Dialog. Choosing an option does not dismiss the picker.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;

/**
 * 选择货源对话框
 */
public class SourceDialog {

    private Dialog clearBuilder;

    DgClickListener dgClickListener;

    public SourceDialog(Context context, DgClickListener dgClickListener) {
        this.dgClickListener = dgClickListener;
        Dialog(context);
    }

    public interface DgClickListener {
        void chooseSource(int index);
    }

    /**
     * context is captured by the anonymous listeners below, which read colors from its resources
     * on each tap.
     */
    private void Dialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dg_choose_source, null);
        SupportMultipleScreensUtil.scale(view);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);
        Window window = clearBuilder.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_all_source = view.findViewById(R.id.tv_all_source);
        ImageView iv_all_source = view.findViewById(R.id.iv_all_source);
        LinearLayout ll_all_source = view.findViewById(R.id.ll_all_source);
        TextView tv_mine_source = view.findViewById(R.id.tv_mine_source);
        ImageView iv_mine_source = view.findViewById(R.id.iv_mine_source);
        LinearLayout ll_mine_source = view.findViewById(R.id.ll_mine_source);
        clearBuilder.getWindow().setGravity(Gravity.BOTTOM);
        clearBuilder.setContentView(view);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        ll_all_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets all four views, so after any tap exactly one option is
                // highlighted, whatever the previous state was.
                tv_all_source.setTextColor(context.getResources().getColor(R.color.main_color));
                iv_all_source.setVisibility(View.VISIBLE);
                tv_mine_source.setTextColor(context.getResources().getColor(R.color.grey_shen));
                iv_mine_source.setVisibility(View.GONE);
                // A null listener still lets the highlight change; only the callback is skipped.
                if (dgClickListener != null) {
                    dgClickListener.chooseSource(0);
                }
            }
        });
        ll_mine_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all_source.setTextColor(context.getResources().getColor(R.color.grey_shen));
                iv_all_source.setVisibility(View.GONE);
                tv_mine_source.setTextColor(context.getResources().getColor(R.color.main_color));
                iv_mine_source.setVisibility(View.VISIBLE);
                if (dgClickListener != null) {
                    dgClickListener.chooseSource(1);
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
     * do nothing, and the highlight state is lost with the views.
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
     * Repeated calls while the dialog is visible do nothing, and calls after recycleDialog do
     * nothing either.
     */
    public void showDialog() {
        if (clearBuilder != null && !clearBuilder.isShowing()) {
            clearBuilder.show();
        }
    }
}
