/*
 * Shows the signed-in user's profile page and routes taps on its entries to other screens, based
 * on the user's role and certification status. initData asks the presenter for the user's info by
 * the stored user_id. sucGetUserInfo writes score, head image and audit state into SPUtils and
 * fills in the name, avatar, score and stars. initListener reads the role and status from SPUtils
 * to pick the owner or driver layout and to register clicks, and otherViewClick either opens a
 * screen or hands off to the showPromptDialog overloads. Screens started with request codes 1007,
 * 2001 and 2002 report back through onActivityResult, which refreshes the header or stores the new
 * status in both SPUtils and the shared certifiedStatus field.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.BaseRFragment;
import com.quavifen.yjzhiyun.bean.Member;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.mvp.user_info.UserInfoContract;
import com.quavifen.yjzhiyun.mvp.user_info.UserInfoModel;
import com.quavifen.yjzhiyun.mvp.user_info.UserInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.MemberDialog;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.evaluate.EvaluateInfoActivityZY;
import com.quavifen.yjzhiyun.view.mine.ChangeCarActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineAttentionOwnerActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineAttentionTruckActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineQuoteActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineSupplyListActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineTruckActivityZY;
import com.quavifen.yjzhiyun.view.setting.SettingActivityZY;
import com.quavifen.yjzhiyun.view.transfer.TransferHistoryActivityZY;
import com.quavifen.yjzhiyun.view.verify.CarrierVerifyInfoActivityZY;
import com.quavifen.yjzhiyun.view.verify.CompanyVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverBasicVeifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyInfoActivityZY;
import com.quavifen.yjzhiyun.view.verify.OwnerVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.VerifyStatusActivityZY;
import com.quavifen.yjzhiyun.view.waybill.MineWaybillActivityZY;
import com.quavifen.yjzhiyun.widget.RatingBar;
import com.quavifen.yjzhiyun.http.UrlHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as the view side of the user-info contract: the presenter from onLoadPresenter delivers
 * results through sucGetUserInfo or Fail, and the contract also has this class show and hide the
 * loading dialog.
 */
public class MySelfFragment extends BaseRFragment<UserInfoContract.UserInfoPresent> implements UserInfoContract.UserInfoView {

