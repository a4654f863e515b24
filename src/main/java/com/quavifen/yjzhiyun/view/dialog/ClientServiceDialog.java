/*
 * Contact card dialog for WeChat or QQ service, picked by an int type: 0 selects the WeChat avatar
 * and label, and any other value selects QQ. The content is fixed when the object is built. The
 * close icon dismisses the dialog directly. The copy and save taps forward the type to
 * DgClickListener and do not close anything. showDialog, closeDialog and recycleDialog follow the
 * usual pattern: after recycleDialog, show and close do nothing.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.SquareImageView;

public class ClientServiceDialog {
    private Dialog clearBuilder;
    DgClickListener dgClickListener;
    /**
     * Compared only against 0; for example 1 or -1 both give the QQ card.
     */
    private int type=0;

    public ClientServiceDialog(Context context, int type, DgClickListener onClick) {
        this.dgClickListener = onClick;
        this.type=type;
        // Builds the dialog during construction, so type must be set before this call.
        Dialog(context);
    }

    private void Dialog(Context context) {
        // 填充对话框的布局
        final View inflate = LayoutInflater.from(context).inflate(R.layout.dg_service, null);
        SupportMultipleScreensUtil.scale(inflate);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);// 创建自定义样式dialog

        final Window window = clearBuilder.getWindow();
        // 设置窗口填充父窗体
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView tv_client_copy = (TextView) inflate.findViewById(R.id.tv_client_copy);
        SquareImageView iv_qr_code = (SquareImageView) inflate.findViewById(R.id.iv_qr_code);
        LinearLayout ll_save_local = (LinearLayout) inflate.findViewById(R.id.ll_save_local);

        ImageView iv_service_avator = (ImageView) inflate.findViewById(R.id.iv_service_avator);
        TextView tv_service_name = (TextView) inflate.findViewById(R.id.tv_service_name);
        TextView tv_service_num = (TextView) inflate.findViewById(R.id.tv_service_num);
        // Chooses between the two hard-coded avatar, name and number sets; both branches use the
        // same QR image resource.
        if(type==0){
            iv_service_avator.setImageResource(R.mipmap.wxkf);
            tv_service_name.setText("微信客服");
            tv_service_num.setText("afjksjkfksjk");
            iv_qr_code.setImageResource(R.mipmap.erwema);
        }else{
            iv_service_avator.setImageResource(R.mipmap.qqkf);
            tv_service_name.setText("QQ客服");
            tv_service_num.setText("37834783438");
            iv_qr_code.setImageResource(R.mipmap.erwema);
        }

        // Content is attached after the width and height attributes are set on the window.
        clearBuilder.setContentView(inflate);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close is handled here directly, with no listener callback.
                closeDialog();
            }
        });
        tv_client_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dgClickListener != null) {
                    // The number argument is always an empty string here, so the listener has to
                    // find the number to copy from the type alone.
                    dgClickListener.copyNum(type,"");
                }
            }
        });
        ll_save_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dgClickListener != null) {
                    // Only the type is passed; the listener decides what to save.
                    dgClickListener.saveLocal(type);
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


    public boolean isShow() {
        // Throws once recycleDialog has nulled the Dialog, so use it only before recycling.
        return clearBuilder.isShowing();
    }

    // 回收对话框
    public void recycleDialog() {
        if (clearBuilder != null) {
            if (clearBuilder.isShowing()) {
                clearBuilder.dismiss();
            }
            // Dropping the reference makes later showDialog or closeDialog calls no-ops.
            clearBuilder = null;
        }
    }

    public void showDialog() {
        if (clearBuilder != null) {
            if (!clearBuilder.isShowing()) {
                // Showing an already visible dialog is skipped.
                clearBuilder.show();
            }
        }
    }

    public interface DgClickListener {
        /**
         * Receives the type chosen at construction, 0 for WeChat and anything else for QQ.
         */
        void copyNum(int type,String num);

        void saveLocal(int type);



    }
}
