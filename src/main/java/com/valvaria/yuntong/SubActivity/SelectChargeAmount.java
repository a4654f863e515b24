/*
 * Lets the user choose a top-up amount for the card in StaticInformation.etcCard, checks it
 * against the CommAckAmountRule passed in the "AmountRule" extra, then creates an order and starts
 * payment. Rule amounts, the card balance and iAmount are in hundredths of a yuan and are divided
 * by 100 only for display. Preset buttons and typed input both end in the text watcher, which
 * validates the amount and sets iAmount. The charge button copies iAmount to
 * StaticInformation.iAmount before GenerOrder sends the order request. The reply's OrderID is kept
 * in a field so that onActivityResult can pass it to the recharge screen, or query the order, once
 * payment returns.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckAmountRule;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_GenerateOrder;
import com.valvaria.yuntong.Trans.Trans_OrderQuery;
import com.valvaria.yuntong.UpnpWap;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SelectChargeAmount extends BaseActivity {
	private EditText tbxChargeAmount;
	/**
	 * These are filled from a successful order reply. OrderExt feeds the UnionPay control, OrderID
	 * goes to the recharge screen or the order query, and PayOrderNo goes to the WAP page.
	 */
	String OrderExt;
	long OrderID;
	long PayOrderNo;
	CommAckAmountRule amountRule;
	/**
	 * Selected amount in hundredths of a yuan, starting at 100 (one yuan) until the watcher or a
	 * preset replaces it. The charge button will not proceed while it is 0.
	 */
	private int iAmount = 100;
	private final String mMode = "00";
	/**
	 * Amounts for the six shortcut buttons, set in onCreate and read later by their focus
	 * listeners.
	 */
	private int Amount1;
	private int Amount2;
	private int Amount3;
	private int Amount4;
	private int Amount5;
	private int Amount6;
	private TextView textView19;
	private EtcCard etcCard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_charge_amount);
		super.onCreate(savedInstanceState);
		SetHeadFlag(13);

		// Without a card in shared state nothing below runs, so the screen stays open with no
		// listeners attached.
		etcCard = StaticInformation.etcCard;
		if(etcCard == null) return;
		// The rule supplies every limit used below; without it the screen closes at once.
		if(getIntent().getSerializableExtra("AmountRule")==null){
			this.finish();
			return;
		}
		amountRule = (CommAckAmountRule) getIntent().getSerializableExtra(
				"AmountRule");
		textView19 = (TextView) findViewById(R.id.textView19);
		NumberFormat AmountFormater = new DecimalFormat("#,###");
        // The maximum is shown in whole yuan with grouping, e.g. 500000 shows as "5,000".
        textView19.setText("*卡内金额最高限额" + AmountFormater.format(amountRule.getMaxAmount()/100)+"元。");

		final Button btnCharge = (Button) findViewById(R.id.btnCharge);
		tbxChargeAmount = (EditText) findViewById(R.id.tbxChargeAmount);
		tbxChargeAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The label is reset to the confirm text on every edit so that an earlier error
				// message does not linger.
				btnCharge.setText("确定");
				String input = s.toString().trim();
				double userInputAmount = 0;
				// Empty input disables the button and leaves the amount at 0, so the range check
				// below also replaces the label whenever the begin amount is positive.
				if (input.equals("") ) {
                    btnCharge.setEnabled(false);
                }else{
                    try {
                        // Grouping commas are stripped so that text written by SelectAmount, such
                        // as "1,000", parses. Text that still fails to parse counts as 0, although
                        // the button is re-enabled before the checks below run.
                        userInputAmount = Double.parseDouble(input.replaceAll(",",""));
					} catch (Exception e) {
						// non-numeric input counts as 0
					}
                    btnCharge.setEnabled(true);
                }
                
				// Converts yuan to hundredths to match the rule, e.g. "75.5" becomes 7550.
				userInputAmount = userInputAmount * 100;
				// Checks run in order: absolute range, then room left on the card, then the step.
				// The first check that fails disables the button and shows why.
				if (userInputAmount > amountRule.getMaxAmount()
						|| userInputAmount < amountRule.getBeginAmount()) {
					btnCharge.setEnabled(false);
					btnCharge.setText("充值金额不能超过上限"
							+ String.valueOf(amountRule.getMaxAmount() / 100)
							+ "元或小于"
							+ String.valueOf(amountRule.getBeginAmount() / 100)
							+ "元");
				}else if(StaticInformation.etcCard.iBalance + userInputAmount > amountRule.getMaxAmount()){
					btnCharge.setEnabled(false);
					btnCharge.setText("充值后卡内余额不能超过上限"
							+ String.valueOf(amountRule.getMaxAmount() / 100)
							+ "元");
				}else{
					// The amount must equal begin plus a whole number of steps. With begin 5000
					// and step 5000, 7500 leaves a remainder of 2500 and is rejected, while 10000
					// leaves 0 and passes.
					if((userInputAmount - amountRule.getBeginAmount())*1.0%amountRule.getStepAmount()!=0){
						btnCharge.setEnabled(false);
						btnCharge.setText("充值金额必须是"
								+ String.valueOf(amountRule.getStepAmount() / 100)
								+ "元的整数倍");
					}

					// The cast drops any fraction below one hundredth.
					iAmount = (int) userInputAmount;
				}
			}
		});

		// tbxChargeAmount根据焦点改变边框颜色
		final RelativeLayout rlInputAmount = (RelativeLayout) findViewById(R.id.rlInputAmount);
		final TextView lbOtherAmount = (TextView) findViewById(R.id.lbOtherAmount);
		tbxChargeAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// 此处为得到焦点时的处理内容
							rlInputAmount.setBackground(new ColorDrawable(Color.parseColor("#ee7700")));
							lbOtherAmount.setTextColor(Color.parseColor("#ee7700"));
						} else {
							// 此处为失去焦点时的处理内容
							rlInputAmount.setBackground(new ColorDrawable(Color.parseColor("#efefef")));
							lbOtherAmount.setTextColor(Color.parseColor("#494b4c"));
						}
					}
				});
		// 设置"其他金额"hint
		lbOtherAmount.setHint("大于"
				+ String.valueOf(amountRule.getBeginAmount() / 100) + "  小于"
				+ String.valueOf(amountRule.getMaxAmount() / 100));

		// 设置常用金额
		Button btn50 = (Button) findViewById(R.id.btn50);
		Button btn100 = (Button) findViewById(R.id.btn100);
		Button btn200 = (Button) findViewById(R.id.btn200);
		Button btn300 = (Button) findViewById(R.id.btn300);
		Button btn500 = (Button) findViewById(R.id.btn500);
		Button btn1000 = (Button) findViewById(R.id.btn1000);

		// The first shortcut is the rule's minimum and the others are 2, 4, 6, 10 and 20 steps, so
		// their amounts come from the rule, not from the button ids. Each button is disabled only
		// when it exceeds the maximum; the balance limit is checked later by the watcher.
		Amount1 = amountRule.getBeginAmount();
		btn50.setText(String.valueOf(Amount1 / 100) + "元");
		if (Amount1 > amountRule.getMaxAmount()) {
			btn50.setEnabled(false);
		}
		// A preset is chosen when its button gains focus, not on click. SelectAmount writes the
		// text, which runs the watcher and revalidates the choice.
		btn50.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount1);
				}
			}
		});
		Amount2 = amountRule.getStepAmount() * 2;
		btn100.setText(String.valueOf(Amount2 / 100) + "元");
		if (Amount2 > amountRule.getMaxAmount()) {
			btn100.setEnabled(false);
		}
		btn100.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount2);
				}
			}
		});
		Amount3 = amountRule.getStepAmount() * 4;
		btn200.setText(String.valueOf(amountRule.getStepAmount() * 4 / 100) + "元");
		if (Amount3 > amountRule.getMaxAmount()) {
			btn200.setEnabled(false);
		}
		btn200.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount3);
				}
			}
		});
		Amount4 = amountRule.getStepAmount() * 6;
		btn300.setText(String.valueOf(Amount4 / 100) + "元");
		if (Amount4 > amountRule.getMaxAmount()) {
			btn300.setEnabled(false);
		}
		btn300.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount4);
				}
			}
		});
		Amount5 = amountRule.getStepAmount() * 10;
		btn500.setText(String.valueOf(Amount5 / 100) + "元");
		if (Amount5 > amountRule.getMaxAmount()) {
			btn500.setEnabled(false);
		}
		btn500.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount5);
				}
			}
		});
		Amount6 = amountRule.getStepAmount() * 20;
		btn1000.setText(String.valueOf(Amount6 / 100) + "元");
		if (Amount6 > amountRule.getMaxAmount()) {
			btn1000.setEnabled(false);
		}
		btn1000.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && v.isEnabled()) {
					// 此处为得到焦点时的处理内容
					SelectAmount(Amount6);
				}
			}
		});




		btnCharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Keeps an amount of 0 from reaching the order request.
				if(iAmount==0){
					return;
				}
				
				// GenerOrder reads the amount from shared state, so it must be stored first.
				StaticInformation.iAmount = iAmount;
				GenerOrder();
			}

		});
	}

	/**
	 * Sets the amount and writes it in yuan with grouping and up to two decimals, e.g. 123450
	 * becomes "1,234.5". The setText call fires the watcher, which re-parses the text and sets
	 * iAmount again.
	 */
	public void SelectAmount(int amount) {
		iAmount = amount;
		NumberFormat AmountFormater = new DecimalFormat("#,###.##");
		tbxChargeAmount.setText(AmountFormater.format(amount / 100.0));
	}

	/**
	 * Both branches send the same eleven request arguments and differ only in how payment starts
	 * once the order exists. The last argument is the OBU device serial when RechargeWay is 0 and
	 * empty otherwise. The dialog is cancelled first in onPostExecute, so it closes on either
	 * outcome.
	 */
	private void GenerOrder() {
		final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		// A login name equal to this fixed value takes the WAP page route; any other name uses the
		// UnionPay control.
		if (StaticInformation.LOGIN_USER.UserName.equals("FFFFFFFFFFF")) {
			new Trans_GenerateOrder() {
				@Override
				protected void onPreExecute() {
					m_ProgressDialog.setTitle("正在创建订单");
					m_ProgressDialog.setMessage("请稍等……");
					m_ProgressDialog.show();
				}

				@Override
				protected void onPostExecute(TransAck ackAirTrans) {
					m_ProgressDialog.cancel();
					if (ackAirTrans.getCode() == 0) {
						// The reply fields are kept in members because the payment result arrives
						// later, in onActivityResult.
						OrderID = (Long) ackAirTrans.getAckData("OrderID");
						OrderExt = ackAirTrans.getAckData("OrderExt").toString();
						PayOrderNo = (Long) ackAirTrans.getAckData("PayOrderID");

						WapPay(PayOrderNo);
					} else {
						Toast.makeText(getApplicationContext(),
								ackAirTrans.getCodeDesc(), Toast.LENGTH_SHORT)
								.show();
						// A not-logged-in reply shows its message and then returns the user to
						// login.
						if (ackAirTrans.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
							ExitToLogin();
						}
					}
				}
			}.execute(
					(byte) 1,
					StaticInformation.payChannel,
					StaticInformation.etcCard.cardIssueBaseInfo.iCardType,
					StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId,
					StaticInformation.iAmount,
					StaticInformation.LOGIN_USER.UserName,
					StaticInformation.etcCard.iBalance,
					StaticInformation.etcCard.cardIssueBaseInfo.iVersion,
					StaticInformation.etcCard.cardIssueBaseInfo.iUserType,
					StaticInformation.RechargeWay, StaticInformation.RechargeWay == 0 ? StaticInformation.obuDevice.GetDeviceSN() : "");
		} else {
			new Trans_GenerateOrder() {
				@Override
				protected void onPreExecute() {
					m_ProgressDialog.setTitle("正在创建订单");
					m_ProgressDialog.setMessage("请稍等……");
					m_ProgressDialog.show();
				}

				@Override
				protected void onPostExecute(TransAck ackAirTrans) {
					m_ProgressDialog.cancel();
					if (ackAirTrans.getCode() == 0) {
						OrderID = (Long) ackAirTrans.getAckData("OrderID");
						OrderExt = ackAirTrans.getAckData("OrderExt").toString();

                        // OrderExt from the reply is given to the UnionPay control as its order
                        // data, and the outcome comes back through onActivityResult.
                        UPPayAssistEx.startPay(SelectChargeAmount.this, null, null, OrderExt, mMode);
					} else {
						Toast.makeText(getApplicationContext(),
								ackAirTrans.getCodeDesc(), Toast.LENGTH_SHORT)
								.show();
						if (ackAirTrans.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
							ExitToLogin();
						}
					}
				}
			}.execute(
					(byte) 1,
					StaticInformation.payChannel,
					StaticInformation.etcCard.cardIssueBaseInfo.iCardType,
					StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId,
					StaticInformation.iAmount,
					StaticInformation.LOGIN_USER.UserName,
					StaticInformation.etcCard.iBalance,
					StaticInformation.etcCard.cardIssueBaseInfo.iVersion,
					StaticInformation.etcCard.cardIssueBaseInfo.iUserType,
					StaticInformation.RechargeWay, StaticInformation.RechargeWay == 0 ? StaticInformation.obuDevice.GetDeviceSN() : "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 银联支付
		if (requestCode == 10) {
			
			// Request code 10 is read as the UnionPay result, which is carried in the "pay_result"
			// extra. A null intent is ignored.
			if (data == null) {
				return;
			}

			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// RechargeWay 0 goes to Recharge and any other value goes to RechargeByNFC. Both
				// screens receive OrderID, and this screen finishes.
				if(StaticInformation.RechargeWay == 0){
					Intent intent = new Intent(SelectChargeAmount.this,Recharge.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("OrderID", OrderID);
					startActivity(intent);
					finish();
				}else{
					Intent intent = new Intent(SelectChargeAmount.this,RechargeByNFC.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("OrderID", OrderID);
					startActivity(intent);
					finish();
				}
			} else if (str.equalsIgnoreCase("fail")) {
				// On failure or cancel, the order is queried by OrderID and user name; only
				// failure shows a message.
				new Trans_OrderQuery().execute(OrderID,
						StaticInformation.LOGIN_USER.UserName);
				Toast.makeText(getApplicationContext(), "对不起，您的付款未成功！",
						Toast.LENGTH_SHORT).show();
			} else if (str.equalsIgnoreCase("cancel")) {
				new Trans_OrderQuery().execute(OrderID,
						StaticInformation.LOGIN_USER.UserName);
			}
		}

		// WAP支付
		if (requestCode == 11) {
			// Request code 11 comes from the WAP page started by WapPay. Only result code 1 counts
			// as paid, and any other result is ignored.
			if (resultCode == 1) {
				if(StaticInformation.RechargeWay == 0){
					Intent intent = new Intent(SelectChargeAmount.this,Recharge.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("OrderID", OrderID);
					startActivity(intent);
					finish();
				}else{
					Intent intent = new Intent(SelectChargeAmount.this,RechargeByNFC.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("OrderID", OrderID);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	/**
	 * Opens the WAP payment page with the pay order number under the "OrderID" key and waits for
	 * its result on request code 11.
	 */
	public void WapPay(long PayOrderNo) {
		Intent intent = new Intent(this, UpnpWap.class);
		intent.putExtra("OrderID", PayOrderNo);
		startActivityForResult(intent, 11);
	}
}
