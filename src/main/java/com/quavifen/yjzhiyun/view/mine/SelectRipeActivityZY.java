/*
 * Lists the current user's followed drivers in pages of five and lets the user tick some or all of
 * them. Tapping confirm sends the ticked user ids, with the supply id from the Intent, to the
 * presenter's publishToKnow. queryAttentionList moves the page counters forward, the presenter
 * reports back through sucAttentionOwnerToDriver or Fail, and Fail rolls the counters back.
 * choiceAll holds the select-all state used by the title button, row taps, newly loaded pages and
 * the publish call. queryAttentionList uses the adapter, so initAttentionDriverAdapter must run
 * before the first query.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.RipeTruckAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.mvp.ripe_truck.RipeTruckContract;
import com.quavifen.yjzhiyun.mvp.ripe_truck.RipeTruckModel;
import com.quavifen.yjzhiyun.mvp.ripe_truck.RipeTruckPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.PushSucActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

public class SelectRipeActivityZY extends ZYBaseRActivity<RipeTruckContract.RipeTruckPresent>
        implements RipeTruckContract.RipeTruckView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_search_truck)
    EditText etSearchTruck;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.rv_ripe_truck)
    RecyclerView rvRipeTruck;
    @BindView(R.id.tv_confrim_publish)
    TextView tvConfrimPublish;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * The list is given to the adapter at construction; later reads use getData(), because
     * setNewData swaps in a new backing list.
     */
    private ArrayList<AttentionDriver.ListBean> ripeTruckList;
    private RipeTruckAdapter ripeTruckAdapter;
    private String goodsSupply;
    private String carNum;
    /**
     * Page numbers are kept as text for the presenter call; lastPage keeps the page from before a
     * refresh so Fail can restore it.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private View emptyView;
    /**
     * True when every loaded row is ticked or select-all is on; it also decides whether later
     * pages arrive ticked and is sent to publishToKnow.
     */
    private boolean choiceAll = false;

    @Override
    protected RipeTruckContract.RipeTruckPresent onLoadPresenter() {
        return new RipeTruckPresent(new RipeTruckModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ripe_truck;
    }

    @Override
    protected void initData() {
        queryAttentionList(true);
    }

    private void queryAttentionList(final boolean isRefresh) {

        // A refresh restarts at page 1 and switches load-more off so a scroll cannot ask for page
        // 2 while page 1 is loading; the success and failure callbacks switch it back on.
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            ripeTruckAdapter.setEnableLoadMore(false);
        } else {
            // Load-more advances the page before the request, for example "2" to "3"; Fail
            // subtracts one again.
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // The page size "5" must match the threshold in sucAttentionOwnerToDriver that detects the
        // last page.
        getPresenter().attentionOwnerToDriver(SPUtils.getInstance().getString("user_id"), carNum, 3003,
                currentPage, "5", isRefresh
        );

    }

    @Override
    protected void initListener() {
        tvTitle.setText("选择熟车");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("全选");
        goodsSupply = getIntent().getStringExtra("publish_suc_supply_id");

        rvRipeTruck.setLayoutManager(new LinearLayoutManager(this));
        rvRipeTruck.addItemDecoration(
                new LineItemDecoration(this, LinearLayoutManager.VERTICAL,
                        getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // for an empty result, and tapping it reloads page 1.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvRipeTruck.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryAttentionList(true);
            }
        });
        // Must run before any query, since queryAttentionList calls into the adapter.
        initAttentionDriverAdapter();
        Log.i("hhhh", "initAttentionDriverAdapter: success");
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
        tvConfrimPublish.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryAttentionList(true);
            }
        });
    }

    private void initAttentionDriverAdapter() {
        ripeTruckList = new ArrayList<>();
        ripeTruckAdapter = new RipeTruckAdapter(this, ripeTruckList);
        ripeTruckAdapter.setLoadMoreView(new CustomLoadMoreView());
        ripeTruckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryAttentionList(false);
            }
        });
        ripeTruckAdapter.openLoadAnimation(4);
        rvRipeTruck.setAdapter(ripeTruckAdapter);
        ripeTruckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one row, redraws only that row, then recomputes choiceAll so the title
                // follows: ticking the last unticked row shows 取消, and unticking any row shows 全选.
                if (ripeTruckAdapter.getData().get(position).isChoose()) {
                    ripeTruckAdapter.getData().get(position).setChoose(false);
                } else {
                    ripeTruckAdapter.getData().get(position).setChoose(true);
                }
                ripeTruckAdapter.notifyItemChanged(position, ripeTruckAdapter.getData().get(position));
                choiceAll = isCheckAll();
                setCheckAllState(choiceAll);
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Passes the opposite of the current state; chooseAllData flips choiceAll itself.
                chooseAllData(!choiceAll);
                break;
            case R.id.tv_confrim_publish:
                // Sends the comma-joined ids of ticked rows together with choiceAll; with no rows
                // ticked the id string is empty.
                getPresenter().publishToKnow(getSelectIds(), goodsSupply, choiceAll,SPUtils.getInstance().getString("user_id"), 3002);
                break;
        }
    }

    /**
     * The label names what the next tap will do: 取消 while everything is ticked, 全选 otherwise.
     */
    private void chooseAllData(boolean ischoose) {
        if (ischoose) {
            Log.i("aaaaaaa", "取消,ischoose:" + ischoose);
            tvTitleRight.setText("取消");
        } else {
            Log.i("aaaaaaa", "完成,ischoose:" + ischoose);
            tvTitleRight.setText("全选");
        }
        // Flips rather than assigns; because otherViewClick passes !choiceAll, the result equals
        // ischoose.
        choiceAll = !(choiceAll);
        for (int i = 0; i < ripeTruckAdapter.getData().size(); i++) {
            ripeTruckAdapter.getData().get(i).setChoose(ischoose);
            ripeTruckAdapter.notifyItemChanged(i, ripeTruckAdapter.getData().get(i));
        }
    }

    /**
     * Two ticked rows with user ids 12 and 34 give "12,34," with the trailing comma kept; no
     * ticked rows give "".
     */
    private String getSelectIds() {
        ArrayList<AttentionDriver.ListBean> ripeTruckList = (ArrayList<AttentionDriver.ListBean>) ripeTruckAdapter.getData();
        String ids = "";
        for (int i = 0; i < ripeTruckList.size(); i++) {
            if (ripeTruckList.get(i).isChoose()) {
                ids += ripeTruckList.get(i).getUserId() + ",";
            }
        }
        return ids;
    }

    private void setCheckAllState(boolean isCheckAll) {
        if (isCheckAll) {
            tvTitleRight.setText("取消");
        } else {
            tvTitleRight.setText("全选");
        }
    }

    /**
     * True only for a non-empty list with every row ticked: an empty list meets the first check (0
     * equals 0) and returns false, and any mix of ticked and unticked rows returns false.
     */
    private boolean isCheckAll() {
        ArrayList<AttentionDriver.ListBean> ripeTruckList = (ArrayList<AttentionDriver.ListBean>) ripeTruckAdapter.getData();
        int choiceNo = 0;
        int choiceYes = 0;
        for (int i = 0; i < ripeTruckList.size(); i++) {
            if (ripeTruckList.get(i).isChoose()) {
                choiceYes++;
            } else {
                choiceNo++;
            }
        }
        if (choiceNo == ripeTruckList.size()) {
            return false;
        }
        if (choiceYes == ripeTruckList.size()) {
            return true;
        }
        return false;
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
    public void sucAttentionOwnerToDriver(ArrayList<AttentionDriver.ListBean> mList, boolean isRefresh) {
        // A null page counts as zero rows.
        int size = mList == null ? 0 : mList.size();
        // Under select-all, rows of a newly loaded page arrive ticked to match the title state.
        if (choiceAll && size > 0) {
            for (AttentionDriver.ListBean bean : mList) {
                bean.setChoose(true);
            }
        }
        // A refresh replaces all rows, while load-more appends only non-empty pages.
        if (isRefresh) {
            ripeTruckAdapter.setNewData(mList);
        } else {
            if (size > 0) {
                ripeTruckAdapter.addData(mList);
            }
        }
        // Fewer than five rows means the last page: 3 rows end paging, and loadMoreEnd(isRefresh)
        // hides the footer when the refresh itself was short; 5 rows call loadMoreComplete so the
        // next scroll asks for the next page.
        if (size < Integer.valueOf("5")) {
            ripeTruckAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            // Set on any empty page, but the adapter shows the empty view only while it holds no
            // rows.
            if (size <= 0) {
                ripeTruckAdapter.setEmptyView(emptyView);
            }
        } else {
            ripeTruckAdapter.loadMoreComplete();
        }
        // Turns load-more back on after a refresh switched it off, and stops the spinner whether
        // it came from a pull or from startRefresh.
        ripeTruckAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);

    }

    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);

    }


    @Override
    public void Fail(String msg, boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh restores the page that was current before it, so the next load-more
            // continues from there.
            currentPage = lastPage;
            ripeTruckAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            // Undoes the increment made in queryAttentionList, so the next load-more asks for the
            // same page again.
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            ripeTruckAdapter.loadMoreFail();
        }
    }

    /**
     * Opens the publish-success screen and leaves this one on the back stack.
     */
    @Override
    public void sucEvent(String msg) {
        Intent intent = new Intent();
        intent.setClass(this, PushSucActivityZY.class);
        startActivity(intent);
    }

    @Override
    public void eventFail(String msg, int code) {
        // A publish error only shows the message, and the current selection stays.
        toast(msg);
    }


}
