/*
 * Shows a truck and its driver: initData reads the viewer's id and the truck id, then asks the
 * presenter for the details. sucTruckInfo fills the photo banner, header, status, routes and
 * evaluations from the returned bean, and keeps the bean in truckDet. Most clicks in
 * otherViewClick need truckDet, so they do nothing until a detail response has arrived. A follow
 * or unfollow goes through the presenter, and its success reloads the whole detail. Calling the
 * driver takes three steps: a confirmation dialog, a CALL_PHONE check through EasyPermissions, and
 * a direct dial of the phone saved from the last detail load.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.EvaluateAdapter;
import com.quavifen.yjzhiyun.adapter.TruckRouteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.bean.TruckDetInfo;
import com.quavifen.yjzhiyun.mvp.truck_det_info.TruckInfoContract;
import com.quavifen.yjzhiyun.mvp.truck_det_info.TruckInfoModel;
import com.quavifen.yjzhiyun.mvp.truck_det_info.TruckInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SourcePushActivityZY;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.verify.CompanyVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.OwnerVerifyActivityZY;
import com.quavifen.yjzhiyun.widget.RatingBar;
import com.quavifen.yjzhiyun.widget.banner.MZBannerView;
import com.quavifen.yjzhiyun.widget.banner.holder.MZHolderCreator;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives the presenter's callbacks, sucTruckInfo, sucEvent and Fail, and the permission
 * results from EasyPermissions.
 */
