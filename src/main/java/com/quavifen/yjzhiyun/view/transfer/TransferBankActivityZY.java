/*
 * Shows a list of banks loaded through a presenter and hands the tapped entry back to the calling
 * screen. initListener sets the title, creates the adapter over an empty list and registers the
 * row and back handlers. initData asks the presenter for the banks, and sucfindAccountBank
 * installs the returned list in both the field and the adapter. A tap puts that row's entry in the
 * result intent and finishes with RESULT_OK.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.OpenBankdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.mvp.bank_list.BankListContract;
import com.quavifen.yjzhiyun.mvp.bank_list.BankListModel;
import com.quavifen.yjzhiyun.mvp.bank_list.BankListPresent;

import java.util.ArrayList;

public class TransferBankActivityZY extends ZYBaseRActivity<BankListContract.BankListPresent>
    implements BankListContract.BankListView {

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

  private OpenBankdapter openBankdapter;
  /**
   * Replaced by the loaded list, so that a click position indexes the same list the adapter is
   * showing.
   */
  private ArrayList<OpenBank.ListBean> mList;

  @Override
  protected BankListContract.BankListPresent onLoadPresenter() {
    return new BankListPresent(new BankListModel());
  }

  @Override
  protected void initData() {
    getPresenter().findAccountBank();
  }

  @Override
  protected void initListener() {

    tvTitle.setText("智运开户银行");

    mList = new ArrayList<>();
    openBankdapter = new OpenBankdapter(mList);
    rvBusinessType.setAdapter(openBankdapter);
    openBankdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Intent intent = new Intent();
               // The entry is cast to Parcelable to go into the intent, so OpenBank.ListBean must
               // implement it; the caller reads it back under "open_bank_det".
               intent.putExtra("open_bank_det", (Parcelable) mList.get(position));
               setResult(Activity.RESULT_OK,intent);
               finish();
             }
         }
    );

    ivBtnBack.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_business_type;
  }

  @Override
  protected void otherViewClick(View view) {
    switch (view.getId()) {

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
  public void sucfindAccountBank(ArrayList<OpenBank.ListBean> mList) {
    // The field is updated together with the adapter; if it were not, the click handler would
    // index the first, empty list.
    this.mList = mList;
    openBankdapter.setNewData(this.mList);
  }

  @Override
  public void Fail(String msg) {
    // On failure only a toast is shown, and whatever list is on screen stays.
    toast(msg);
  }
}
