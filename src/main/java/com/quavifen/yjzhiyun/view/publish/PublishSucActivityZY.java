/*
 * Shows the screen that follows publishing a supply, and offers three follow-ups driven by string
 * extras of the launching Intent. initData reads the stored user role. initListener sets up the
 * title bar, reads the supply id and prepares the list, then registers this activity as click
 * listener for four views, whose ids are the cases of otherViewClick. Sharing builds a web link
 * from the id and passes it to the Umeng share SDK on a platform picked in a dialog, and
 * shareListener reports the outcome as toasts. Viewing rebuilds a SupplyList.ListBean from the
 * extras for SupplyDetailActivityZY, and picking a driver passes the id to SelectRipeActivityZY.
 */
package com.quavifen.yjzhiyun.view.publish;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quavifen.yjzhiyun.adapter.FindCarAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.FindCar;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.ShareMenuDialog;
import com.quavifen.yjzhiyun.view.mine.SelectRipeActivityZY;
import com.quavifen.yjzhiyun.view.mine.SupplyDetailActivityZY;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

public class PublishSucActivityZY extends ZYBaseActivity {

    /**
     * 发布成功页面
     */

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.rv_trust_carlist)
    RecyclerView rvTrustCarlist;
    @BindView(R.id.btn_saw_Supply)
    TextView btnSawSupply;
    @BindView(R.id.iv_btn_friend_dirver)
    TextView iv_btn_friend_dirver;
    private FindCarAdapter findCarAdapter;
    private ArrayList<FindCar> findCarList;
    private ShareMenuDialog shareMenuDialog;
    /**
     * Id of the published supply, read from the "publish_suc_supply_id" extra in initListener and
     * forwarded when opening SelectRipeActivityZY.
     */
    private String supplyId;
    private String userType;

    /**
     * Share content, rebuilt on every tap of the share button; it is kept as a field because the
     * dialog callback reads it later, when the user picks a platform.
     */
    private UMWeb umWeb;

    @Override
    protected void initCommonData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_suc;
    }

    @Override
    protected void initData() {
        userType = SPUtils.getInstance().getString("user_role_type");
    }

    @Override
    protected void initListener() {
        tvTitle.setText("发布成功");
        tvTitleRight.setVisibility(View.VISIBLE);
        //设置分享按钮
        tvTitleRight.setText("分享");
        // The id is captured here so that the driver-picking click can forward it without reading
        // the Intent again.
        Intent intent = getIntent();
        supplyId = intent.getStringExtra("publish_suc_supply_id");

        //设置车辆列表
        rvTrustCarlist.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider between rows, with its thickness taken in pixels from the
        // divder_line_height dimension.
        rvTrustCarlist.addItemDecoration(new LineItemDecoration(PublishSucActivityZY.this, 1, getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        findCarList = new ArrayList<FindCar>();
        findCarList = FindCar.getFindCarListIsKnow();
        rvTrustCarlist.setAdapter(findCarAdapter);

        // These four views are the ones whose ids appear as cases in otherViewClick.
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        btnSawSupply.setOnClickListener(this);
        iv_btn_friend_dirver.setOnClickListener(this);

    }

    @Override
    protected void otherViewClick(View v) {
        // Dispatches on the clicked view's id; an id with no case below leads to no action.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                PublishSucActivityZY.this.finish();
                break;
            case R.id.tv_title_right:

                // The link and its text are read from the Intent again on every tap; a missing
                // "title" or "msg" extra leaves that field null.
                Intent intent1 = getIntent();
                String shareSupplyId = intent1.getStringExtra("publish_suc_supply_id");
                String msg = intent1.getStringExtra("msg");
                String title = intent1.getStringExtra("title");
                // The supply id is appended as the id query parameter, so id 42 gives BASE_URL
                // followed by /app/share/viewGoodSources?id=42; a missing extra appends the text
                // null.
                umWeb = new UMWeb(UrlHelper.BASE_URL + "/app/share/viewGoodSources?id=" + shareSupplyId);
                umWeb.setTitle(title);
                umWeb.setDescription(msg);
                // The dialog reports either a platform position or a cancel, and both paths close
                // it.
                shareMenuDialog = new ShareMenuDialog(PublishSucActivityZY.this, new ShareMenuDialog.SelectClickListener() {
                    @Override
                    public void share(int position) {
                        // Positions 0 to 3 map to Qzone, QQ, WeChat Moments and WeChat; any other
                        // position shares nothing but still reaches closeDialog below.
                        switch (position) {
                            case 0:
                                new ShareAction(PublishSucActivityZY.this).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                                        .withMedia(umWeb)
                                        .setCallback(shareListener)//回调监听器
                                        .share();
                                break;
                            case 1:
                                new ShareAction(PublishSucActivityZY.this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                                        .withMedia(umWeb)
                                        .setCallback(shareListener)//回调监听器
                                        .share();
                                break;
                            case 2:
                                new ShareAction(PublishSucActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                        .withMedia(umWeb)
                                        .setCallback(shareListener)//回调监听器
                                        .share();
                                break;
                            case 3:
                                new ShareAction(PublishSucActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                        .withMedia(umWeb)
                                        .setCallback(shareListener)//回调监听器
                                        .share();
                                break;
                        }
                        shareMenuDialog.closeDialog();
                    }

                    @Override
                    public void cancel() {
                        shareMenuDialog.closeDialog();
                    }
                });
                shareMenuDialog.showDialog();
                break;
            //点击查看货源页面
            case R.id.btn_saw_Supply:
                // Every field comes from a string extra of the Intent that opened this screen, so
                // the publishing screen must supply all of them.
                Intent intent = getIntent();
                String startAddress = intent.getStringExtra("startAddress");
                String endAddress = intent.getStringExtra("endAddress");
                String mileage = intent.getStringExtra("mileage");

                String releasetime = intent.getStringExtra("releasetime");
                String commodityName = intent.getStringExtra("commodityName");
                String demandVehicle = intent.getStringExtra("demandVehicle");
                String goodsVolume = intent.getStringExtra("goodsVolume");
                String goodsNum = intent.getStringExtra("goodsNum");
                String freightUnitPrice = intent.getStringExtra("freightUnitPrice");
                String goodsType = intent.getStringExtra("goodsType");
                String demandModels = intent.getStringExtra("demandModels");
                String demandVehicleLength = intent.getStringExtra("demandVehicleLength");
                String loadingTime = intent.getStringExtra("loadingTime");
                String note = intent.getStringExtra("note");

                //查看货源详情
                Intent intent2 = new Intent();
                // The bean mirrors the published supply so the detail screen can show it; no id is
                // set on it.
                SupplyList.ListBean listBean = new SupplyList.ListBean();
                listBean.setOrigin(startAddress);
                listBean.setDestination(endAddress);
                listBean.setMileage(mileage);
                listBean.setReleaseTime(releasetime);
                listBean.setCommodityName(commodityName);
                // Double.valueOf throws NullPointerException when the extra is absent and
                // NumberFormatException when it is not numeric, so "3.5" becomes 3.5 but "abc"
                // throws; all four numeric extras must be present and parseable.
                listBean.setDemandVehicle(Double.valueOf(demandVehicle));
                listBean.setGoodsVolume(Double.valueOf(goodsVolume));
                listBean.setGoodsNum(Double.valueOf(goodsNum));
                listBean.setFreightUnitPrice(Double.valueOf(freightUnitPrice));
                listBean.setGoodsType(goodsType);
                listBean.setDemandModels(demandModels);
                listBean.setDemandVehicleLength(demandVehicleLength);
                listBean.setLoadingTime(loadingTime);
                listBean.setNote(note);
                // The bean goes in as an extra, so ListBean has to be Serializable or Parcelable
                // for putExtra to accept it.
                intent2.putExtra("query_supply_det", listBean);
                intent2.setClass(this, SupplyDetailActivityZY.class);
                startActivity(intent2);
                break;

            case R.id.iv_btn_friend_dirver:
                //指定司机
                Intent intent3 = new Intent();
                intent3.setClass(this, SelectRipeActivityZY.class);
                // The id is forwarded under the same key this screen received it with.
                intent3.putExtra("publish_suc_supply_id", supplyId);
                startActivity(intent3);
                break;

        }
    }

    /**
     * Created along with the activity and shared by all four platform branches; each callback
     * except onStart shows a long toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PublishSucActivityZY.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the Throwable has no message, the toast ends with the text null.
            Toast.makeText(PublishSucActivityZY.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PublishSucActivityZY.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };


}