public class TruckInfoActivityZY extends ZYBaseRActivity<TruckInfoContract.TruckInfoPresent> implements TruckInfoContract.TruckInfoView,EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mz_truck_banner)
    MZBannerView mzTruckBanner;
    @BindView(R.id.iv_driver_img)
    ImageView ivDriverImg;
    @BindView(R.id.rat_score)
    RatingBar ratScore;
    @BindView(R.id.tv_truck_name)
    TextView tvTruckName;
    @BindView(R.id.tv_truck_status)
    TextView tvTruckStatus;
    @BindView(R.id.tv_truck_num)
    TextView tvTruckNum;
    @BindView(R.id.tv_truck_det)
    TextView tvTruckDet;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.ll_supply_type)
    LinearLayout llSupplyType;
    @BindView(R.id.rv_truck_load)
    RecyclerView rvTruckLoad;
    @BindView(R.id.tv_select_type1)
    TextView tvSelectType1;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.ll_truck_model_type)
    LinearLayout llTruckModelType;
    @BindView(R.id.rv_evaluate_info)
    RecyclerView rvEvaluateInfo;
    @BindView(R.id.tv_truck_contract)
    TextView tvTruckContract;
    @BindView(R.id.tv_truck_publish)
    TextView tvTruckPublish;
    @BindView(R.id.tv_eva_score)
    TextView tv_eva_score;

    /**
     * Holds the evaluations of the last detail load. After a load it is the bean's own list, which
     * is also handed to evaluateAdapter.
     */
    private ArrayList<EvaluateBean.ListBean> evaluateList;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Comes from the intent extra "query_truck_id" and is sent with every detail request.
     */
    private String truckID;

    private ArrayList<AttentionRoute.ListBean> routeList;
    private TruckRouteAdapter truckRouteAdapter;

    private View emptyViewRoute, emptyViewEvaluate;
    private List<String> bannerList;
    /**
     * Read from SPUtils under "user_id". It is sent as the viewer in detail requests and as the
     * follower in follow requests.
     */
    private String userId;
    private PromptDialog promptDialog;
    /**
     * Starts empty, so a call before any detail load ends in the empty-number toast. Each detail
     * load replaces it with bean.getPhone().
     */
    private String phone="";
    private static final int PERMISSIONS_CALL=1000;
    /**
     * Null until the first successful detail load. otherViewClick uses it to decide which clicks
     * may proceed.
     */
    private TruckDetInfo truckDet;

    @Override
    protected TruckInfoContract.TruckInfoPresent onLoadPresenter() {
        return new TruckInfoPresent(new TruckInfoModel());
    }

    @Override
    protected void initData() {
        userId = SPUtils.getInstance().getString("user_id");
        truckID = getIntent().getStringExtra("query_truck_id");
        // Sends the first detail request with type 4002. sucTruckInfo then uses the lists and
        // adapters built in initListener, so those must exist by the time the response arrives.
        getEmptyDetInfo();
    }

    @Override
    protected void initListener() {
        tvTitle.setText("车辆信息");
        rvTruckLoad.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluateInfo.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluateInfo.addItemDecoration(new LineItemDecoration(this, OrientationHelper.VERTICAL, getResources()
                .getDimensionPixelOffset(R.dimen.divder_line_height)));
        // The parent is passed only so the layout params are resolved; the view is not attached
        // here. The adapter shows it later through setEmptyView when there are no routes.
        emptyViewRoute = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvTruckLoad.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyViewRoute);

        emptyViewEvaluate = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvEvaluateInfo.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyViewEvaluate);

        bannerList = new ArrayList<>();
        routeList = new ArrayList<>();
        // Both adapters start on empty lists. sucTruckInfo later swaps in the server's lists with
        // setNewData.
        truckRouteAdapter = new TruckRouteAdapter(routeList);
        rvTruckLoad.setAdapter(truckRouteAdapter);

        evaluateList = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(this, evaluateList);
        rvEvaluateInfo.setAdapter(evaluateAdapter);

        tvMore1.setVisibility(View.VISIBLE);
        tvMore2.setVisibility(View.VISIBLE);


        // Each of these six ids has a case in otherViewClick.
        tvMore1.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        tvTruckContract.setOnClickListener(this);
        tvTruckPublish.setOnClickListener(this);
    }

    /**
     * role picks the verification screen: 0 owner, 1 company, 2 driver. Any other value leaves the
     * intent without a target class. Here it is only called with 0, and the screen is started for
     * result with request code 101.
     */
    private void showPromptDialog(final int role) {
        // The dialog is stored in the shared promptDialog field, so its callbacks close whichever
        // dialog was assigned last.
        promptDialog = new PromptDialog(this, "温馨提示", "暂未认证", "取消", "去认证", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                switch (role) {
                    case 0:
                        intent.setClass(TruckInfoActivityZY.this, OwnerVerifyActivityZY.class);
                        break;
                    case 1:
                        intent.setClass(TruckInfoActivityZY.this, CompanyVerifyActivityZY.class);
                        break;
                    case 2:
                        intent.setClass(TruckInfoActivityZY.this, DriverVerifyActivityZY.class);
                        break;
                }
                startActivityForResult(intent, 101);
                promptDialog.closeDialog();
            }
        });

        promptDialog.showDialog();
    }

    @Override
    protected void otherViewClick(View view) {
        // Until details load, only back and call get through. The call path reads only the phone
        // field, which is still "", so it ends in the empty-number toast.
        if (truckDet == null && view.getId() != R.id.iv_btn_back && view.getId() != R.id.tv_truck_contract) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_attention:
                // isFriend picks unfollow or follow, and both send type 4004. A success reaches
                // sucEvent, which reloads the details so the icon and label switch.
                if (truckDet.isFriend()) {
                    getPresenter().attentionCancel("",userId, truckDet.getUserId(), 4004);
                } else {
                    getPresenter().attentionUser(userId, truckDet.getUserId(), 4004);
                }
                break;
            case R.id.tv_more1:
                Intent intent1 = new Intent();
                // Passes the driver's user id, not the truck id, to the route list.
                intent1.putExtra("query_more_route", truckDet.getUserId());
                intent1.setClass(TruckInfoActivityZY.this, RouteListActivityZY.class);
                startActivity(intent1);
                break;
            case R.id.tv_more2:
                Intent intent2 = new Intent();
                intent2.putExtra("query_more_evaluation", truckDet.getUserId());
                intent2.setClass(TruckInfoActivityZY.this, EvaluationListActivityZY.class);
                startActivity(intent2);
                break;
            case R.id.tv_truck_contract:
                showCallDialog();
                break;
            case R.id.tv_truck_publish:
                // Only the certified status "01" may push a load to this driver. Anything else
                // opens the verification prompt for the owner role (0).
                if (SPUtils.getInstance().getString("role_certified_status").equals("01")) {

                    // Forwards the truck and driver fields that SourcePushActivityZY reads as
                    // extras.
                    Intent intent = new Intent();
                    intent.putExtra("carLength",truckDet.getCarLength());
                    intent.putExtra("vehicleclassificationcode",truckDet.getVehicleclassificationcode());
                    intent.putExtra("carLoad",truckDet.getCarLoad());
                    intent.putExtra("licPlateNum",truckDet.getLicPlateNum());
                    intent.putExtra("score",truckDet.getScore());
                    intent.putExtra("userName",truckDet.getUserName());
                    intent.putExtra("headPortrait",truckDet.getHeadPortrait());
                    intent.putExtra("driverId",truckDet.getUserId());
                    intent.setClass(this,SourcePushActivityZY.class);
                    startActivity(intent);
                } else {
                    showPromptDialog(0);
                }
                break;

        }

    }

    /**
     * Dialing happens only after confirmation; the right button closes the dialog and then moves
     * on to the permission check.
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
     * EasyPermissions runs this method again once request 1000 is fully granted, so the second run
     * finds the permission and dials.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)//打电话
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, android.Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucTruckInfo(TruckDetInfo bean) {
        // Saving the bean is what enables the guarded clicks in otherViewClick.
        truckDet = bean;
        // Cleared first, so reloading after a follow or unfollow does not append the photos a
        // second time.
        bannerList.clear();
        String carPhoto = bean.getCarPhoto();
        // carPhoto is a comma-separated list of image names; for example "a.jpg,b.jpg" gives two
        // banner pages, BASE_IMG_URL + "a.jpg" and BASE_IMG_URL + "b.jpg". A name with no comma
        // gives one page.
        if (carPhoto != null && !"".equals(carPhoto)) {
            String[] split;
            if (carPhoto.contains(",")) {
                split = carPhoto.split(",");
            } else {
                split = new String[]{carPhoto};
            }
            for (int j = 0; j < split.length; j++) {
                bannerList.add(UrlHelper.BASE_IMG_URL + split[j]);
            }
        }
        // With no photos the banner is not given new pages and keeps whatever it showed before.
        if (bannerList.size() > 0) {
            mzTruckBanner.setPages(bannerList, new MZHolderCreator<BannerViewTruckHolder>() {
                @Override
                public BannerViewTruckHolder createViewHolder() {
                    return new BannerViewTruckHolder();
                }
            });
            mzTruckBanner.start();
        }
        //设置头像
        Glide.with(this)
                .load(UrlHelper.BASE_IMG_URL + bean.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions())
                .into(ivDriverImg);
        //设置星级
        ratScore.setStar((float) bean.getScore());
        // The score is printed as a float, so a score of 4 shows "评分：4.0分".
        tv_eva_score.setText("评分："+(float) bean.getScore()+"分");
        tvTruckName.setText(bean.getUserName());

        // Only state "01" shows "空车"; every other state shows "已下架".
        if (bean.getState().equals("01")) {
            tvTruckStatus.setText("空车");
        } else {
            tvTruckStatus.setText("已下架");
        }
        tvTruckNum.setText(bean.getLicPlateNum());
        // Joins length, vehicle class and load with a full-width space and a slash, then adds the
        // 吨 unit.
        tvTruckDet.setText(bean.getCarLength() + "　" + bean.getVehicleclassificationcode() + "/" + bean.getCarLoad() + "吨");

        //关注状态
        if (bean.isFriend()) {
            ivAttention.setImageResource(R.mipmap.icon_delete);
            tvAttention.setText("取消关注");
        } else {
            ivAttention.setImageResource(R.mipmap.tj);
            tvAttention.setText("关注");
        }
        //他的路线
        int size1 = 0;
        // A null or empty route list keeps the count at 0 and sets the empty view, not new data.
        routeList = (ArrayList) bean.getBuFocusOnLineVOs();
        if (routeList != null && routeList.size() > 0) {
            size1 = routeList.size();
            truckRouteAdapter.setNewData(routeList);
        } else {
            truckRouteAdapter.setEmptyView(emptyViewRoute);
        }
        // The header shows the route count, for example 3 routes gives "他的路线(3)".
        tvSelectType.setText("他的路线(" + size1 + ")");
        // Saved for callPhone; the call button reads this field, not truckDet.
        phone=bean.getPhone();
        //评价信息
        int size2 = 0;
        // Same handling as the routes: null or empty gives a count of 0 and the empty view.
        evaluateList = (ArrayList) bean.getBuAssessmentVOs();
        if (evaluateList != null && evaluateList.size() > 0) {
            size2 = evaluateList.size();
            evaluateAdapter.setNewData(evaluateList);
        } else {
            evaluateAdapter.setEmptyView(emptyViewEvaluate);
        }
        tvSelectType1.setText("评价信息(" + size2 + ")");
    }

    @Override
    public void sucEvent(String msg, int type) {
        toast(msg);
        getEmptyDetInfo();
    }
    private void getEmptyDetInfo() {
        // Type 4002 marks the detail request; the follow calls use 4004.
        getPresenter().TruckVerifyDetInfo(truckID,userId,4002);
    }
    //失败返回
    @Override
    public void Fail(String msg, int type) {
        // A failure only shows a toast. truckDet keeps its last value, so after a failed first
        // load most buttons stay inert.
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_truck_info;
    }
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        mzTruckBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mzTruckBanner.start();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Dialing after a grant is done by applyPermissionsCamera, which EasyPermissions runs again.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the call request code gets a toast; no other request is made here.
        if (PERMISSIONS_CALL==requestCode) {
            toast("请授权拨打电话");
        }
    }
    private void callPhone(String phoneNumber) {
        // An empty number only shows a toast. Any other value is dialed directly.
        if ("".equals(phoneNumber)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials without further confirmation and needs CALL_PHONE, which is why
            // this is reached only through applyPermissionsCamera.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