    /**
     * Views are bound by ButterKnife from ids in the frag_mine layout, which is why these fields
     * are package-visible rather than private.
     */
    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_mine_score)
    TextView tvMineScore;
    @BindView(R.id.ll_mine_waybill)
    LinearLayout llMineWaybill;
    @BindView(R.id.ll_mine_transfer)
    LinearLayout llMineTransfer;
    @BindView(R.id.ll_mine_supply_owner)
    LinearLayout llMineSupplyOwner;
    @BindView(R.id.ll_mine_attention_truck_owner)
    LinearLayout llMineAttentionTruckOwner;
    @BindView(R.id.ll_mine_quote_driver)
    LinearLayout llMineQuoteDriver;
    @BindView(R.id.ll_mine_attention_owner_driver)
    LinearLayout llMineAttentionOwnerDriver;
    @BindView(R.id.ll_mine_truck_driver)
    LinearLayout llMineTruckDriver;
    @BindView(R.id.ll_mine_score_list)
    LinearLayout llMineScoreList;
    @BindView(R.id.ll_mine_change_car)
    LinearLayout llMineChangeCar;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    /**
     * Only one of these two containers is made visible per role in initListener: the owner style
     * for "01", "02" and "04", and the driver style for "03".
     */
    @BindView(R.id.ll_role_mineStyle_owner)
    LinearLayout llRoleMineStyleOwner;
    @BindView(R.id.ll_role_mineStyle_driver)
    LinearLayout llRoleMineStyleDriver;
    /**
     * Receives the numeric score as a float through setStar, so a score of "4.5" shows four and a
     * half stars.
     */
    @BindView(R.id.rat_user_score)
    RatingBar ratUserScore;

    /**
     * Role code read from SPUtils "user_role_type" in initListener; every branch in otherViewClick
     * switches on it, so it must be set before any click is handled.
     */
    private String userType;
    /**
     * Holds codes "01" to "05", mapped to labels in initListener and sucGetUserInfo;
     * onActivityResult and sucGetUserInfo reload it from SPUtils, and the 2001/2002 results
     * overwrite it directly.
     */
    private String certifiedStatus;//认证状态
    private String cetifiedContent;//认证内容
    /**
     * Shared by every prompt method: each call replaces it, and its button listeners close
     * whichever dialog the field holds at that moment.
     */
    private PromptDialog promptDialog;
    /**
     * Built in initListener; its listener only closes it when a member option is chosen.
     */
    private MemberDialog memberDialog;
    // 会员开通列表
    private ArrayList<Member> memberList;
    /**
     * Copied from the user info in sucGetUserInfo and passed to the settings screen as the
     * "version" extra; it stays null until that callback has run.
     */
    private String version;
    /**
     * Set only in sucGetUserInfo; the change-car branch checks it before reading the result state.
     */
    private User mUser;//用户信息
    private String CardId;
    private String Name;
    private String Phone;

    /**
     * Builds a new presenter around a fresh UserInfoModel each time it is called.
     */
    @Override
    protected UserInfoContract.UserInfoPresent onLoadPresenter() {
        return new UserInfoPresent(new UserInfoModel());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initData() {
        String user_id = SPUtils.getInstance().getString("user_id");
        getPresenter().getUserInfo(user_id);
    }

    @Override
    protected void initListener() {
        //获取用户角色，不同角色展示不同界面
        userType = SPUtils.getInstance().getString("user_role_type");//用户身份类型：01,02，03,04
        // A role code outside "01" to "04" matches no case, so both containers keep the visibility
        // the layout gives them. The change-car row is made visible only for drivers ("03").
        switch (userType) {
            case "01":
            case "02":
            case "04":
                llRoleMineStyleOwner.setVisibility(View.VISIBLE);
                llRoleMineStyleDriver.setVisibility(View.GONE);
                break;
            case "03":
                llRoleMineStyleOwner.setVisibility(View.GONE);
                llRoleMineStyleDriver.setVisibility(View.VISIBLE);
                llMineChangeCar.setVisibility(View.VISIBLE);
                break;
        }

        //获取认证状态
        certifiedStatus = SPUtils.getInstance().getString("role_certified_status");
        // A missing status is shown as 未认证. A value outside "01" to "05" leaves cetifiedContent
        // unchanged, which is still null on the first run.
        if (certifiedStatus != null) {
            switch (certifiedStatus) {
                case "01"://认证状态：01-已认证
                    cetifiedContent = "已认证";
                    break;
                case "02":
                    cetifiedContent = "待认证";
                    break;
                case "03":
                    cetifiedContent = "未认证";
                    break;
                case "04":
                    cetifiedContent = "认证失败";
                    break;
                case "05":
                    cetifiedContent = "待完善";
                    break;
            }

        } else {
            cetifiedContent = "未认证";
        }
        tvVerification.setText(cetifiedContent);

        //开通会员
        memberList = Member.getMemberList();
        // The callback receives the chosen position and total amount, but only closes the dialog.
        memberDialog = new MemberDialog(getActivity(), memberList, new MemberDialog.OpenedMemberListener() {
            @Override
            public void openedMember(int position, float totalAmount) {
                MySelfFragment.this.memberDialog.closeDialog();
            }
        });

        //-----------------------------------按钮监听-----------------------------------
        tvSetting.setOnClickListener(this);
        tvOpenVip.setOnClickListener(this);
        tvVerification.setOnClickListener(this);
        llMineTransfer.setOnClickListener(this);
        llMineWaybill.setOnClickListener(this);
        llMineSupplyOwner.setOnClickListener(this);
        llMineAttentionTruckOwner.setOnClickListener(this);
        llMineQuoteDriver.setOnClickListener(this);
        llMineAttentionOwnerDriver.setOnClickListener(this);
        llMineTruckDriver.setOnClickListener(this);
        llMineScoreList.setOnClickListener(this);
        llMineChangeCar.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Gating pattern for most entries: role "01" opens the screen at once, role "02" needs
        // status "01", role "03" accepts "01" or "05", and role "04" needs "01" except for
        // transfer history and waybills, which it opens at once. A blocked tap goes to
        // showPromptDialog(certifiedStatus, userType). Example: a driver with status "05" tapping
        // waybills gets MineWaybillActivityZY, while the same driver with status "02" is routed to
        // showPromptDialog01, which shows 已提交认证信息，等待审核.
        switch (view.getId()) {
            case R.id.tv_setting://设置
                Intent intent = new Intent(getActivity(), SettingActivityZY.class);
                intent.putExtra("version", version);
                // Request code 1007 makes onActivityResult reload the name and avatar when
                // settings returns RESULT_OK.
                startActivityForResult(intent, 1007);
                break;
            case R.id.tv_open_vip://开通会员
                // The member entry only shows a toast; memberDialog is not opened from here.
                toast("功能暂未开放");
                break;
            case R.id.tv_verification://认证
                showPromptDialog(certifiedStatus, userType);
                break;
            case R.id.ll_mine_transfer://转单历史
                // Transfer history lets roles "01" and "04" through without a status check.
                switch (userType) {
                    case "01":
                        startActivity(TransferHistoryActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(TransferHistoryActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        startActivity(TransferHistoryActivityZY.class);
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(TransferHistoryActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_waybill://我的运单
                switch (userType) {
                    case "01":
                        startActivity(MineWaybillActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineWaybillActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        startActivity(MineWaybillActivityZY.class);
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineWaybillActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_supply_owner://我的货源（货主）
                // From this entry onward, role "04" is also gated on status "01", unlike the
                // transfer and waybill entries above.
                switch (userType) {
                    case "01":
                        startActivity(MineSupplyListActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineSupplyListActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineSupplyListActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineSupplyListActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_attention_truck_owner://我关注的车主（货主）
                switch (userType) {
                    case "01":
                        startActivity(MineAttentionTruckActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineAttentionTruckActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineAttentionTruckActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineAttentionTruckActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_quote_driver://我的报价（司机）
                switch (userType) {
                    case "01":
                        startActivity(MineQuoteActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineQuoteActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineQuoteActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineQuoteActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_attention_owner_driver://我关注的货主（司机）
                switch (userType) {
                    case "01":
                        startActivity(MineAttentionOwnerActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineAttentionOwnerActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineAttentionOwnerActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineAttentionOwnerActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_truck_driver://我的车辆（司机）
                switch (userType) {
                    case "01":
                        startActivity(MineTruckActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineWaybillActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(MineTruckActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(MineTruckActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_score_list://评价明细
                switch (userType) {
                    case "01":
                        startActivity(EvaluateInfoActivityZY.class);
                        break;
                    case "02":
                        if (certifiedStatus.equals("01")) {
                            startActivity(EvaluateInfoActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "04":
                        if (certifiedStatus.equals("01")) {
                            startActivity(EvaluateInfoActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            startActivity(EvaluateInfoActivityZY.class);
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
            case R.id.ll_mine_change_car://车辆过户
                // Only drivers ("03") are handled; for other roles the tap does nothing, matching
                // initListener, which shows this row only for drivers.
                switch (userType) {
                    case "03":
                        if (certifiedStatus.equals("01") ||
                                certifiedStatus.equals("05")) {
                            // Result state "0" lets the transfer screen open, with the whole user
                            // object passed as "car_audit". Any other value shows the "under
                            // review" message instead. Before the user info has loaded the tap
                            // does nothing.
                            if (mUser == null) {
                                break;
                            }
                            if (mUser.getResultState().equals("0")) {
                                Intent intent1 = new Intent();
                                // The cast to Serializable succeeds only if User implements
                                // Serializable; otherwise it throws ClassCastException at the tap.
                                intent1.putExtra("car_audit", (Serializable) mUser);
                                intent1.setClass(getActivity(), ChangeCarActivityZY.class);
                                startActivity(intent1);
                            } else {
                                toast("车辆信息正在审核中，请耐心等待!");
                            }
                        } else {
                            showPromptDialog(certifiedStatus, userType);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        certifiedStatus = SPUtils.getInstance().getString("role_certified_status");
        if (certifiedStatus == null || certifiedStatus.equals("")) {
            certifiedStatus = "03";
        }
        // Only RESULT_OK results act on the request code; any other result code stops after the
        // status reload above.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 1007://刷新个人信息
                    String userName = SPUtils.getInstance().getString("user_name");
                    String imgUrl = SPUtils.getInstance().getString(Sign.PATH_IAMGE);
                    String nickName = SPUtils.getInstance().getString("nick_name");
                    // The stored user_name wins over nick_name; if both are empty the label keeps
                    // its current text.
                    if (!KeyUtil.isEmpty(userName)) {
                        tvUserName.setText(userName);
                    } else if (!KeyUtil.isEmpty(nickName)) {
                        tvUserName.setText(nickName);
                    }
                    // The avatar URL is BASE_IMG_URL + "/" + the stored image path, so a path
                    // "a.jpg" loads BASE_IMG_URL/a.jpg. The load runs even when the path is empty.
                    Glide.with(this)
                            .load(UrlHelper.BASE_IMG_URL + "/" + imgUrl)
                            .apply(ImageUtils.getRequestOptions())
                            .into(ivUserAvator);
                    break;
                // Codes 2001 and 2002 store the new status and also set the certifiedStatus
                // field to it, so the next click already uses the new value.
                case 2001://待完善状态
                    // Labels match the ones initListener uses for "05" and "02", so the screen
                    // agrees with a reload from SPUtils.
                    tvVerification.setText("待完善");
                    SPUtils.getInstance().put("role_certified_status", "05");
                    certifiedStatus = "05";
                    break;
                case 2002://待认证状态
                    tvVerification.setText("待认证");
                    SPUtils.getInstance().put("role_certified_status", "02");
                    certifiedStatus = "02";
                    break;
            }
    }

    /**
     * 认证提示
     */
    private void showPromptDialog(String role) {
        promptDialog = new PromptDialog(getActivity(), "温馨提示", "暂未认证", "取消",
                "去认证", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                switch (role) {
                    case "02":
                        intent.setClass(getActivity(), OwnerVerifyActivityZY.class);
                        break;
                    case "03":
                        intent.setClass(getActivity(), DriverVerifyActivityZY.class);
                        break;
                    case "04":
                        intent.setClass(getActivity(), CompanyVerifyActivityZY.class);
                        break;
                }
                // Request code 2002 means a RESULT_OK return marks the user as 待认证 ("02") in
                // onActivityResult.
                startActivityForResult(intent, 2002);
                promptDialog.closeDialog();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * 认证提示
     */
    private void showPromptDialog01(String role, String certifiedStatus) {
        String content = "使用出错了";
        switch (certifiedStatus) {
            case "01":
                content = "已认证";
                break;
            case "02":
                content = "已提交认证信息，等待审核";
                break;
            case "04":
                content = "认证未通过，请联系客服";
                break;
        }
        promptDialog = new PromptDialog(getActivity(), "温馨提示", content, "取消",
                "查看", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                switch (role) {
                    case "01":
                        // Role "01" opens the carrier info screen and passes the "Character" extra
                        // with it.
                        intent.putExtra("Character", "无车承运人");
                        intent.setClass(getActivity(), CarrierVerifyInfoActivityZY.class);
                        break;
                    case "02":
                        intent.setClass(getActivity(), VerifyStatusActivityZY.class);
                        break;
                    case "03":
                        intent.setClass(getActivity(), DriverVerifyInfoActivityZY.class);
                        break;
                    case "04":
                        intent.setClass(getActivity(), VerifyStatusActivityZY.class);
                        break;
                }
                startActivity(intent);
                promptDialog.closeDialog();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * 认证提示
     */
    private void showPromptDialog(String certifiedStatus, String role) {
        // Dispatches on status first, then role: "01", "02" and "04" go to the info dialog, "03"
        // picks a per-role path, and "05" prompts only drivers. Any other status, or status "05"
        // with a non-driver role, shows nothing.
        switch (certifiedStatus) {
            //已认证;待认证;认证失败
            case "01":
            case "02":
            case "04":
                showPromptDialog01(role, certifiedStatus);
                break;
            case "03"://未认证
                switch (role) {
                    case "01":
                        // For role "01" the message tells the user to contact support; the right
                        // button opens the carrier info screen without a request code, so the
                        // status is not changed here.
                        promptDialog = new PromptDialog(getActivity(), "温馨提示", "请联系客服完成认证", "取消",
                                "查看", new PromptDialog.DgClickListener() {
                            @Override
                            public void leftClick() {
                                promptDialog.closeDialog();
                            }

                            @Override
                            public void rightClick() {
                                Intent intent = new Intent();
                                intent.putExtra("Character", "无车承运人");
                                intent.setClass(getActivity(), CarrierVerifyInfoActivityZY.class);
                                promptDialog.closeDialog();
                                startActivity(intent);
                            }
                        });
                        promptDialog.showDialog();
                        break;
                    case "02":
                        showPromptDialog(role);
                        break;
                    // Unverified drivers get a two-way choice between basic info and full
                    // verification instead of the single verify prompt.
                    case "03":
                        showContractDialog1();
                        break;
                    case "04":
                        showPromptDialog(role);
                        break;
                }
                break;
            case "05"://待完善
                switch (role) {
                    case "03":
                        // A driver whose data is 待完善 goes straight back to full verification with
                        // request code 2002, so a successful return moves the status to "02".
                        promptDialog = new PromptDialog(getActivity(), "温馨提示", "认证信息未完善", "取消",
                                "去完善", new PromptDialog.DgClickListener() {
                            @Override
                            public void leftClick() {
                                promptDialog.closeDialog();
                            }

                            @Override
                            public void rightClick() {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DriverVerifyActivityZY.class);
                                promptDialog.closeDialog();
                                startActivityForResult(intent, 2002);
                            }
                        });
                        promptDialog.showDialog();
                        break;
                }
                break;
        }
    }

    /**
     * 司机认证未填写资料时选择操作
     */
    private void showContractDialog1() {
        // Both buttons lead somewhere and neither only closes the dialog: the left one starts
        // basic info with code 2001, and the right one starts full verification with code 2002.
        // Example: a driver with status "03" taps waybills, takes the left button, and returns
        // RESULT_OK; onActivityResult stores "05", so the next waybill tap opens the screen
        // because drivers accept "05".
        promptDialog = new PromptDialog(getActivity(), "提示",
                "填写基本信息,可进行报价操作，若要达成运单，需进行完善资料,点击去认证可直接填写认证资料",
                "填写基本信息", "去认证", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DriverBasicVeifyActivityZY.class);
                promptDialog.closeDialog();
                startActivityForResult(intent, 2001);
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DriverVerifyActivityZY.class);
                promptDialog.closeDialog();
                startActivityForResult(intent, 2002);
            }
        });
        promptDialog.showDialog();
    }

    @Override
    public void sucGetUserInfo(User user) {
        version = user.getVersion();
        mUser = user;
        mUser.setResultState(user.getResultState());
        //获取用户信息后，保存在app使用
        String score = user.getScore();//用户评分
        // A null score is saved as "5", so the default is stored as well as shown.
        if (score == null) {
            score = "5";
        }
        SPUtils.getInstance().put("score", score);
        SPUtils.getInstance().put(Sign.PATH_IAMGE, user.getHeadImg());//图片地址
        // Defaulting a blank audit state to "03" on the user object ensures the stored status is
        // never blank, which the click branches rely on.
        if (user.getAuditState() == null || user.getAuditState().equals("")) {
            user.setAuditState("03");
        }
        SPUtils.getInstance().put("role_certified_status", user.getAuditState());

        // The status is read back from SPUtils rather than taken from user, so the field matches
        // what later screens will read.
        certifiedStatus = SPUtils.getInstance().getString("role_certified_status");
        if (certifiedStatus != null) {
            switch (certifiedStatus) {
                case "01"://认证状态：01-已认证
                    cetifiedContent = "已认证";
                    break;
                case "02":
                    cetifiedContent = "待认证";
                    break;
                case "03":
                    cetifiedContent = "未认证";
                    break;
                case "04":
                    cetifiedContent = "认证失败";
                    break;
                case "05":
                    cetifiedContent = "待完善";
                    break;
            }

        } else {
            cetifiedContent = "未认证";
        }
        String userName = SPUtils.getInstance().getString("user_name");
        String imgUrl = SPUtils.getInstance().getString(Sign.PATH_IAMGE);
        String nickName = SPUtils.getInstance().getString("nick_name");
        // This second check also catches an empty string, which the null check above lets through.
        // For example, "" becomes "5", shown as 5分 with five stars. A non-numeric score makes
        // Float.valueOf throw NumberFormatException.
        if (score == null || score.length() == 0) {
            score = "5";
        }
        tvMineScore.setText(score + "分");
        ratUserScore.setStar(Float.valueOf(score));
        // Same fallback as the 1007 refresh: the stored user_name first, then nick_name.
        if (!KeyUtil.isEmpty(userName)) {
            tvUserName.setText(userName);
        } else if (!KeyUtil.isEmpty(nickName)) {
            tvUserName.setText(nickName);
        }
        Glide.with(this)
                .load(UrlHelper.BASE_IMG_URL + "/" + imgUrl)
                .apply(ImageUtils.getRequestOptions())
                .into(ivUserAvator);
    }


    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    @Override
    public void showLoadingDialog() {
        // Supplies the fixed loading text 加载中 to the base-class overload.
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        // Closes the loading dialog through the base class's dismissDialog.
        dismissDialog();
    }

}
