/*
 * Shows one order fetched from the server and offers the follow-up action its status allows.
 * onCreate checks for a logged-in user, binds the views and button handlers, then calls
 * RefreshData, which queries the order, fills the labels and stores the reply in orderInfo. The
 * recharge and exception buttons read orderInfo, so they rely on a query having filled it.
 * Continue-pay hands a transaction number to the UnionPay plugin, whose result comes back through
 * onActivityResult and triggers a fresh query. Any server reply carrying the not-logged-in code
 * sends the user to the login screen.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.PAY_CHANNEL;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_ContinuePay;
import com.valvaria.yuntong.Trans.Trans_OrderQuery;
import com.valvaria.yuntong.Trans.Trans_RequestRefund;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderInfoDetail extends BaseActivity {

	private final String mMode = "01";
	
	private long OrderNo;
	private TextView lbAmount;
	private TextView lbStatus;
	private TextView lbTransTime;
	private TextView lbOrderID;
	private TextView lbCardNo;
	private TextView lbVehiclePlateNumber;
	private TextView lbPayChannel;
	private TextView lbInvoiceMessage;
	private Button btnRequestRefund;
	private Button btnRecharge;
	private Button btnExcept;
	private Button btnPayCheck;
	private Button btnContinuePay;
	OrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_info);
		super.onCreate(savedInstanceState);
		SetHeadFlag(13);

		// Without a logged-in user name the screen leaves before any view is bound; RefreshData
		// and onActivityResult both send LOGIN_USER.UserName with their query.
		if(StaticInformation.LOGIN_USER == null || StaticInformation.LOGIN_USER.UserName == null){
			ExitToLogin();
			return;
		}
		
		lbAmount = (TextView) findViewById(R.id.lbAmount);
		lbStatus = (TextView) findViewById(R.id.lbTranStatus);
		lbPayChannel = (TextView)findViewById(R.id.lbPayChannel);
		lbTransTime = (TextView) findViewById(R.id.lbTransTime);
		lbOrderID = (TextView) findViewById(R.id.lbOrderID);
		lbCardNo = (TextView) findViewById(R.id.lbCardNo);
		lbVehiclePlateNumber = (TextView) findViewById(R.id.lbVehiclePlateNumber);
		lbInvoiceMessage = (TextView)findViewById(R.id.lbInvoiceMessage);
		
		btnRequestRefund = (Button)findViewById(R.id.btnRequestRefund);
		btnRecharge = (Button)findViewById(R.id.btnRecharge);
		btnExcept = (Button)findViewById(R.id.btnExcept);
		btnPayCheck = (Button)findViewById(R.id.btnPayCheck);
		btnContinuePay = (Button)findViewById(R.id.btnContinuePay);
		
		// The order number comes from the "orderNo" extra of the launching intent and keys every
		// query, refund and continue-pay request below.
		OrderNo = getIntent().getExtras().getLong("orderNo");
		
		btnRequestRefund.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(OrderInfoDetail.this);
				builder.setTitle("操作确认");
				builder.setMessage("确定要将该订单申请退款！");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						// The refund request runs only after the user confirms; a spinner that
						// ignores outside touches covers the screen meanwhile, and a success
						// reloads the order so the status and buttons reflect the refund.
						final ProgressDialog m_ProgressDialog = new ProgressDialog(OrderInfoDetail.this);
						m_ProgressDialog.setCanceledOnTouchOutside(false);
						new Trans_RequestRefund() {

							@Override
							protected void onPreExecute() {
								m_ProgressDialog.setTitle("正在操作");
								m_ProgressDialog.setMessage("请稍等……");
								m_ProgressDialog.show();
							}

							@Override
							protected void onPostExecute(TransAck ack) {
								if(ack.getCode() == 0){
									m_ProgressDialog.cancel();
									Toast.makeText(getApplicationContext(), "退款申请成功！将在审核后退款。", 1).show();

									RefreshData();
								}else{
									m_ProgressDialog.cancel();
									Toast.makeText(getApplicationContext(), ack.getCodeDesc(), 0).show();
								}
								
								// 4105 sends the user back to the login screen
								if(ack.getCode() == TransAck.USER_NOT_LOGIN.getCode())
									ExitToLogin();
							}
							
						}.execute(OrderNo);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						return;
					}
				});
				builder.create();
				builder.show();
			}
			
		});
		btnRecharge.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The order amount is published in StaticInformation.iAmount and the order itself
				// is passed as an extra, both taken from orderInfo as last filled by a query.
				StaticInformation.iAmount = orderInfo.Amount;
				
				Intent intent = new Intent(getBaseContext(), SelectRechargeWay.class);
				intent.putExtra("BaseOper", 6);
				intent.putExtra("orderInfo", orderInfo);
				startActivity(intent);
			}
			
		});
		btnPayCheck.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				RefreshData();
			}
			
		});
		btnExcept.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Same hand-off as the recharge button except for the BaseOper value passed to
				// SelectRechargeWay.
				StaticInformation.iAmount = orderInfo.Amount;
				
				Intent intent = new Intent(getBaseContext(), SelectRechargeWay.class);
				intent.putExtra("orderInfo", orderInfo);
				intent.putExtra("BaseOper", 2);
				startActivity(intent);
			}
			
		});
		
		btnContinuePay.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				final ProgressDialog m_ProgressDialog = new ProgressDialog(OrderInfoDetail.this);
				m_ProgressDialog.setCanceledOnTouchOutside(false);
				new Trans_ContinuePay() {

					@Override
					protected void onPreExecute() {
						m_ProgressDialog.setTitle("正在创建订单");
						m_ProgressDialog.setMessage("请稍等……");
						m_ProgressDialog.show();
					}

					@Override
					protected void onPostExecute(TransAck ack) {
						// The spinner is closed before branching, so it comes down whatever the
						// reply code.
						m_ProgressDialog.cancel();
						if (ack.getCode() == 0) {
							long orderID = (Long) ack.getAckData("OrderID");
							// On success the reply's "OrderExt" entry is the transaction number
							// given to UPPayAssistEx.startPay; the payment outcome arrives later
							// in onActivityResult.
							String TN = ack.getAckData("OrderExt").toString();
							UPPayAssistEx.startPay(OrderInfoDetail.this, null, null, TN, "00");
						} else {
							// 4384: the order has already been paid
							if (ack.getCode() == 4384) {
								Toast.makeText(getApplicationContext(), "该订单已经支付成功！",
										Toast.LENGTH_SHORT).show();
								// The order is already paid, so a reload brings the status and
								// buttons up to date instead of starting a second payment.
								RefreshData();
							} else {
								Toast.makeText(getApplicationContext(), ack.getCodeDesc(), 0).show();
							}
						}
						if (ack.getCode() == TransAck.USER_NOT_LOGIN.getCode())
							ExitToLogin();
					}

				}.execute(OrderNo);
			}
			
		});
		
		RefreshData();
	}
	
	/**
	 * Queries the order by number and user name in a background task, then redraws labels and
	 * buttons from the reply; called on create, after a refund, from the pay-check button and from
	 * the already-paid path.
	 */
	private void RefreshData(){
		final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		new Trans_OrderQuery() {

			@Override
			protected void onPreExecute() {
				m_ProgressDialog.setTitle("正在操作");
				m_ProgressDialog.setMessage("请稍等……");
				m_ProgressDialog.show();
			}

			@Override
			protected void onPostExecute(TransAck ack) {
				if (ack.getCode() == 0) {
					m_ProgressDialog.cancel();
					orderInfo = (OrderInfo)ack.getAckData("OrderInfo");
					
					NumberFormat numbFormat = NumberFormat.getNumberInstance(Locale.CHINA);
					 numbFormat = NumberFormat.getCurrencyInstance();
					
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					java.text.DecimalFormat df = new java.text.DecimalFormat("￥#,##0.00"); 
					// Amount is held in hundredths, so dividing by 100 and formatting with
					// grouping gives, for example, 123456 -> ￥1,234.56.
					lbAmount.setText(df.format((double)orderInfo.Amount/100d));
					
					lbStatus.setText(ORDER_STATUS.GetByCode(orderInfo.Status).getCodeDesc());
					
					lbPayChannel.setText(PAY_CHANNEL.GetByCode(orderInfo.PayChannel).getCodeDesc());
					Date date = null;
					try {
						// TransDate and TransTime are joined and parsed as one yyyyMMddHHmmss
						// value, then shown again with dashes and colons.
						date = simpleDateFormat.parse(orderInfo.TransDate + orderInfo.TransTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					lbTransTime.setText(simpleDateFormat2.format(date));
					lbOrderID.setText(String.valueOf(orderInfo.OrderNo));
					lbCardNo.setText(orderInfo.CardNo);
					lbVehiclePlateNumber.setText(orderInfo.VehiclePlateNumber);
					// All five action buttons are hidden first, so a refresh never leaves a button
					// from an earlier status visible.
					btnRequestRefund.setVisibility(View.GONE);
					btnRecharge.setVisibility(View.GONE);
					btnExcept.setVisibility(View.GONE);
					btnPayCheck.setVisibility(View.GONE);
					btnContinuePay.setVisibility(View.GONE);
					// show only the action that fits the order status
					switch(orderInfo.Status){
					case 1:
					case 9:
						btnContinuePay.setVisibility(View.VISIBLE);
						break;
					
					case 2:
					case 4:
						btnRecharge.setVisibility(View.VISIBLE);
						break;
					case 3:
						// The two ideographic spaces indent the first line of the invoice message.
						lbInvoiceMessage.setText("\u3000\u3000" + orderInfo.InvoliceMessage);
						break;
					case 5:
					case 11:
						btnExcept.setVisibility(View.VISIBLE);
						break;
					case 10:
						btnPayCheck.setVisibility(View.VISIBLE);
						break;
					case 12:
						lbInvoiceMessage.setText("该笔交易因在充值中发生无法自助处理的错误被确认为可疑交易,请到网点进行人工处理。");
						break;
					default:
						break;
					}
					
				} else {
					m_ProgressDialog.cancel();
					Toast.makeText(getApplicationContext(), ack.getCodeDesc(), 0).show();
				}

				// This check runs after either branch, so a not-logged-in reply first shows its
				// description and then leaves for login.
				if (ack.getCode() == TransAck.USER_NOT_LOGIN.getCode())
					ExitToLogin();
			}

		}.execute(OrderNo, StaticInformation.LOGIN_USER.UserName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that carries no intent is ignored.
		if(data == null)
			return;
		// The payment outcome is read from the "pay_result" extra and compared case-insensitively
		// against success, fail and cancel; cancel does nothing.
		String payResult = data.getExtras().getString("pay_result");
		if(payResult.equalsIgnoreCase("success")){
			final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
			m_ProgressDialog.setCanceledOnTouchOutside(false);
			// A reported success is confirmed against the server: only when the queried status
			// equals PAY_FINISH does the screen move on to SelectRechargeWay with BaseOper 6, as
			// the recharge button does.
			new Trans_OrderQuery() {

				@Override
				protected void onPreExecute() {
					m_ProgressDialog.setTitle("正在操作");
					m_ProgressDialog.setMessage("正在确认支付结果，请稍等……");
					m_ProgressDialog.show();
				}

				@Override
				protected void onPostExecute(TransAck ack) {
					if (ack.getCode() == 0) {
						m_ProgressDialog.cancel();
						orderInfo = (OrderInfo)ack.getAckData("OrderInfo");
						
						if(orderInfo.Status == ORDER_STATUS.PAY_FINISH.getCode()){
							StaticInformation.iAmount = orderInfo.Amount;
							Intent intent = new Intent(getBaseContext(), SelectRechargeWay.class);
							intent.putExtra("BaseOper", 6);
							intent.putExtra("orderInfo", orderInfo);
							startActivity(intent);
						}
					} else {
						m_ProgressDialog.cancel();
						Toast.makeText(getApplicationContext(), ack.getCodeDesc(), 0).show();
					}

					if (ack.getCode() == TransAck.USER_NOT_LOGIN.getCode())
						ExitToLogin();
				}

			}.execute(OrderNo, StaticInformation.LOGIN_USER.UserName);
		}else if(payResult.equalsIgnoreCase("fail")){
			Toast.makeText(getApplicationContext(), "对不起，您的付款未成功！", 0).show();
		}else if(payResult.equalsIgnoreCase("cancel")){
			
		}
    }
	
}
