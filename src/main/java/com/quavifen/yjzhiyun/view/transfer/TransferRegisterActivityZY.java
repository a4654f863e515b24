/*
 * Runs a two-page transfer registration screen inside one activity, switching pages by visibility.
 * On start, the presenter is asked for the platform's bank accounts, and sucAccountBankList hands
 * them to the list adapter. The user must pick one account before nextSetp reveals the form page.
 * That form collects a date from a picker dialog, payer details, an amount, a remark and a
 * currency type returned by BusnessTypeActivityZY. submitTransfer validates the fields in order
 * and passes them to the presenter's transferRegister. On success, sucEvent reports RESULT_OK to
 * the caller and closes the screen.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.PlatformBankAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.mvp.transfer.TransferContract;
import com.quavifen.yjzhiyun.mvp.transfer.TransferModel;
import com.quavifen.yjzhiyun.mvp.transfer.TransferPresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.clause.BusnessTypeActivityZY;
import com.quavifen.yjzhiyun.widget.pickerview.TimePickerDialog;
import com.quavifen.yjzhiyun.widget.pickerview.data.Type;
import com.quavifen.yjzhiyun.widget.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransferRegisterActivityZY extends ZYBaseRActivity<TransferContract.TransferPresent> implements TransferContract.TransferView, OnDateSetListener {
    /**
     * Request code for the currency type picker; onActivityResult accepts a result only when it
     * carries this code.
     */
    private static final int REQ_CHOOSE_GOLDTYPE = 103;

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_transfer_last_page)
    LinearLayout llTransferLastPage;
    @BindView(R.id.tv_transferDate)
    TextView tvTransferDate;
    @BindView(R.id.ll_transferDate)
    LinearLayout llTransferDate;
    @BindView(R.id.et_transferAccount)
    EditText etTransferAccount;
    @BindView(R.id.et_transferBank)
    EditText etTransferBank;
    @BindView(R.id.et_transferName)
    EditText etTransferName;
    @BindView(R.id.ll_transferMoneyType)
    LinearLayout llTransferMoneyType;
    @BindView(R.id.tv_transferMoneyType)
    TextView tvTransferMoneyType;

    @BindView(R.id.et_transferMoney)
    EditText etTransferMoney;
    @BindView(R.id.tv_transferConfrim)
    TextView tvTransferConfrim;
    @BindView(R.id.ll_transfer_next_page)
    LinearLayout llTransferNextPage;
    /**
     * Starts empty and is replaced by sucAccountBankList; submitTransfer indexes it with the
     * selected list position.
     */
    private ArrayList<OpenBank.ListBean> bankList;
    @BindView(R.id.lv_platform_bank)
    ListView lvPlatformBank;
    private PlatformBankAdapter bankAdapter;
    /**
     * Shared with the adapter so it can mark the chosen row; the click handler keeps at most one
     * position in it.
     */
    private ArrayList<Integer> bankIntegers;
    TimePickerDialog mDialogAll;
    @BindView(R.id.et_transfer_remark)
    EditText etTransferRemark;
    /**
     * Stays null until the picker returns a type; submitTransfer then sends "01" in its place.
     */
    private CommonParameters.BeanListBean goldType;

    @Override
    protected TransferContract.TransferPresent onLoadPresenter() {
        return new TransferPresent(new TransferModel());
    }

    @Override
    protected void initData() {
        // The accounts arrive in sucAccountBankList on success, or the message arrives in Fail on
        // error.
        getPresenter().findAccountBank(6000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transfer_register;
    }

    @Override
    protected void initListener() {
        tvTitle.setText("转账登记");
        // The form page stays hidden until nextSetp confirms that an account is selected.
        showLastTransferPage();
        bankList = new ArrayList<>();
        bankIntegers = new ArrayList<>();
        // The adapter starts on the empty list and receives the fetched accounts later through
        // setBankList.
        bankAdapter = new PlatformBankAdapter(TransferRegisterActivityZY.this, bankList);
        bankAdapter.setBankInteger(bankIntegers);
        lvPlatformBank.setAdapter(bankAdapter);

        // single selection: keep only the last clicked bank position
        lvPlatformBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Clicking the already selected row keeps it selected, because a selection is
                // replaced and never toggled off.
                if (bankIntegers.size()>0){
                    if (bankIntegers.get(0)!=position){
                        bankIntegers.clear();
                        bankIntegers.add(position);
                    }
                    bankAdapter.setBankInteger(bankIntegers);
                    bankAdapter.notifyDataSetChanged();
                }else {
                    bankIntegers.add(position);
                    bankAdapter.setBankInteger(bankIntegers);
                    bankAdapter.notifyDataSetChanged();
                }

            }
        });

        // The dialog is built once here and reused each time showSelectTime runs.
        initDateDialog();


        // These five views share this activity as listener; otherViewClick tells them apart by
        // view id.
        ivBtnBack.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        llTransferDate.setOnClickListener(this);
        tvTransferConfrim.setOnClickListener(this);
        llTransferMoneyType.setOnClickListener(this);
    }

    private void initDateDialog() {
        // The offset 315360000000 ms is 3650 days, so picks are limited to about ten years either
        // side of the moment the dialog is built.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("装车时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 315360000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.color_white))
                .setToolBarTextColor(getResources().getColor(R.color.black_text))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.black_text))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.green))
                .setWheelItemTextSize(16)
                .build();
    }

    /**
     * Only one of the two page containers is visible at a time; these two methods are the only
     * places that swap them.
     */
    private void showLastTransferPage() {
        llTransferLastPage.setVisibility(View.VISIBLE);
        llTransferNextPage.setVisibility(View.GONE);
    }

    private void showNextTransferPage() {
        llTransferLastPage.setVisibility(View.GONE);
        llTransferNextPage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.tv_next_step://下一步
                nextSetp();
                break;
            case R.id.ll_transferDate:
                //日期选择
                showSelectTime();
                break;
            case R.id.tv_transferConfrim:
                //提交
                submitTransfer();
                break;
            case R.id.ll_transferMoneyType:
                //币种选择
                Intent intent = new Intent(this, BusnessTypeActivityZY.class);
                // The picker's answer comes back in onActivityResult under the extra key
                // "busness_type".
                intent.putExtra("send_choose_type", 2);
                startActivityForResult(intent, REQ_CHOOSE_GOLDTYPE);
                break;
        }
    }

    private void submitTransfer() {

        // Reads the selected account first; nextSetp already required a selection, so bankIntegers
        // holds one position when this page is shown.
        String openBankId = bankList.get(bankIntegers.get(0)).getId();
        String tvTransferDate = this.tvTransferDate.getText().toString().trim();
        String etTransferAccount = this.etTransferAccount.getText().toString().trim();
        String etTransferName = this.etTransferName.getText().toString().trim();
        String etTransferBank = this.etTransferBank.getText().toString().trim();
        String tvTransferMoneyType = this.tvTransferMoneyType.getText().toString().trim();
        String transferMoney = this.etTransferMoney.getText().toString().trim();
        String remark = this.etTransferRemark.getText().toString().trim();

        // Checks stop at the first empty field, in the order date, account, name, bank, amount.
        // The remark may stay empty, and an unset currency falls back to "01".
        if (KeyUtil.isEmpty(tvTransferDate)) {
            toast("请选择交易时间");
            return;
        }
        if (KeyUtil.isEmpty(etTransferAccount)) {
            toast("请输入付款人账号");
            return;
        }
        if (KeyUtil.isEmpty(etTransferName)) {
            toast("请输入付款人名称");
            return;
        }
        if (KeyUtil.isEmpty(etTransferBank)) {
            toast("请输入付款人开户行");
            return;
        }

        if (KeyUtil.isEmpty(transferMoney)) {
            toast("请选择交易金额");
            return;
        }
        // Text that is not a number, such as "1.2.3", is refused with a toast.
        Double etTransferMoney;
        try {
            // For example, the text "12.50" becomes 12.5 and is passed to the presenter as a
            // Double.
            etTransferMoney = Double.valueOf(transferMoney);
        } catch (NumberFormatException e) {
            toast("请输入正确的交易金额");
            return;
        }
        // The user id comes from SPUtils under the key "user_id"; success reaches sucEvent and
        // failure reaches Fail.
        getPresenter().transferRegister(
                openBankId,
                tvTransferDate,
                etTransferAccount,
                etTransferName,
                etTransferBank,
                goldType == null ? "01" : goldType.getKey(),
                etTransferMoney,
                remark,
                SPUtils.getInstance().getString("user_id"),
                6001
        );

    }

    private void nextSetp() {
        // Guards the switch to the form page: with no account selected, a toast is shown and the
        // list page stays visible.
        if (bankIntegers.size() <= 0) {
            toast("请选择平台账号");
            return;
        }

        showNextTransferPage();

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
    public void sucAccountBankList(ArrayList<OpenBank.ListBean> accountBankList) {

        // The field and the adapter now share the same list, so a clicked position indexes the
        // same entry in submitTransfer.
        bankList = accountBankList;

        bankAdapter.setBankList(bankList);
    }

    @Override
    public void sucEvent(String s) {
        // The caller receives RESULT_OK only after the presenter reports success.
        toast(s);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String err, int what) {
        toast(err);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves goldType and the displayed type unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CHOOSE_GOLDTYPE) {
                goldType = data.getParcelableExtra("busness_type");
                // The label shows the type's value, while submitTransfer sends its key.
                tvTransferMoneyType.setText(goldType.getValue());
            }

        }
    }


    private void showSelectTime() {
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The formatted text shown in tvTransferDate is exactly the string that submitTransfer
        // later sends as the date.
        String text = getDateToString(millseconds);
        tvTransferDate.setText(text);
    }

    /**
     * Formats in the device's default time zone and locale, to the second, although the picker
     * itself works in minutes.
     */
    SimpleDateFormat sf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
}
