/*
 * Builds a full-width share picker anchored to the bottom of the screen, with four target rows and
 * a close icon; a tapped row is reported to SelectClickListener.share as an index from 0 to 3. The
 * constructor calls init once. showDialog shows the window and slides the content up from below
 * over 500 ms. closeDialog slides the content down over 300 ms and dismisses the Dialog only when
 * that animation ends. Choosing a share target does not close the picker. clearView is kept as a
 * field because both animation methods run on it.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;

/**
 * 选择分享方式
 */
public class ShareMenuDialog {
    private Context context;
    private View clearView;
    private Dialog clearBuilder;
    private SelectClickListener selectClick;

    public interface SelectClickListener {
        void share(int type);
        void cancel();
    }

    public ShareMenuDialog(Context context,SelectClickListener selectClick) {
        this.context = context;
        this.selectClick = selectClick;
        init();
    }

    private void init() {
        clearView = LayoutInflater.from(context).inflate(R.layout.dg_share_menu, null);
        SupportMultipleScreensUtil.scale(clearView);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);
        Window window = clearBuilder.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iv_close = clearView.findViewById(R.id.iv_close);/*关闭*/
        LinearLayout ll_qq_kongjian = clearView.findViewById(R.id.ll_qq_kongjian);
        LinearLayout ll_qq_friend = clearView.findViewById(R.id.ll_qq_friend);
        LinearLayout ll_friend_circle = clearView.findViewById(R.id.ll_friend_circle);
        LinearLayout ll_wechat_friend = clearView.findViewById(R.id.ll_wechat_friend);

        // One listener serves all four rows and dispatches on the tapped view's id: ll_qq_kongjian
        // sends 0, ll_qq_friend 1, ll_friend_circle 2 and ll_wechat_friend 3.
        View.OnClickListener shareClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_qq_kongjian:
                        selectClick.share(0);
                        break;
                    case R.id.ll_qq_friend:
                        selectClick.share(1);
                        break;
                    case R.id.ll_friend_circle:
                        selectClick.share(2);
                        break;
                    case R.id.ll_wechat_friend:
                        selectClick.share(3);
                        break;
                    case R.id.iv_close:
                        closeDialog();
                        break;

                    default:
                        break;
                }
            }
        };
        ll_qq_kongjian.setOnClickListener(shareClickListener);
        ll_qq_friend.setOnClickListener(shareClickListener);
        ll_friend_circle.setOnClickListener(shareClickListener);
        ll_wechat_friend.setOnClickListener(shareClickListener);
        iv_close.setOnClickListener(shareClickListener);

        // This call replaces the shared listener set on iv_close just above. The close icon
        // therefore calls closeDialog directly, which matches what the shared listener's iv_close
        // case would do.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        clearBuilder.getWindow().setGravity(Gravity.BOTTOM);
        clearBuilder.setContentView(clearView);
    }

    public void closeDialog() {
        // Moves the view from its resting place to one full height of itself further down (Y from
        // 0 to 1, relative to the view), sliding the panel out through the bottom.
        TranslateAnimation moAdAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        moAdAnimationIn.setDuration(300);
        clearView.startAnimation(moAdAnimationIn);
        // The animation only advances when the view is next drawn, so a listener attached right
        // after startAnimation still receives onAnimationEnd.
        moAdAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check covers recycleClearDialog dropping the Dialog while the slide-out
                // is still running.
                if (clearBuilder != null)
                    clearBuilder.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 判断对话框是否正在显示
    public boolean isShowingDialogs() {
        return clearBuilder.isShowing();
    }

    /**
     * Sets whether the back key can cancel the dialog. It has no effect once recycleClearDialog
     * has dropped the Dialog.
     */
    public void setCancel(boolean isCancel){
        if (clearBuilder != null)
            clearBuilder.setCancelable(isCancel);

    }

    /**
     * Dismisses at once, without the slide-out animation, then nulls the Dialog. Later showDialog
     * calls and animation-end callbacks then skip it.
     */
    public void recycleClearDialog() {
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
            // Starts after show so the view is attached. Y runs from one height of the view below
            // its place back to rest, over 500 ms, compared with 300 ms for closing.
            TranslateAnimation moAdAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            moAdAnimationIn.setDuration(500);
            clearView.startAnimation(moAdAnimationIn);

        }
    }
}
