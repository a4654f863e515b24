/*
 * Shows a list of code-table entries and returns the one the user taps to the screen that opened
 * it. The int extra "send_choose_type" sets the screen title and the code-table key sent to the
 * presenter. The presenter answers through sucCodeMap, which fills the list, or through Fail,
 * which shows a toast. A tap sends that entry back under "busness_type" with RESULT_OK and closes
 * the screen.
 */
package com.quavifen.yjzhiyun.view.clause;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.BusNessAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypeContract;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypeModel;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypePresent;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *   运单的业务类型，选择调用
 */

public class BusnessTypeActivityZY extends ZYBaseRActivity<BusinessTypeContract.BusinessTypePresent> implements BusinessTypeContract.BusinessTypeView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_business_type)
    RecyclerView rvBusinessType;
    private String[] busNessType = null;
    private BusNessAdapter nessAdapter;
    /**
     * Read from the launching intent: 0 is business type, 1 transport mode, 2 currency, 3 plate
     * type. It falls back to 0 when the extra is missing.
     */
    private int chooseType = 0;
    /**
     * The click handler reads rows from this list by position, so it must always be the same list
     * the adapter shows.
     */
    private ArrayList<CommonParameters.BeanListBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_business_type;
    }

    @Override
    protected BusinessTypeContract.BusinessTypePresent onLoadPresenter() {
        return new BusinessTypePresent(new BusinessTypeModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        chooseType = getIntent().getIntExtra("send_choose_type", 0);
        rvBusinessType.setLayoutManager(new LinearLayoutManager(this));
        rvBusinessType.addItemDecoration(new LineItemDecoration(this,
                LinearLayoutManager.VERTICAL,getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // Values outside 0 to 3 match no case, so the title is left as it is, no query is sent and
        // the list stays empty.
        switch (chooseType) {
            case 0:
                tvTitle.setText("业务类型");
                queryCodeMap("B1001");
                break;
            case 1:
                tvTitle.setText("运输方式");
                queryCodeMap("B1006");
                break;
            case 2:
                tvTitle.setText("选择币种");
                queryCodeMap("A1021");

                break;
            case 3:
                tvTitle.setText("车牌类型");
                queryCodeMap("B1002");
                break;
        }
        // The adapter starts on an empty list until sucCodeMap replaces its data.
        mList = new ArrayList<>();
        nessAdapter = new BusNessAdapter(mList);
        rvBusinessType.setAdapter(nessAdapter);
        nessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast requires each entry to be Parcelable. The adapter position indexes
                // mList, which sucCodeMap keeps equal to the adapter's data.
                intent.putExtra("busness_type", (Parcelable) mList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
       ivBtnBack.setOnClickListener(this);
    }

    /**
     * 查询码表
     */
    private void queryCodeMap(String code){
        // The answer comes back through sucCodeMap or Fail. The iPageType that sucCodeMap receives
        // is not read there.
        getPresenter().getCodeMap(code,13);
    }

    @Override
    protected void otherViewClick(View v) {
        // Only the back icon is handled here; other ids are ignored.
        if (v.getId() == R.id.iv_btn_back) {
            finish();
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
    public void sucCodeMap(List<CommonParameters.BeanListBean> beanList, int iPageType) {
        // The cast requires the presenter to pass an ArrayList. Reassigning mList, not only
        // calling setNewData, keeps the click handler reading the list the adapter shows.
        mList = (ArrayList<CommonParameters.BeanListBean>) beanList;
        nessAdapter.setNewData(mList);
    }

    @Override
    public void Fail(String error) {
        toast(error);
    }

}
