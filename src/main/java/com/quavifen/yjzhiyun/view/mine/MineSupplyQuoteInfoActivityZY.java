/*
 * Shows one supply listing received through the launching Intent, with a paged list of the quotes
 * made on it, and lets the user call a quoting driver or send or withdraw an agreement. The header
 * is filled once from the listing, and the quote list comes from the presenter in pages of 5.
 * queryquoteList moves the currentPage and lastPage counters before each request. The presenter
 * answers through sucFindSupyQuoteList or Fail, carrying the same isRefresh flag so the counters
 * can be kept or rolled back. Agreement actions end in sucEvent or in a new screen, and either way
 * the list is reloaded from page 1.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.quavifen.yjzhiyun.adapter.SupplyQuoteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.supy_quote.SupyQuoteContract;
import com.quavifen.yjzhiyun.mvp.supy_quote.SupyQuoteModel;
import com.quavifen.yjzhiyun.mvp.supy_quote.SupyQuotePresent;
import com.quavifen.yjzhiyun.view.clause.SendClauseActivityZY;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 货源报价信息
 */

public class MineSupplyQuoteInfoActivityZY extends ZYBaseRActivity<SupyQuoteContract.SupyQuotePresent>
        implements SupyQuoteContract.SupyQuoteView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_supply_route)
    TextView tvSupplyRoute;
    @BindView(R.id.tv_supply_det)
    TextView tvSupplyDet;
    @BindView(R.id.tv_supply_date)
    TextView tvSupplyDate;
    @BindView(R.id.tv_supply_price)
    TextView tvSupplyPrice;
    @BindView(R.id.tv_quote_peronsNum)
    TextView tvQuotePeronsNum;
    @BindView(R.id.tv_quote_confrimNum)
    TextView tvQuoteConfrimNum;
    @BindView(R.id.rv_mine_supply)
    RecyclerView rvMineSupply;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    private static final int PERMISSIONS_CALL = 1000;

    /**
     * Holds whichever dialog was built last, for both the call dialog and the agreement dialog;
     * their button callbacks close it through this field.
     */
    private PromptDialog promptDialog;
    private View emptyView;
    private ArrayList<MineQuote.ListBean> quoteList;
    private SupplyQuoteAdapter supplyQuoteAdapter;
    private SupplyList.ListBean supplyDet;
    /**
     * Number of the driver picked by the last contact-button tap, read later by
     * applyPermissionsCamera; while it is still "", callPhone only shows a toast.
     */
    private String phone = "";
    /**
     * Page counters kept as decimal strings and converted with Integer.valueOf on every step;
     * lastPage is the page to return to if a refresh fails.
     */
    private String currentPage = "1";
    private String lastPage = "1";

    @Override
    protected com.quavifen.yjzhiyun.mvp.supy_quote.SupyQuoteContract.SupyQuotePresent onLoadPresenter() {
        return new SupyQuotePresent(new SupyQuoteModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_supply_quote_info;
    }

    @Override
    protected void initData() {
        // The listing must arrive as a Parcelable extra under "mine_supply_quote"; setPageData and
        // every request dereference it.
        supplyDet = getIntent().getParcelableExtra("mine_supply_quote");
        setPageData();
        // This dereferences supplyQuoteAdapter, so initListener must already have built the
        // adapter before initData runs.
        queryquoteList(true);
    }

    private void setPageData() {
        tvSupplyRoute.setText(supplyDet.getOrigin() +"----"+ supplyDet.getDestination());
        // Joins the commodity name, a full-width space, then model, vehicle length and tonnage
        // separated by "/", with the tonnage unit appended.
        tvSupplyDet.setText(supplyDet.getCommodityName()+"　"+ supplyDet.getDemandModels()+"/"+supplyDet.getDemandVehicleLength()+"/"+supplyDet.getDemandVehicle()+"吨");
        tvSupplyDate.setText("装车日期:"+supplyDet.getLoadingTime());
        tvSupplyPrice.setText(supplyDet.getFreightUnitPrice()+"元/吨");
        tvQuotePeronsNum.setText(supplyDet.getQuotationNum()+"人");
        tvQuoteConfrimNum.setText(supplyDet.getAgreementNum()+"人");
    }

    @Override
    protected void initListener() {
        tvTitle.setText("报价信息");
        // Inflated against the RecyclerView's parent without attaching; the adapter shows it only
        // when a load returns no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMineSupply.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryquoteList(true);
            }
        });
        // Sets the tint of the pull-to-refresh spinner.
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineSupply.setLayoutManager(new LinearLayoutManager(this));
        rvMineSupply.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL, 2));
        initsupplyQuoteAdapter();
        initRefreshLayout();
        // The base class receives the click and routes it to otherViewClick.
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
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

    /**
     * A refresh remembers the page it leaves and restarts at "1". A load-more advances one page,
     * so "3" becomes "4". Load-more is switched off during a refresh so a scroll cannot send a
     * second request; sucFindSupyQuoteList or Fail switch it back on.
     */
    private void queryquoteList(boolean isRefresh) {
        if (isRefresh){
            lastPage = currentPage;
            currentPage = "1";
            supplyQuoteAdapter.setEnableLoadMore(false);
        }else{
            currentPage = String.valueOf(Integer.valueOf(currentPage)+1);
        }
        // Asks for page currentPage with page size "5" for this listing; isRefresh is passed
        // through so the callback knows whether to replace or append.
        getPresenter().findSupyQuoteList(supplyDet.getId(),"",7002,currentPage,"5",isRefresh);
    }

    /**
     * Builds an empty list and adapter and attaches them to the RecyclerView. It wires load-more
     * to the next page and routes the two row buttons. onActivityResult calls it again, which
     * replaces the adapter with a fresh one.
     */
    private void initsupplyQuoteAdapter() {
        quoteList = new ArrayList<>();
        supplyQuoteAdapter = new SupplyQuoteAdapter(this, quoteList);
        supplyQuoteAdapter.setLoadMoreView(new CustomLoadMoreView());
        supplyQuoteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryquoteList(false);
            }
        });

        supplyQuoteAdapter.openLoadAnimation(4);
        rvMineSupply.setAdapter(supplyQuoteAdapter);
        supplyQuoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter's current data by position, so they follow any
                // replace or append done by the load callbacks.
                MineQuote.ListBean listBean = supplyQuoteAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_menu_contract:
                        phone = supplyQuoteAdapter.getData().get(position).getDrivePhone();
                        showContractDialog();
                        break;
                    case R.id.tv_menu_withdraw:
                        String state = supplyQuoteAdapter.getData().get(position).getState();
                        // State "01" offers to send an agreement; any other state offers to
                        // withdraw one. The state is passed on so the confirm step picks the same
                        // branch.
                        if (state.equals("01")){
                            showLauseEventDialog("发送协议","确定要发送协议么?",state,position);
                        }else{
                            showLauseEventDialog("撤回协议","确定要撤回协议么?",state,position);
                        }
                        break;
                }
            }
        });

        supplyQuoteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void showContractDialog() {
        promptDialog = new PromptDialog(this, "拨打电话", "确定要拨打电话？", "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                promptDialog.closeDialog();
                // The call happens only after the dialog is confirmed, and it goes through the
                // permission check first.
                applyPermissionsCamera();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * If CALL_PHONE is missing, this asks for it. The annotation lets EasyPermissions run this
     * method again for PERMISSIONS_CALL once the grant arrives, and it then reads the phone field
     * as stored at that time.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }


    private void callPhone(String phoneNum) {
        if ("".equals(phoneNum)) {
            toast("电话号码不能为空");
        } else {
            Intent dialIntent = new Intent();//实例化Intent
            dialIntent.setAction(Intent.ACTION_CALL);//意图Action设置为Intent.ACTION_CALL
            // A "tel:" URI with ACTION_CALL places the call directly instead of opening the
            // dialer, which is why CALL_PHONE is required.
            dialIntent.setData(Uri.parse("tel:" + phoneNum));//将电话号码添加到data字段
            startActivity(dialIntent);//执行意图
        }
    }

    private void showLauseEventDialog(String title, String tip,String status,int position){
        promptDialog = new PromptDialog(this, title, tip, "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                // The row is looked up again by position when the dialog is confirmed, not when it
                // was opened.
                MineQuote.ListBean ItemDet = supplyQuoteAdapter.getData().get(position);
                if (status.equals("01")) {
                    Intent sendLause = new Intent();
                    sendLause.setClass(MineSupplyQuoteInfoActivityZY.this, SendClauseActivityZY.class);
                    sendLause.putExtra("quote_send_lause_info", ItemDet);
                    // Request code 0; onActivityResult does not check it and reacts to the result
                    // code only.
                    startActivityForResult(sendLause, 0);
                } else {
                    // Withdrawal goes to the presenter by quote id, and its outcome comes back
                    // through sucEvent or failEvent.
                    getPresenter().cancelLauseForLoading(supplyQuoteAdapter.getData().get(position).getId());
                }
                promptDialog.closeDialog();
            }
        });
        promptDialog.showDialog();
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryquoteList(true);
            }
        });
    }

    @Override
    public void sucFindSupyQuoteList(ArrayList<MineQuote.ListBean> listBeans, int count, boolean isRefresh) {
        // A null page counts as 0 rows. A refresh still passes it to setNewData, but nothing is
        // appended on load-more.
        int size = listBeans == null ? 0 : listBeans.size();

        if (isRefresh) {
            supplyQuoteAdapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                supplyQuoteAdapter.addData(listBeans);
            }
        }

        // Fewer than 5 rows means the last page. With 3 rows, load-more is ended and a toast is
        // shown. With 0 rows, the empty view is also set, and tapping it refreshes. isRefresh is
        // given to loadMoreEnd, so a short first page is ended differently from a short later
        // page.
        if (size < Integer.valueOf("5")) {
            supplyQuoteAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (size <= 0) {
                supplyQuoteAdapter.setEmptyView(emptyView);
            }
        } else {
            supplyQuoteAdapter.loadMoreComplete();
        }
        // Re-enabled here after queryquoteList switched it off for the refresh.
        supplyQuoteAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    @Override
    public void Fail(String tip,int index,boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh returns to the page held before it, for example "3" instead of "1",
            // so the next load-more continues from the rows still shown.
            currentPage = lastPage;
            supplyQuoteAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            // A failed load-more undoes its increment, turning "4" back into "3", so a retry asks
            // for the same page.
            currentPage = String.valueOf(Integer.valueOf(currentPage)-1);
            supplyQuoteAdapter.loadMoreFail();
        }
    }

    @Override
    public void sucEvent(String tip) {
        toast(tip);
        // After a successful withdrawal, the list is reloaded from page 1 to show the new states.
        queryquoteList(true);
    }
    @Override
    public void failEvent(String tip) {
        toast(tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 triggers the rebuild, whatever the request code. It replaces the
        // adapter and reloads page 1, which updates the row whose agreement was sent.
        if (resultCode == 0) {
            initsupplyQuoteAdapter();
            queryquoteList(true);
        }
    }
}
