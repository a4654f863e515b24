/*
 * Shows the goods detail for a quotation: it inflates act_supply_det_1, titles it "货物详情" and
 * closes on the back button. It implements the SupplyView callbacks of
 * SupplyDetailQutationContract. The success callback writes the route line from a
 * SupplyList.ListBean, and the failure callback shows the returned message as a toast. The loading
 * callbacks map to the base class's dialog helpers.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.supplyDetailQutation.SupplyDetailQutationContract;

public class SupplyDetail_QuotationActivityZY extends ZYBaseRActivity<SupplyDetailQutationContract.SupplyPresent> implements SupplyDetailQutationContract.SupplyView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_supply_route)
    TextView tvSupplyRoute;
    @BindView(R.id.tv_supply_distence)
    TextView tvSupplyDistence;
    @BindView(R.id.tv_supply_publish_time)
    TextView tvSupplyPublishTime;
    @BindView(R.id.tv_supply_name)
    TextView tvSupplyName;
    @BindView(R.id.tv_supply_weight)
    TextView tvSupplyWeight;
    @BindView(R.id.tv_supply_volume)
    TextView tvSupplyVolume;
    @BindView(R.id.tv_supply_amount)
    TextView tvSupplyAmount;
    @BindView(R.id.tv_supply_unitPrice)
    TextView tvSupplyUnitPrice;
    @BindView(R.id.tv_supply_type)
    TextView tvSupplyType;
    @BindView(R.id.tv_supply_truck_moedl)
    TextView tvSupplyTruckMoedl;
    @BindView(R.id.tv_supply_truck_length)
    TextView tvSupplyTruckLength;
    @BindView(R.id.tv_supply_load_time)
    TextView tvSupplyLoadTime;
    @BindView(R.id.tv_supply_remark)
    TextView tvSupplyRemark;
    private SupplyList.ListBean Bean1;
    @Override
    protected int getLayoutId() {
        // Uses a layout of its own, which must still contain every id bound above.
        return R.layout.act_supply_det_1;
    }

    @Override
    protected void initCommonData() {
    }

    @Override
    protected void initData() {
        tvTitle.setText("货物详情");
        // initListener sets the same listener again; setOnClickListener replaces rather than adds,
        // so a back click is handled once.
        ivBtnBack.setOnClickListener(this);
        MineQuote.ListBean Bean1 = getIntent().getParcelableExtra("query_supply_det_1");
    }

    @Override
    protected void initListener() {
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // Only the back button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Delegates to the base class overload with a fixed waiting message.
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucfindAccountsupply(SupplyList.ListBean bean) {
        // Only the route line is filled, e.g. origin "A" and destination "B" show "A----B"; the
        // other detail views keep their layout text.
        tvSupplyRoute.setText(bean.getOrigin()+"----"+bean.getDestination());
    }

    @Override
    public void Fail(String res) {
        // The message text is shown as received.
        toast(res);
    }

    @Override
    protected SupplyDetailQutationContract.SupplyPresent onLoadPresenter() {
        return null;
    }
}
