/*
 * Shows a list of supply entries in a RecyclerView and switches its contents between two sets
 * chosen by a pair of radio buttons. initListener fills the adapter with the list from
 * SupplySquare.getPublishSquareList(true), registers the activity as the RadioGroup listener, and
 * then checks the first button. After that, onCheckedChanged swaps in the true or false list. The
 * back image uses the activity as its click listener, and otherViewClick finishes on that id.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.SupplySquareAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.SupplySquare;

import java.util.ArrayList;

//供应信息广场
public class SupplySquareActivityZY extends ZYBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.rb_publish_onLine)
    RadioButton rbPublishOnLine;
    @BindView(R.id.rb_publish_offLine)
    RadioButton rbPublishOffLine;
    @BindView(R.id.rg_contract_title_nav)
    RadioGroup rgContractTitleNav;
    @BindView(R.id.rv_supply)
    RecyclerView rvSupply;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private SupplySquareAdapter squareAdapter;
    /**
     * Points at whichever list was last handed to the adapter; each tab change replaces it with a
     * newly fetched list.
     */
    private ArrayList<SupplySquare> squareList;
    /**
     * 0 while the first radio button is checked and 1 while the second is; it is set only in
     * onCheckedChanged.
     */
    private int tag = 0;

    @Override
    protected void initListener() {
        rvSupply.setLayoutManager(new LinearLayoutManager(this));
        squareList = new ArrayList<SupplySquare>();
        squareList = SupplySquare.getPublishSquareList(true);
        squareAdapter = new SupplySquareAdapter(squareList);
        rvSupply.setAdapter(squareAdapter);
        // The listener is registered before setChecked so that the default check, if it changes
        // the group's state, goes through onCheckedChanged just like a user tap.
        rgContractTitleNav.setOnCheckedChangeListener(this);
        rbPublishOnLine.setChecked(true); //默认进来就是在线状态

        ivBtnBack.setOnClickListener(this);
        squareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it refers to the list of
                // whichever tab is checked when the click happens.
                switch (view.getId()) {
                    case R.id.ll_saw_Quote:
                        break;
                    case R.id.tv_supply_offline:
                        squareAdapter.getData().get(position).isOffLien();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supply_square;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case fetches a fresh list and setNewData replaces the adapter contents; an id other
        // than the two buttons leaves both the list and tag unchanged.
        switch (checkedId) {
            case R.id.rb_publish_onLine:
                tag = 0;
                squareList = SupplySquare.getPublishSquareList(true);
                squareAdapter.setNewData(squareList);
                break;
            case R.id.rb_publish_offLine:
                tag = 1;
                squareList = SupplySquare.getPublishSquareList(false);
                squareAdapter.setNewData(squareList);
                break;

            default:
                break;
        }
    }
}
