/*
 * Shows the details of one transfer record passed in by the launching screen. initData reads the
 * record from the intent, copies its fields into text views, and loads a bank image only when the
 * record names one. initListener sets the title and routes the back button through the base
 * class's click handling to otherViewClick, which finishes the activity.
 */
package com.quavifen.yjzhiyun.view.transfer;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class TransferDetailsActivityZY extends ZYBaseActivity{

  @BindView(R.id.iv_btn_back)
  ImageView ivBtnBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.tv_transfer_date)
  TextView tvTransferDate;
  @BindView(R.id.tv_transfer_account)
  TextView tvTransferAccount;
  @BindView(R.id.tv_transfer_name)
  TextView tvTransferName;
  @BindView(R.id.tv_transfer_bank)
  TextView tvTransferBank;
  @BindView(R.id.tv_transfer_money_type)
  TextView tvTransferMoneyType;
  @BindView(R.id.tv_transfer_money)
  TextView tvTransferMoney;
  @BindView(R.id.tv_transfer_remark)
  TextView tvTransferRemark;
  @BindView(R.id.iv_bank_image)
  ImageView ivBankImage;
  @BindView(R.id.tv_bank_name)
  TextView tvBankName;
  @BindView(R.id.tv_card_no)
  TextView tvCardNo;
  @BindView(R.id.tv_card_user)
  TextView tvCardUser;

  private TransferBean.ListBean bean;

  /**
   * Left empty; this screen needs no shared setup here.
   */
  @Override
  protected void initCommonData() {

  }

  @Override
  protected void initData() {
    // The key "101" must match the one TransferHistoryActivityZY uses when it starts this screen;
    // without that extra the bean is null and the next lines throw.
    bean = getIntent().getParcelableExtra("101");

    tvTransferDate.setText(bean.getTransactionDate());
    tvTransferAccount.setText(bean.getAccountNum());
    tvTransferName.setText(bean.getNameOfPayer());
    tvTransferBank.setText(bean.getDraweeBank());
    tvTransferMoneyType.setText(bean.getCurrency());
    // String.valueOf turns the amount into text before it is shown.
    tvTransferMoney.setText(String.valueOf(bean.getAmount()));
    tvTransferRemark.setText(bean.getNote());
    tvCardUser.setText(bean.getCardholder());
    tvCardNo.setText(bean.getCardNum());
    tvBankName.setText(bean.getPlatformBank());
    // The image request is skipped when getReserved3 is empty, so the base URL alone is never
    // requested.
    if (!KeyUtil.isEmpty(bean.getReserved3())){
      // The image address is the base image URL followed by the stored path, e.g. BASE_IMG_URL +
      // "a.png", and it loads into ivBankImage with the library's small-image options.
      Glide.with(this).load(UrlHelper.BASE_IMG_URL+bean.getReserved3())
          .apply(ImageUtils.getRequestOptionsLittle())
          .into(ivBankImage);
    }
  }

  @Override
  protected void initListener() {
    tvTitle.setText("转账明细");
    ivBtnBack.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_transfer_details;
  }

  @Override
  protected void otherViewClick(View view) {

    switch (view.getId()){
      case R.id.iv_btn_back:
        finish();
        break;
    }
  }
}
