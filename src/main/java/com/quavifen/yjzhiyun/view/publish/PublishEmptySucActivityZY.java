/*
 * Shows the success screen after an empty truck is posted and lets the user share it. initListener
 * shows a "分享" title action. Tapping it reads three extras from the launching Intent, builds a
 * UMWeb page for the posted id and opens ShareMenuDialog. The picked position chooses a
 * SHARE_MEDIA platform, and every share reports to shareListener, which shows a toast for success,
 * error or cancel. umWeb and shareMenuDialog are rebuilt on each tap of the share action.
 */
package com.quavifen.yjzhiyun.view.publish;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.view.dialog.ShareMenuDialog;

/**
 * 说明：空车发布成功
 */
public class PublishEmptySucActivityZY extends ZYBaseActivity {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_suc_message)
    TextView tvSucMessage;

    /**
     * Both are reassigned on every share tap, and the dialog callbacks read the fields, so they
     * act on the most recent dialog and page.
     */
    private ShareMenuDialog shareMenuDialog;
    private UMWeb umWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_truck_suc;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCommonData() {

    }

    /**
     * initData and initCommonData are empty, so all setup of this screen happens here.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("发布成功");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("分享");
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_title_right://分享
                // The keys match the extras PublishEmptyCarActivityZY puts. The "msg" value
                // becomes the page description and "title" becomes the page title. A missing extra
                // reads as null.
                String truckId = getIntent().getStringExtra("publish_suc_supply_id");
                String supplyId = getIntent().getStringExtra("msg");
                String shippingId = getIntent().getStringExtra("title");
                // The URL is UrlHelper.BASE_URL, a fixed path, then the id; an id of "42" gives a
                // URL ending in "?id=42", and a null id is concatenated as "null".
                umWeb = new UMWeb(UrlHelper.BASE_URL + "/app/share/viewCarSource?id=" + truckId);
                umWeb.setTitle(shippingId);
                umWeb.setDescription(supplyId);
                shareMenuDialog = new ShareMenuDialog(this, new ShareMenuDialog.SelectClickListener() {
                    @Override
                    public void share(int pos) {
                        // Positions 0 to 3 map to QZONE, QQ, WEIXIN_CIRCLE and WEIXIN; any other
                        // position shares nothing.
                        switch (pos) {
                            case 0:
                                new ShareAction(PublishEmptySucActivityZY.this)
                                        .setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(umWeb)
                                        .setCallback(shareListener).share();
                                break;
                            case 1:
                                new ShareAction(PublishEmptySucActivityZY.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(umWeb)
                                        .setCallback(shareListener).share();
                                break;
                            case 2:
                                new ShareAction(PublishEmptySucActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(umWeb)
                                        .setCallback(shareListener).share();
                                break;
                            case 3:
                                new ShareAction(PublishEmptySucActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(umWeb)
                                        .setCallback(shareListener).share();
                                break;
                        }
                        // Reached for every position, so the menu closes after the share is
                        // started, or at once for an unmapped position.
                        shareMenuDialog.closeDialog();
                    }

                    @Override
                    public void cancel() {
                        shareMenuDialog.closeDialog();
                    }
                });
                shareMenuDialog.showDialog();
                break;
        }
    }

    /**
     * Created with the activity, so it already exists when any share starts. onStart ignores the
     * event, and only result, error and cancel reach the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PublishEmptySucActivityZY.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended directly, so a null message shows as "分享失败null".
            Toast.makeText(PublishEmptySucActivityZY.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PublishEmptySucActivityZY.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };
}
