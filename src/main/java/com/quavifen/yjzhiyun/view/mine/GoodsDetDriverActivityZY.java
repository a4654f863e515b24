/*
 * Shows one freight supply record, passed in through the launching Intent under
 * "query_supply_det", and lets the viewer follow or unfollow its publisher, open a route map,
 * phone the publisher, or send a per-ton quote. initData reads the record and the stored user id,
 * then setSupplyDetails fills the bound views, and initListener sends taps to otherViewClick. The
 * map, phone and quote actions depend on the "role_certified_status" value held in SPUtils; other
 * statuses get the certification dialog or a toast. Follow, unfollow and quote requests go through
 * the presenter with the codes 4003, 4004 and 5001, and sucEvent matches those codes to update the
 * screen and the record's friend flag. Calling needs CALL_PHONE, which is requested through
 * EasyPermissions under PERMISSIONS_CALL.
 */
package com.quavifen.yjzhiyun.view.mine;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetContract;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetModel;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetPresent;
import com.quavifen.yjzhiyun.utils.DateUtil;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.PopupwindowsUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.verify.DriverBasicVeifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyActivityZY;
import com.quavifen.yjzhiyun.widget.CustomPopWindow;

import java.text.ParseException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, through sucEvent and Fail, and as the EasyPermissions callback
 * target, through onPermissionsGranted and onPermissionsDenied.
 */
public class GoodsDetDriverActivityZY extends ZYBaseRActivity<SupyDetContract.SupyDetPresent> implements SupyDetContract.SupyDetView, EasyPermissions.PermissionCallbacks {

