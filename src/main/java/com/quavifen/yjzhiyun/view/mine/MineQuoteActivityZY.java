/*
 * Shows the signed-in user's quotes in a paged, pull-to-refresh list and lets them act on each
 * quote. The presenter fetches pages of five rows and reports back through sucFindQuoteList on
 * success or Fail on error. The page counter is shared across these calls: a refresh saves it and
 * resets it to "1", load-more advances it, and a failure rolls it back. Row buttons cancel a
 * quote, phone the publisher once CALL_PHONE is granted, or open the goods detail or the transport
 * agreement, depending on the row's state. A successful action, or RESULT_OK from the agreement
 * screen, reloads the list from page one.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MineQuoteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.mine_quote.QuoteContract;
import com.quavifen.yjzhiyun.mvp.mine_quote.QuoteModel;
import com.quavifen.yjzhiyun.mvp.mine_quote.QuotePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.dialog.ShareMenuDialog;
import com.quavifen.yjzhiyun.view.waybill.WayBillLauseActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: MineQuoteActivityZY
 * @Description: 我的报价
 */
public class MineQuoteActivityZY extends ZYBaseRActivity<QuoteContract.QuotePresent> implements QuoteContract.QuoteView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_mine_quote)
    RecyclerView rvMineQuote;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private PromptDialog promptDialog;
    private MineQuoteAdapter mineQuoteAdapter;
    /**
     * The list given to the adapter when it is built; other code reads rows through
     * mineQuoteAdapter.getData(), because setNewData in sucFindQuoteList hands the adapter the
     * presenter's list instead.
     */
    private ArrayList<MineQuote.ListBean> quoteList;
    private String userId;
    private ShareMenuDialog shareMenuDialog;
    private String sourcesId;
    private View emptyView;
    /**
     * Number of the row whose call button was last pressed; it is kept in a field because
     * callPhone may run later, after the permission callback, not straight from the click.
     */
    private String phone = "";
    private static final int PERMISSIONS_CALL = 1000;
    /**
     * Pages are kept as strings and parsed for arithmetic; lastPage stores the page from before a
     * refresh. For example, on page 3 a pull-to-refresh sets lastPage to "3" and currentPage to
     * "1"; if that refresh fails, Fail restores "3", so the next load-more asks for "4".
     */
    private String currentPage = "1";
    private String lastPage = "1";
    /**
     * Only shows a toast for each share outcome; nothing is done when sharing starts.
     */
    private UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA platform) {
            /**分享成功的回调*/
            Toast.makeText(MineQuoteActivityZY.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            /**分享失败的回调*/
            Toast.makeText(MineQuoteActivityZY.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            /**分享取消的回调*/
            Toast.makeText(MineQuoteActivityZY.this, "分享取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    @Override
    protected QuoteContract.QuotePresent onLoadPresenter() {
        return new QuotePresent(new QuoteModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_quote;
    }

    @Override
    protected void initData() {
        // queryquoteList(true) calls mineQuoteAdapter, so the adapter built in initListener must
        // already exist when this runs.
        queryquoteList(true);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我的报价单");
        tvTitleRight.setText("分享");
        tvTitleRight.setVisibility(View.VISIBLE);
        // Inflated against the list's parent for layout params but not attached to it;
        // sucFindQuoteList installs it when a response has no rows, and tapping it retries page
        // one.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMineQuote.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryquoteList(true);
            }
        });
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineQuote.setLayoutManager(new LinearLayoutManager(this));
        rvMineQuote.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL,
                2));
        initmineQuoteAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Each platform shares this same fixed web page; nothing from the quote list goes
                // into it.
                UMWeb web = new UMWeb("https://www.baidu.com");
                shareMenuDialog = new ShareMenuDialog(MineQuoteActivityZY.this, new ShareMenuDialog.SelectClickListener() {
                    @Override
                    public void share(int type) {
                        // Types 0 to 3 select QZone, QQ, WeChat Moments and WeChat; any other
                        // value shares nothing, but the dialog is still closed below.
                        switch (type) {
                            case 0:
                                new ShareAction(MineQuoteActivityZY.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(shareListener).share();
                                break;
                            case 1:
                                new ShareAction(MineQuoteActivityZY.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(shareListener).share();
                                break;
                            case 2:
                                new ShareAction(MineQuoteActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(shareListener).share();
                                break;
                            case 3:
                                new ShareAction(MineQuoteActivityZY.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(shareListener).share();
                                break;
                        }
                        shareMenuDialog.closeDialog();
                    }

                    @Override
                    public void cancel() {
                        shareMenuDialog.closeDialog();
                    }
                });
                shareMenuDialog.showDialog();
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
     * @Title: queryquoteList
     * @Description:查询我的报价单列表
     * @return: void
     */
    private void queryquoteList(boolean refresh) {
        if (refresh) {
            lastPage = currentPage;
            currentPage = "1";
            // Load-more is turned off while page one is being requested, so a scroll cannot start
            // a second request at the same time; sucFindQuoteList and Fail turn it back on.
            mineQuoteAdapter.setEnableLoadMore(false);
        } else {
            // Advances the page, e.g. "2" becomes "3"; Fail undoes this step if the request fails.
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // Page size "5" must match the literal 5 that sucFindQuoteList uses to detect the last
        // page; 7001 is the request code passed to the presenter.
        getPresenter().findQuoteList(sourcesId, SPUtils.getInstance().getString("user_id"), 7001, currentPage, "5", refresh);
    }

    /**
     * @return void
     * @Title: initmineQuoteAdapter
     * @Description:初始化 mineQuoteAdapter
     */
    private void initmineQuoteAdapter() {
        quoteList = new ArrayList<>();
        mineQuoteAdapter = new MineQuoteAdapter(this, quoteList);
        mineQuoteAdapter.setLoadMoreView(new CustomLoadMoreView());
        mineQuoteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryquoteList(false);
            }
        });
        mineQuoteAdapter.openLoadAnimation(4);
        rvMineQuote.setAdapter(mineQuoteAdapter);
        mineQuoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The state is read on every child click but used only by the third button.
                String state = mineQuoteAdapter.getData().get(position).getState();
                switch (view.getId()) {
                    case R.id.tv_supply_menu_1:
                        MineQuote.ListBean bean = mineQuoteAdapter.getData().get(position);
                        // Cancels with request code 8012; when the presenter reports success
                        // through sucEvent, the list is reloaded.
                        getPresenter().cancelQuote(bean.getId(), bean.getSourcesId(), 8012);
                        break;
                    case R.id.tv_supply_menu_2:
                        MineQuote.ListBean bean1 = mineQuoteAdapter.getData().get(position);
                        phone = bean1.getReleasePeoplePhone();
                        showContractDialog();
                        break;
                    case R.id.tv_supply_menu_3:
                        // State "01" opens the goods detail and "02" opens the transport
                        // agreement; any other state does nothing.
                        switch (state) {
                            // 查看货源详情
                            case "01":
                                getPresenter().findSupplyDetial(
                                        mineQuoteAdapter.getData().get(position).getSourcesId(), SPUtils.getInstance().getString("user_id"), 4008);
                                break;
                            // 查看运输协议
                            case "02":
                                sawLlause(mineQuoteAdapter.getData().get(position),
                                        mineQuoteAdapter.getData().get(position).getSourcesId());
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });
        mineQuoteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself does the same as the "01" case: it fetches the goods
                // detail for that row.
                getPresenter().findSupplyDetial(
                        mineQuoteAdapter.getData().get(position).getSourcesId(), SPUtils.getInstance().getString("user_id"), 4008);
            }
        });
    }

    /**
     * @return void
     * @Title: sawLlause
     * @Description:查看协议
     */
    private void sawLlause(MineQuote.ListBean listBean, String sourceId) {
        Intent intent = new Intent();
        intent.setClass(MineQuoteActivityZY.this, WayBillLauseActivityZY.class);
        intent.putExtra("waybill_saw_lause", listBean);
        intent.putExtra("sourceId", sourceId);
        // onActivityResult does not check request code 0; any RESULT_OK reloads the list.
        startActivityForResult(intent, 0);
    }

    /**
     * @return void
     * @Title: confrimCarrier
     * @Description:确定承运商
     */
    private void confrimCarrier(int position) {
        MineQuote.ListBean bean = mineQuoteAdapter.getData().get(position);
        // Sends the row's agreement id and sources id with request code 8003.
        getPresenter().confrimLause(bean.getBuWaybillAgreementId(), bean.getSourcesId(), 8003);
    }

    /**
     * @return void
     * @Title: showContractDialog
     * @Description:弹出拨打电话窗
     */
    private void showContractDialog() {
        // The left button only closes the dialog; the right button starts the permission check
        // that leads to the call.
        promptDialog = new PromptDialog(MineQuoteActivityZY.this, "拨打电话", "确定要拨打电话？", "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                applyPermissionsCamera();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * @return void
     * @Title: applyPermissionsCamera
     * @Description:申请拨打电话权限
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        // With permission granted, the call goes through at once. Otherwise the permission is
        // requested, and the annotation makes EasyPermissions call this method again after a
        // grant, which then takes the first branch.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * @return void
     * @Title: callPhone
     * @Description:打电话
     */
    private void callPhone(String phoneNumber) {
        // An empty number only shows a toast. ACTION_CALL dials at once without the dialer's
        // confirmation, which is why CALL_PHONE is checked first.
        if ("".equals(phoneNumber)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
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
    public void sucFindQuoteList(ArrayList<MineQuote.ListBean> list, int requestCode, boolean refresh) {
        // A null list counts as zero rows, so the code below treats it the same as an empty page.
        int arrSize = list == null ? 0 : list.size();
        // A refresh replaces all rows; load-more appends only when the page brought rows back.
        if (refresh) {
            //设置数据
            mineQuoteAdapter.setNewData(list);
        } else {
            //加载更多数据
            if (arrSize > 0)
                mineQuoteAdapter.addData(list);
        }
        // A short page marks the end: with 3 rows, loadMoreEnd(refresh) stops further loading. A
        // full page of 5 calls loadMoreComplete, so scrolling can request the next page.
        if (arrSize < Integer.valueOf("5")) {
            mineQuoteAdapter.loadMoreEnd(refresh);
            //第一页如果不够一页就不显示没有更多数据布局
            if (arrSize <= 0) {
                // Shown only when the response has no rows at all, whether after a refresh or a
                // load-more.
                mineQuoteAdapter.setEmptyView(emptyView);
            }
        } else {
            mineQuoteAdapter.loadMoreComplete();
        }
        // Turns load-more back on after queryquoteList(true) turned it off.
        mineQuoteAdapter.setEnableLoadMore(true);
        //关闭显示刷新动画
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void sucfindSupplyDetial(SupplyList supply, int requestCode) {
        //跳转到货源详情
        Intent intent = new Intent();
        intent.setClass(MineQuoteActivityZY.this, GoodsDetDriverActivityZY.class);
        // Only the first entry of the returned list is passed on, cast to Parcelable so it can be
        // put in the intent.
        intent.putExtra("query_supply_det", (Parcelable) supply.getList().get(0));
        startActivity(intent);
    }

    @Override
    public void startRefresh(boolean refresh) {
        // The presenter uses this to drive the spinner, so a request it starts can show the
        // refresh animation as well.
        refreshlayout.setRefreshing(refresh);
    }

    @Override
    public void Fail(String msg, int requestCode, boolean refresh) {
        if (refresh) {
            // A failed refresh restores the page saved in queryquoteList, so paging carries on
            // from where it was.
            currentPage = lastPage;
            mineQuoteAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            //设置加载更多失败
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            mineQuoteAdapter.loadMoreFail();
        }
    }

    @Override
    public void sucEvent(String msg) {
        toast(msg);
        // After a successful action such as a cancel, the list is reloaded from page one to show
        // the change.
        queryquoteList(true);
    }

    @Override
    public void failEvent(String msg) {
        toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns RESULT_OK, whatever the request code, makes the list reload from
        // page one.
        if (resultCode == RESULT_OK) {
            queryquoteList(true);
        }
    }
}
