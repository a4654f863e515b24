/*
 * Shows the user's transfers as a paged list with pull-to-refresh and load-more. queryTransferList
 * sets the page number and asks the presenter for pages of five. The presenter answers through
 * sucTransferList, Fail or startRefresh with the same isRefresh flag. A refresh goes back to page
 * 1 and keeps the old page in lastPage so a failure can restore it; load-more advances the page
 * first, and Fail steps it back. Tapping a row opens the details screen. The title-bar action
 * opens the registration screen, and a RESULT_OK from it reloads the list.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.TransferHistoryAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.mvp.transfer_history.TransferListContract;
import com.quavifen.yjzhiyun.mvp.transfer_history.TransferListModel;
import com.quavifen.yjzhiyun.mvp.transfer_history.TransferListPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 * 转账历史
 */

public class TransferHistoryActivityZY extends ZYBaseRActivity<TransferListContract.TransferListPresent>
    implements TransferListContract.TransferListView {

  @BindView(R.id.iv_btn_back)
  ImageView ivBtnBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  @BindView(R.id.refreshlayout)
  SwipeRefreshLayout refreshlayout;
  @BindView(R.id.rv_transfer_history)
  RecyclerView rvTransferHistory;

  private TransferHistoryAdapter historyAdapter;
  private ArrayList<TransferBean.ListBean> transferList;
  private View emptyView;
  private String userId;
  /**
   * Page numbers are kept as decimal strings and converted with Integer.valueOf when they change.
   */
  private String currentPage = "1";
  /**
   * The page that was current before the last refresh, restored if that refresh fails.
   */
  private String lastPage = "1";
  /**
   * Sent with the registration screen; onActivityResult reloads only for this code.
   */
  private static final int REQUEST_CODE = 101;

  @Override
  protected TransferListContract.TransferListPresent onLoadPresenter() {
    return new TransferListPresent(new TransferListModel());
  }

  @Override
  protected void initData() {
    userId = SPUtils.getInstance().getString("user_id");
    // queryTransferList uses historyAdapter, which initAdapter creates from initListener, so
    // initListener must run before this call.
    queryTransferList(true);
  }

  @Override
  protected void initListener() {
    tvTitle.setText("我的转账");
    tvTitleRight.setText("转账登记");
    tvTitleRight.setVisibility(View.VISIBLE);
    refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    rvTransferHistory.setLayoutManager(new LinearLayoutManager(this));
    rvTransferHistory.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL, 2));
    // Inflated with the list's parent for layout parameters but not attached; the adapter shows it
    // after an empty result, and tapping it refreshes.
    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvTransferHistory.getParent(), false);
    SupportMultipleScreensUtil.scale(emptyView);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        queryTransferList(true);
      }
    });
    initAdapter();
    initRefreshLayout();
    tvTitleRight.setOnClickListener(this);
    ivBtnBack.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_transfer_history;
  }

  @Override
  protected void otherViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_title_right:
        Intent intent = new Intent();
        intent.setClass(this, TransferRegisterActivityZY.class);
        startActivityForResult(intent, REQUEST_CODE);
        break;

      case R.id.iv_btn_back:
        finish();
        break;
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
      queryTransferList(true);
    }
  }

  private void initAdapter() {
    transferList = new ArrayList<>();
    historyAdapter = new TransferHistoryAdapter(transferList);
    historyAdapter.setLoadMoreView(new CustomLoadMoreView());
    historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        queryTransferList(false);
      }
    });
    historyAdapter.openLoadAnimation(4);
    rvTransferHistory.setAdapter(historyAdapter);
    historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads from the adapter's data rather than transferList, because setNewData and addData
        // change what the adapter holds.
        TransferBean.ListBean bean = historyAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("101", bean);
        intent.setClass(TransferHistoryActivityZY.this, TransferDetailsActivityZY.class);
        startActivity(intent);
      }
    });
  }

  private void initRefreshLayout() {
    refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        queryTransferList(true);
      }
    });
  }

  private void queryTransferList(boolean isRefresh) {
    if (isRefresh) {
      lastPage = currentPage;
      currentPage = "1";
      // Load-more stays off during a refresh so a scroll cannot request a page in parallel;
      // sucTransferList or Fail turns it back on.
      historyAdapter.setEnableLoadMore(false);
    } else {
      // Advances before the request, e.g. "2" becomes "3"; Fail undoes this if the request fails.
      currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
    }
    // The page size "5" must match the count check in sucTransferList.
    getPresenter().findMineTransferList(userId, currentPage, "5", isRefresh);
  }

  @Override
  public void sucTransferList(ArrayList<TransferBean.ListBean> list, boolean isRefresh) {
    int count = 0;
    // A null result counts as zero rows.
    if (list == null) {
      count = 0;
    } else {
      count = list.size();
    }
    if (isRefresh) {
      // A refresh replaces the adapter's data with the new page, even when that page is empty.
      historyAdapter.setNewData(list);
    } else {
      if (count > 0) {
        historyAdapter.addData(list);
      }
    }
    // Fewer than five rows means there is no next page, e.g. 3 rows ends loading. A full page of
    // five calls loadMoreComplete, so one more request can follow even if it comes back empty.
    if (count < Integer.valueOf("5")) {
      historyAdapter.loadMoreEnd(isRefresh);
      toast("没有更多数据了");
      // An empty result installs the empty view, which the user can tap to retry.
      if (count <= 0) {
        historyAdapter.setEmptyView(emptyView);
      }
    } else {
      historyAdapter.loadMoreComplete();
    }
    // This undoes the disable set in queryTransferList, whichever branch ran above.
    historyAdapter.setEnableLoadMore(true);
    refreshlayout.setRefreshing(false);
  }

  @Override
  public void startRefresh(boolean isRefresh) {
    // The presenter drives the refresh spinner through this call.
    refreshlayout.setRefreshing(isRefresh);
  }

  @Override
  public void Fail(String msg, boolean isRefresh) {
    if (isRefresh) {
      // Example: on page 3 a refresh sets lastPage "3" and currentPage "1"; on failure this brings
      // back "3", so the next load-more asks for page 4.
      currentPage = lastPage;
      historyAdapter.setEnableLoadMore(true);
      refreshlayout.setRefreshing(false);
    } else {
      // The page was advanced before the request; step it back so a retry asks for the same page.
      currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
      // Marks the load-more footer as failed so the user can trigger the same page again.
      historyAdapter.loadMoreFail();
    }
  }
}
