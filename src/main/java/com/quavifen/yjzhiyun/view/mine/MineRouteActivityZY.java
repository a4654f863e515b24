/*
 * Route screen that sets the title, shows a "新增" button in the header and attaches a divided
 * vertical list to an adapter holding AttentionRoute rows. The list starts empty, and this class
 * adds no rows to it. The back button finishes the activity through otherViewClick.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MineRouteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 * @ClassName: MineRouteActivityZY
 * @Description:我的路线
 */
public class MineRouteActivityZY extends ZYBaseActivity {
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
    @BindView(R.id.rv_mine_route)
    RecyclerView rvMineRoute;
    private ArrayList<AttentionRoute.ListBean> mineRouteList;
    private MineRouteAdapter routeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_route;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCommonData() {
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我的路线");
        tvTitleRight.setText("新增");
        tvTitleRight.setVisibility(View.VISIBLE);
        rvMineRoute.setLayoutManager(new LinearLayoutManager(this));
        // The divider height is read from a dimension resource, so it is in pixels for the device.
        rvMineRoute.addItemDecoration(new LineItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // The adapter gets this empty list; rows appear only if something adds them to the list or
        // the adapter.
        mineRouteList=new ArrayList<>();
        routeAdapter=new MineRouteAdapter(mineRouteList);
        rvMineRoute.setAdapter(routeAdapter);
        rvMineRoute.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Only the back button has a case here; clicks from any other registered view fall through
        // the switch.
        switch (view.getId()){
            case R.id.iv_btn_back:
                this.finish();
                break;
        }
    }
}