    //报价输入弹框
    private CustomPopWindow popupWindow;
    /**
     * The call dialog and the certification dialog share promptDialog. Each show replaces it, and
     * the button listeners close whichever instance the field holds when they are clicked.
     */
    private PromptDialog promptDialog, promptDialog1;
    private static final int PERMISSIONS_CALL = 1000, AMAP_STATE = 100;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_driver_img)
    ImageView ivDriverImg;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_car_details)
    TextView tvCarDetails;
    @BindView(R.id.tv_driver_route)
    TextView tvDriverRoute;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_owner_info)
    LinearLayout llOwnerInfo;
    @BindView(R.id.tv_goods_route)
    TextView tvGoodsRoute;
    @BindView(R.id.tv_goods_push_time)
    TextView tvGoodsPushTime;
    @BindView(R.id.tv_goods_distence)
    TextView tvGoodsDistence;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_goods_truck_model)
    TextView tvGoodsTruckModel;
    @BindView(R.id.tv_goods_truck_length)
    TextView tvGoodsTruckLength;
    @BindView(R.id.tv_goods_truck_load_time)
    TextView tvGoodsTruckLoadTime;
    @BindView(R.id.tv_goods_unitPrice)
    TextView tvGoodsUnitPrice;
    @BindView(R.id.tv_goods_remark)
    TextView tvGoodsRemark;
    @BindView(R.id.tv_goodsDet_menu1)
    TextView tvGoodsDetMenu1;
    @BindView(R.id.tv_goodsDet_menu2)
    TextView tvGoodsDetMenu2;
    @BindView(R.id.tv_goodsDet_menu3)
    TextView tvGoodsDetMenu3;

    /**
     * Record shown on this screen. sucEvent flips its friend flag, so the next tap on the follow
     * area picks the opposite request.
     */
    private SupplyList.ListBean supplyDet;
    /**
     * phone starts as the empty string and is replaced in initData by the publisher's phone.
     * userId is read once in initData, while addQuote reads "user_id" from SPUtils again.
     */
    private String phone = "", userId, mineQuote;
    /**
     * Reused only to launch the map screen.
     */
    Intent intent;


    @Override
    protected SupyDetContract.SupyDetPresent onLoadPresenter() {
        // Each activity instance builds its own presenter and model.
        return new SupyDetPresent(new SupyDetModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_det_driver;
    }

    @Override
    protected void initData() {
        // The caller must put the record under this key, because the lines below use it with no
        // null check.
        supplyDet = getIntent().getParcelableExtra("query_supply_det");
        phone = supplyDet.getReleasePeoplePhone();
        userId = SPUtils.getInstance().getString("user_id");

        // Every case label falls through to default, so setSupplyDetails runs whatever value is
        // switched on.
        switch ("user_role_type"){
            case "0":
            case "01":
            case "02":
            case "03":
            case "04":
            default:
                setSupplyDetails();
                break;
        }
    }



    private void setSupplyDetails() {
        // The avatar URL is BASE_IMG_URL followed by the record's head image path, loaded with the
        // shared request options from ImageUtils.
        Glide.with(this)
                .load(UrlHelper.BASE_IMG_URL + supplyDet.getHeadImg())
                .apply(ImageUtils.getRequestOptions())
                .into(ivDriverImg);
        tvDriverName.setText(supplyDet.getReleasePeopleName());
        tvCarStatus.setText(supplyDet.getReleasePeopleType());
        tvCarDetails.setText("已发布" + supplyDet.getListTotal() + "条");
        tvDriverRoute.setText(supplyDet.getComName());
        if (supplyDet.isFriend()){
            ivAttention.setImageResource(R.mipmap.ytj);
            tvAttention.setText("已关注");
        }else {
            ivAttention.setImageResource(R.mipmap.tj);
            tvAttention.setText("关注");
        }

        // An offer status of "01" relabels the quote button for re-quoting. Any other non-empty
        // status marks it not clickable. An empty or null status leaves the layout's label.
        // Separately, otherViewClick opens the quote popup only for a null status or "01".
        if(!TextUtils.isEmpty(supplyDet.getOfferStatus())&&supplyDet.getOfferStatus().equals("01")){
                tvGoodsDetMenu3.setText("重新报价");
        }else if(!TextUtils.isEmpty(supplyDet.getOfferStatus())&&!supplyDet.getOfferStatus().equals("01")){
            tvGoodsDetMenu3.setClickable(false);
        }

        tvGoodsRoute.setText(supplyDet.getOrigin() + "----" + supplyDet.getDestination());
        // The raw release time is set first, so it stays visible if parsing fails. On success
        // DateUtil replaces it with relative-time text.
        tvGoodsPushTime.setText(supplyDet.getReleaseTime());
        try {
            long date = DateUtil.stringToDateLong(supplyDet.getReleaseTime(),"yyyy-MM-dd HH:mm:ss");
            tvGoodsPushTime.setText(DateUtil.getRelativeTimeStr(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvGoodsDistence.setText(supplyDet.getMileage() + "km");
        // A commodity "Coal" with a demand of "30" shows "Coal/30吨".
        tvGoodsInfo.setText(supplyDet.getCommodityName() + "/" + supplyDet.getDemandVehicle() + "吨");
        Double.valueOf(supplyDet.getDemandVehicle());
        tvGoodsTruckModel.setText(supplyDet.getDemandModels());
        tvGoodsTruckLength.setText(supplyDet.getDemandVehicleLength());
        tvGoodsTruckLoadTime.setText(supplyDet.getLoadingTime());
        // A unit price of "120" shows "120元/吨".
        tvGoodsUnitPrice.setText(supplyDet.getFreightUnitPrice() + "元/吨");
        tvGoodsRemark.setText(supplyDet.getNote());
    }

    @Override
    protected void initListener() {
        tvTitle.setText("货物详情");
        // Every tappable view reports to the activity, and otherViewClick switches on the view id.
        // ll_owner_info has no case there, so it falls to default and does nothing.
        ivBtnBack.setOnClickListener(this);
        llOwnerInfo.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        tvGoodsDetMenu1.setOnClickListener(this);
        tvGoodsDetMenu2.setOnClickListener(this);
        tvGoodsDetMenu3.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_attention:
                // 关注 / 取消关注
                if(supplyDet.isFriend()){
                    // Code 4004 tells sucEvent to show the unfollowed state. The follow call below
                    // uses 4003 for the followed state.
                    getPresenter().attentionCancel("",userId,supplyDet.getReleasePeople(), 4004);
                }else {
                    getPresenter().attentionUser(userId,supplyDet.getReleasePeople(),4003);
                }
                break;
            case R.id.tv_goodsDet_menu1:
                // 查看地图
                if (SPUtils.getInstance().getString("role_certified_status").equals("05")||SPUtils.getInstance().getString("role_certified_status").equals("01")){
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        intent = new Intent();
                        intent.setClass(this.getApplicationContext(), LookMapActivity.class);
                        // Each end is sent as a "lat,lng" string, so a latitude of 30.5 and a
                        // longitude of 114.3 give "30.5,114.3".
                        intent.putExtra("start",supplyDet.getOriginLatitude()+","+supplyDet.getOriginLongitude());
                        intent.putExtra("end",supplyDet.getDestinationLatitude()+","+supplyDet.getDestinationLongitude());
                        startActivity(intent);
                    }else {
                        toast("请授权位置信息");
                    }
                }else {
                    showContractDialog1();
                }
                break;
            case R.id.tv_goodsDet_menu2:
                // 电话
                if (SPUtils.getInstance().getString("role_certified_status").equals("05")||SPUtils.getInstance().getString("role_certified_status").equals("01")) {
                    showCallDialog();
                } else {
                    showContractDialog1();
                }
                break;
            case R.id.tv_goodsDet_menu3:
                // 报价
                if (SPUtils.getInstance().getString("role_certified_status").equals("01")||SPUtils.getInstance().getString("role_certified_status").equals("05")){
                    if(supplyDet.getOfferStatus() == null){
                        showInputPop("报价金额（元/吨）", "请输入报价金额", true);
                    }else {
                        if(supplyDet.getOfferStatus().equals("01")){
                            showInputPop("报价金额（元/吨）", "请输入报价金额", true);
                        }
                    }
                } else if (SPUtils.getInstance().getString("role_certified_status").equals("05")){
                    if (supplyDet.getReleasePeopleType() != null&&supplyDet.getReleasePeopleType().equals("无车承运人")){
                        toast("您的帐号未认证,请先去完善认证");
                        return;
                    }

                    if(supplyDet.getOfferStatus() == null){
                        showInputPop("报价金额", "请输入报价金额", true);
                    }else {
                        if(supplyDet.getOfferStatus().equals("01")){
                            showInputPop("报价金额", "请输入报价金额", true);
                        }
                    }
                }else {
                    // Any status other than "01" or "05" gets this toast.
                    toast("您的帐号未认证,请先去完善认证");
                }
                break;
            default:
                break;
        }
    }



    /**
     * Confirming closes the dialog first, then goes through the permission check before dialing.
     */
    private void showCallDialog() {
        promptDialog = new PromptDialog(this, "拨打电话", "确定要拨打电话么？", "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                promptDialog.closeDialog();
                applyPermissionsCamera();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * If CALL_PHONE is already granted it dials at once. Otherwise it asks for the permission
     * under PERMISSIONS_CALL, and the annotation lets EasyPermissions run this method again once
     * that request is granted.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(GoodsDetDriverActivityZY.this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(GoodsDetDriverActivityZY.this, "申请拨打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }


    //认证提示
    private void showContractDialog1() {
        // The left button opens the basic-info screen for a result with request code 0. The right
        // button opens the verification screen without expecting a result.
        promptDialog = new PromptDialog(this, "提示", "填写基本信息,可进行报价操作，若要达成运单，需进行完善资料,点击去认证可直接填写认证资料", "填写基本信息", "去认证", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                Intent intent = new Intent();
                intent.setClass(GoodsDetDriverActivityZY.this, DriverBasicVeifyActivityZY.class);
                promptDialog.closeDialog();
                startActivityForResult(intent, 0);
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                intent.setClass(GoodsDetDriverActivityZY.this, DriverVerifyActivityZY.class);
                promptDialog.closeDialog();
                startActivity(intent);
            }
        });
        promptDialog.showDialog();
    }

    /**
     * 报价输入弹窗
     */
    private void showInputPop(String title, String hint, boolean isDecimal) {
        // A new popup is built on each call. Confirming with empty input shows a toast and leaves
        // the popup open. Any other input is sent as a quote and the popup is dismissed. Every
        // caller passes isDecimal as true.
        popupWindow = PopupwindowsUtils.createPopupwindow(this, title, hint, isDecimal, new PopupwindowsUtils.onPopupWindowClickListener() {
            @Override
            public void onClose() {
                popupWindow.dissmiss();
            }

            @Override
            public void onConfirm(String content) {
                if (content.isEmpty()) {
                    toast("请输入内容");
                    return;
                }
                addQuote(content);
                popupWindow.dissmiss();
            }
        });
        popupWindow.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
    }

    private void addQuote(String content) {
        // Sends the record id, the user id read fresh from SPUtils, and the entered text as typed,
        // with code 5001 so that sucEvent relabels the quote button.
        getPresenter().addQuote(supplyDet.getId(), SPUtils.getInstance().getString("user_id"), content, 5001);
    }



    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucEvent(String message, int code) {
        // Each code matches the request that produced it: 5001 for a quote, 4003 for a follow,
        // 4004 for an unfollow. Other codes change nothing.
        if (code== 5001) {
            tvGoodsDetMenu3.setText("重新报价");
            toast(message);
        }else if (code== 4003){
            ivAttention.setImageResource(R.mipmap.icon_delete);
            tvAttention.setText("取消关注");
            supplyDet.setFriend(true);
        }else if (code== 4004){
            ivAttention.setImageResource(R.mipmap.tj);
            tvAttention.setText("关注");
            supplyDet.setFriend(false);
        }
    }

    @Override
    public void Fail(String message, int code) {
        // A failure only shows the message. The friend flag and labels stay as they were, so the
        // next tap repeats the same request.
        toast(message);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (PERMISSIONS_CALL == requestCode) {
            // applyPermissionsCamera runs again after the grant and places the call.
        }
    }

    /**
     * 权限请求失败
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PERMISSIONS_CALL == requestCode) {
            toast("请授权拨打电话");
        }
    }

    /**
     * 打电话
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // Only the exact empty string is caught here. Any other value is passed to ACTION_CALL as
        // "tel:" followed by the value.
        if ("".equals(phone)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result on to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated call method. Without this line, a newly
        // granted permission would never place the call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
