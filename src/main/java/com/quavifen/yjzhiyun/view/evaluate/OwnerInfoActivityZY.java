/*
 * Screen built from the act_owner_info layout, whose sixteen @BindView fields are filled by the
 * matching ViewBinding class. These cover the title bar, driver image, rating bar, truck text
 * fields, two selector rows and two RecyclerViews. Its data, listener and click hooks are empty,
 * so nothing in this class puts content into the views.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class OwnerInfoActivityZY extends ZYBaseActivity {


    /**
     * Fields stay package-private because the ViewBinding class in the same package assigns them
     * directly. Each id must exist in act_owner_info, or binding fails.
     */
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
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.ll_supply_type)
    LinearLayout llSupplyType;
    @BindView(R.id.rv_supply_list)
    RecyclerView rvSupplyList;
    @BindView(R.id.tv_select_type1)
    TextView tvSelectType1;
    @BindView(R.id.ll_truck_model_type)
    LinearLayout llTruckModelType;
    @BindView(R.id.rv_evaluate_info)
    RecyclerView rvEvaluateInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_owner_info;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

}
