/*
 * Lets a user post an empty truck. The start and end rows each open SelectAddActivityZY for a
 * result, and onActivityResult stores the picked AddressBean.BeanListBean in startAdd or endAdd
 * and shows its text in the matching label. The publish button requires both picks, then hands
 * their ids, three trimmed inputs and the stored user id to the presenter built in
 * onLoadPresenter. The presenter answers through the view methods: the loading dialog is shown and
 * hidden, sucPublishCar opens PublishEmptySucActivityZY with the returned values and closes this
 * form, and Fail shows the message as a toast.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.mvp.publish_car.PublishCarContract;
import com.quavifen.yjzhiyun.mvp.publish_car.PublishCarModel;
import com.quavifen.yjzhiyun.mvp.publish_car.PublishCarPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;

/**
 * 说明：发布空车
 */
public class PublishEmptyCarActivityZY extends ZYBaseRActivity<PublishCarContract.PublishCarPresent>
        implements PublishCarContract.PublishCarView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_start_pos)
    TextView tvStartPos;
    @BindView(R.id.ll_start_pos)
    LinearLayout llStartPos;
    @BindView(R.id.tv_end_pos)
    TextView tvEndPos;
    @BindView(R.id.ll_end_pos)
    LinearLayout llEndPos;
    @BindView(R.id.et_truck_load_supply)
    EditText etTruckLoadSupply;
    @BindView(R.id.et_truck_load_weight)
    EditText etTruckLoadWeight;
    @BindView(R.id.et_goods_beizhu)
    EditText etGoodsBeizhu;
    @BindView(R.id.tv_push_truck)
    TextView tvPushTruck;

    /**
     * The request code is how onActivityResult tells which picker returned, so the two values must
     * stay different or a start result would be stored as the end.
     */
    private static final int REQ_ADD_START = 571;//选择起始地
    private static final int REQ_ADD_END = 572;//选择目的地

    /**
     * Each stays null until its picker returns RESULT_OK, and publishEmptyTruck sends nothing
     * while either is null; a later pick replaces the earlier one.
     */
    private AddressBean.BeanListBean startAdd, endAdd;//起始地终点地

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_empty_car;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registers this activity as click listener on the back icon, both address rows and the
     * publish button only; ivTitleRight and tvTitleRight get no listener here.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("发布空车");
        ivBtnBack.setOnClickListener(this);
        llStartPos.setOnClickListener(this);
        llEndPos.setOnClickListener(this);
        tvPushTruck.setOnClickListener(this);

    }

    /**
     * Branches on the clicked view id, and ids not listed do nothing. The two picker launches
     * differ only in address_type ("01" for start, "02" for end) and request code; both send
     * address_lv "01".
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.ll_start_pos://选择起始地
                Intent startIntent = new Intent();
                startIntent.putExtra("address_type", "01");
                startIntent.putExtra("address_lv", "01");
                startIntent.setClass(PublishEmptyCarActivityZY.this, SelectAddActivityZY.class);
                startActivityForResult(startIntent, REQ_ADD_START);
                break;
            case R.id.ll_end_pos://选择目的地
                Intent endIntent = new Intent();
                endIntent.putExtra("address_type", "02");
                endIntent.putExtra("address_lv", "01");
                endIntent.setClass(PublishEmptyCarActivityZY.this, SelectAddActivityZY.class);
                startActivityForResult(endIntent, REQ_ADD_END);
                break;
            case R.id.tv_push_truck://发布空车信息
                publishEmptyTruck();
                break;
        }
    }

    /**
     * 发布空车
     */
    private void publishEmptyTruck() {
        // The checks run in order, so with both addresses missing only the start prompt is shown.
        if (startAdd == null) {
            toast("请选择起始地");
            return;
        }
        if (endAdd == null) {
            toast("请选择目的地");
            return;
        }
        // Only the address ids are sent. The three text fields are trimmed but not validated, so
        // an empty field reaches the presenter as "". The user_id is read from SPUtils at tap
        // time.
        String startAddId = startAdd.getId();
        String endAddId = endAdd.getId();
        String truckLoadSupply = etTruckLoadSupply.getText().toString().trim();
        String truckLoadWeight = etTruckLoadWeight.getText().toString().trim();
        String beizhu = etGoodsBeizhu.getText().toString().trim();
        getPresenter().PublishCar(SPUtils.getInstance().getString("user_id"),
                startAddId, endAddId, truckLoadSupply, truckLoadWeight, beizhu);
    }

    @Override
    protected PublishCarContract.PublishCarPresent onLoadPresenter() {
        return new PublishCarPresent(new PublishCarModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of the picker, leaves the previous label and
        // selection as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD_START: //选择起始地
                    // The label text comes from "select_add_result_det" and the stored object from
                    // "select_add_result", both read from the same returned Intent.
                    String start_add = data.getStringExtra("select_add_result_det");//选择result
                    tvStartPos.setText(start_add);
                    startAdd = data.getParcelableExtra("select_add_result");
                    break;
                case REQ_ADD_END: //选择目的地
                    String end_add = data.getStringExtra("select_add_result_det");
                    tvEndPos.setText(end_add);
                    endAdd = data.getParcelableExtra("select_add_result");
                    break;
            }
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

    /**
     * Puts supplyId, msg and title under the keys that PublishEmptySucActivityZY reads back.
     * Calling finish() removes this form, so going back from the success screen does not show it
     * again.
     */
    @Override
    public void sucPublishCar(String supplyId, String msg, String title) {
        toast("发布成功");
        Intent mIntent = new Intent();
        mIntent.setClass(PublishEmptyCarActivityZY.this, PublishEmptySucActivityZY.class);
        mIntent.putExtra("publish_suc_supply_id", supplyId);
        mIntent.putExtra("msg", msg);
        mIntent.putExtra("title", title);
        startActivity(mIntent);
        finish();
    }

    /**
     * Only the message is shown; selections and inputs are kept so the user can send again.
     */
    @Override
    public void Fail(String message) {
        toast(message);
    }
}
