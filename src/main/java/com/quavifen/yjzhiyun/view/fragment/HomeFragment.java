package com.quavifen.yjzhiyun.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.BaseRFragment;
import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.mvp.msg.MessageContract;
import com.quavifen.yjzhiyun.mvp.msg.MessageModel;
import com.quavifen.yjzhiyun.mvp.msg.MessagePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineAttentionOwnerActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineAttentionTruckActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineQuoteActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineSupplyListActivityZY;
import com.quavifen.yjzhiyun.view.msg.MsgCentetActivityZY;
import com.quavifen.yjzhiyun.view.publish.PublishEmptyCarActivityZY;
import com.quavifen.yjzhiyun.view.publish.PublishSupplyActivityZY;
import com.quavifen.yjzhiyun.view.publish.SupplySquareActivityZY;
import com.quavifen.yjzhiyun.view.waybill.MineWaybillActivityZY;
import com.quavifen.yjzhiyun.view.waybill.RouteSourceActivityZY;

/**
 * 首页 tab. Its entries follow the role in "user_role_type": a driver (03) publishes an empty truck,
 * sees his quotes, backhaul supplies and followed owners; the other roles publish a supply, see
 * their supplies, the supply square and followed trucks. Messages (with the unread count), customer
 * service and the waybills (all, or those in transit) are the same for every role.
 */
public class HomeFragment extends BaseRFragment<MessageContract.MessagePresent> implements MessageContract.MessageView {

    private static final int REQ_CODE_MSG = 30;

    TextView tv_unread_num;
    LinearLayout llHomeMsg;
    TextView tvHomeCustomer;
    LinearLayout llHomeKefu;
    Button btnSendShopping;
    LinearLayout llWaybill;
    ImageView ivRoleType;
    TextView tvRoleMenu;
    TextView tvRoleContent;
    TextView tvRoleContent1;
    LinearLayout llTrack;
    LinearLayout llQuotation;
    LinearLayout llSupply;
    LinearLayout ll_follow;

    private boolean isDriver;

    @Override
    protected MessageContract.MessagePresent onLoadPresenter() {
        return new MessagePresent(new MessageModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {
        String userType = SPUtils.getInstance().getString("user_role_type");
        isDriver = "03".equals(userType);
        switch (userType) {
            case "01":
                tvRoleMenu.setText("无车承运人");
                break;
            case "03":
                tvRoleMenu.setText("司机");
                break;
            case "04":
                tvRoleMenu.setText("物流企业");
                break;
            default:
                tvRoleMenu.setText("货主");
                break;
        }
        if (isDriver) {
            ivRoleType.setImageResource(R.mipmap.zc_xz);
            tvRoleContent.setText("发布空车，让货源找上门");
            tvRoleContent1.setText("回程货源，返程不空跑");
            btnSendShopping.setText("发布车源");
        } else {
            ivRoleType.setImageResource(R.mipmap.sy_xz);
            tvRoleContent.setText("发布货源，快速找到车辆");
            tvRoleContent1.setText("报价、协议、运单一站办理");
            btnSendShopping.setText("发布货源");
        }
        llHomeMsg.setOnClickListener(this);
        llHomeKefu.setOnClickListener(this);
        btnSendShopping.setOnClickListener(this);
        llWaybill.setOnClickListener(this);
        llTrack.setOnClickListener(this);
        llQuotation.setOnClickListener(this);
        llSupply.setOnClickListener(this);
        ll_follow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getPresenter().getUnReadNum(SPUtils.getInstance().getString("user_id"), "");
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_msg:
                startActivityForResult(new Intent(getActivity(), MsgCentetActivityZY.class), REQ_CODE_MSG);
                break;
            case R.id.ll_home_kefu:
                startActivity(ClientServiceActivityZY.class);
                break;
            case R.id.btn_send_shopping:
                startActivity(isDriver ? PublishEmptyCarActivityZY.class : PublishSupplyActivityZY.class);
                break;
            case R.id.ll_Waybill:
                startActivity(MineWaybillActivityZY.class);
                break;
            case R.id.ll_track:
                // MineWaybillActivityZY opens its second tab (in transit) when currentTag is set.
                Intent intent = new Intent(getActivity(), MineWaybillActivityZY.class);
                intent.putExtra("currentTag", "1");
                startActivity(intent);
                break;
            case R.id.ll_Quotation:
                startActivity(isDriver ? MineQuoteActivityZY.class : MineSupplyListActivityZY.class);
                break;
            case R.id.ll_supply:
                startActivity(isDriver ? RouteSourceActivityZY.class : SupplySquareActivityZY.class);
                break;
            case R.id.ll_follow:
                startActivity(isDriver ? MineAttentionOwnerActivityZY.class : MineAttentionTruckActivityZY.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_MSG && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void sucgetUnReadNum(int num, String sortName) {
        if (num == 0) {
            tv_unread_num.setVisibility(View.GONE);
        } else {
            tv_unread_num.setVisibility(View.VISIBLE);
            tv_unread_num.setText(String.valueOf(num));
        }
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    @Override
    public void sucGetMessageList(DataGrid<MessageBean> info, boolean isLoadMore) {
    }

    @Override
    public void FailGetMessageList(String msg, boolean isLoadMore) {
    }

    @Override
    public void startRefresh(boolean isLoadMore) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }
}
