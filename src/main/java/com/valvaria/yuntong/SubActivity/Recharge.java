/*
 * Shows a paid order and writes it onto the card over Bluetooth. The order ID from the launching
 * intent is sent to the server, and the reply fills the labels and sets OrderStatus. The card is
 * then read through the OBU device, and if its inner ID matches the order's card number,
 * OrderStatus picks a fresh recharge, exception processing or a message only. The order query,
 * card listener and device listener all call back asynchronously and share orderInfo, OrderStatus,
 * OrderID and the StaticInformation globals. Most outcomes end in JumpRechargeResult, or in
 * ExitToLogin when the server reports the user is not logged in.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.comm.device.DeviceListener;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_ExceptProcess;
import com.valvaria.yuntong.Trans.Trans_InitRecharge;
import com.valvaria.yuntong.Trans.Trans_OrderQuery;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Recharge  extends BaseActivity {
	long OrderID;
	ImageView imgPayChannel;
	ImageView imgPrompt;
	TextView  lbPayTitle;
	TextView  lbPayChannel;
	TextView  lbAmount;
	TextView  lbChargeWay;
	TextView  lbCardNo;
	TextView  lbStatus;
	ProgressBar pbar; 
	Button btnRetry;
	/**
	 * Copied from orderInfo.Status in the query callback, then compared with ORDER_STATUS codes
	 * there and again in OnReadedCard to choose the path.
	 */
	byte OrderStatus;
	
	Handler mHander;
	YunTongCardHelper  _cardHelper;
	Boolean bCanRecharge=false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate already finds the
		// views in place.
		setContentView(R.layout.activity_recharge);
		super.onCreate(savedInstanceState);
		SetHeadFlag(FLAG_HEAD_TITLE);
		// The order query needs the user name, so without one the screen leaves for login before
		// any views or listeners are set up.
		if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null)
		{
			ExitToLogin();
			return;
		}
		imgPayChannel =(ImageView)findViewById(R.id.imgPayChannel);
		imgPrompt =(ImageView)findViewById(R.id.imgPrompt);
		lbPayTitle=(TextView)findViewById(R.id.lbPayTitle);
		lbPayChannel=(TextView)findViewById(R.id.lbPayChannel);
		lbAmount=(TextView)findViewById(R.id.lbAmount);
		lbChargeWay=(TextView)findViewById(R.id.lbChargeWay);
		lbCardNo =(TextView)findViewById(R.id.lbCardNo);
		lbStatus=(TextView)findViewById(R.id.lbStatus);
		btnRetry=(Button)findViewById(R.id.btnRetry);
		pbar=(ProgressBar)findViewById(R.id.pbar);
		
		// Retry only restarts the card read; the order is not queried again, so the OrderStatus
		// from the first reply still decides what happens after the read.
		btnRetry.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				lbStatus.setText("正在验卡，请稍候...");
				lbStatus.setVisibility(View.VISIBLE);
				pbar.setVisibility(View.VISIBLE);
				btnRetry.setVisibility(View.GONE);
				_cardHelper.Readcard();
			}
			
		});

		Intent intent=this.getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras with a long "OrderID"; Bundle.getLong returns 0
		// when the key is absent.
		OrderID=bundle.getLong("OrderID");
		_transOrderQuery=new Trans_OrderQuery () {

			@Override
			protected void onPostExecute(TransAck ack) {
				
				// Code 0 means the query succeeded and the ack holds an "OrderInfo" entry.
				if (ack.getCode() == 0) {
					orderInfo = (OrderInfo)ack.getAckData("OrderInfo");
					OrderStatus= orderInfo.Status;
					
					// Only channels 1 and 3 set an icon and label; any other value keeps whatever
					// the layout shows.
					if(orderInfo.PayChannel==1) 
					{
						imgPayChannel.setImageResource(R.mipmap.pay_alipay);
						lbPayChannel.setText("支付宝");
					}
					if(orderInfo.PayChannel==3)
					{
						imgPayChannel.setImageResource(R.mipmap.pay_zgyl);
						lbPayChannel.setText("中国银联");
					}
					NumberFormat fmt=new DecimalFormat("##0.00");
					// Amount is in hundredths. For example, 12345 shows as "123.45". With the
					// "##0.00" pattern, 50 shows as "0.50", with a leading zero.
					lbPayTitle.setText("充值金额 "+fmt.format(orderInfo.Amount/100.0)+" 元");
					lbAmount.setText(fmt.format(orderInfo.Amount/100.0)+" 元");
					lbChargeWay.setText("蓝牙");
					lbCardNo.setText(orderInfo.CardNo);
					lbStatus.setText("正在验卡，请稍候...");
					btnRetry.setVisibility(View.GONE);
					pbar.setVisibility(View.VISIBLE);

					OrderStatus= orderInfo.Status;
					// Only these five statuses go on to read the card; any other status goes
					// straight to the result screen with no card access.
					if(OrderStatus==ORDER_STATUS.PAY_FINISH.getCode()||
							OrderStatus==ORDER_STATUS.RECHARGE_FAIL.getCode()||
							OrderStatus==ORDER_STATUS.RECHARGE_STATUS_UNKNOW.getCode()||
							OrderStatus==ORDER_STATUS.DOING_RECHARGE.getCode()||
							OrderStatus==ORDER_STATUS.ACK_STATUS_UNKNOW.getCode()
							)
					{
						lbStatus.setText("订单已支付，正在联接蓝牙...");
						pbar.setVisibility(View.VISIBLE);
						imgPrompt.setVisibility(View.VISIBLE);
						
						bCanRecharge=true;
						_cardHelper.Readcard();

					}
					else
					{
						JumpRechargeResult();
					}
				}
				else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode())
				{
					ExitToLogin();
				}
				else
				{
					// For any other failure the server's description is shown briefly before
					// moving to the result screen.
					pbar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
					JumpRechargeResult();	        	  
				}

			}

		};
		 // Created before the query executes, so the query callback can call Readcard on it.
		 _cardHelper = new YunTongCardHelper(StaticInformation.obuDevice,false);
		_cardHelper.setCardListener(new CardListener() {

			@Override
			public void OnReadCard(Object cardEvent) {		
				// The cast assumes the helper delivers an EtcCard; the work is posted to the UI
				// thread because it updates views.
				final EtcCard cdata= (EtcCard)cardEvent;
				  runOnUiThread(new Runnable() {	
					@Override
					public void run() {
						 OnReadedCard(cdata);
					}
				});
			
			
			}

			@Override
			public void OnDisconnect() {
				// Disconnect and error both switch to retry mode: progress hidden, retry button
				// shown, status label hidden.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imgPrompt.setVisibility(View.VISIBLE);
						lbStatus.setText("蓝牙联接断开,请重新连接！");
						btnRetry.setText("蓝牙联接断开,请重新连接！点击重试！");
						btnRetry.setVisibility(View.VISIBLE);
						lbStatus.setVisibility(View.GONE);
						pbar.setVisibility(View.GONE);
					}
				});
			
				
			}

			@Override
			public void OnRecharge(String msg) {
			
			}
		
			@Override
			public void OnError(final ReturnBase errInfo) {
				String msg = "发生错误:"+errInfo.getErrorMsg();
			
				   runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
								imgPrompt.setVisibility(View.VISIBLE);
								lbStatus.setText("充值发生错误,请重新连接！");
								btnRetry.setText("蓝牙联接断开,请重新连接！点击重试！");
								btnRetry.setVisibility(View.VISIBLE);
								lbStatus.setVisibility(View.GONE);
								pbar.setVisibility(View.GONE);
						}
					});
			}
        	
		});
		// Starts the order query; its result arrives in the onPostExecute defined above.
		_transOrderQuery.execute(OrderID,StaticInformation.LOGIN_USER.UserName);
		
		

	}
	
	private void CallReadCard(){
		_cardHelper.Readcard();
		
	}

	private void OnReadedCard(EtcCard cardEvent)
	{
		// orderInfo comes from the query callback, and card reads start only from that callback or
		// the retry button. On a mismatch no retry button appears and no transaction runs.
		if(!cardEvent.cardIssueBaseInfo.strCardInnerId.equals(orderInfo.CardNo))
		{
			  imgPrompt.setVisibility(View.VISIBLE);
			  pbar.setVisibility(View.GONE);
		      lbStatus.setText("卡号不一致，请使用正确的卡！");
		}
		else
		  {
			        if(OrderStatus==ORDER_STATUS.PAY_FINISH.getCode()||
							OrderStatus==ORDER_STATUS.RECHARGE_FAIL.getCode()||
							OrderStatus==ORDER_STATUS.RECHARGE_STATUS_UNKNOW.getCode()||
							OrderStatus==ORDER_STATUS.DOING_RECHARGE.getCode()||
							OrderStatus==ORDER_STATUS.ACK_STATUS_UNKNOW.getCode()
							)
					{
			              bCanRecharge=true;
			              lbStatus.setText("正在处理，请稍候...");
			              pbar.setVisibility(View.VISIBLE);
						
						// For example, PAY_FINISH or RECHARGE_FAIL starts a new recharge and
						// ACK_STATUS_UNKNOW only shows a message. DOING_RECHARGE and
						// RECHARGE_STATUS_UNKNOW fall to exception processing.
						if(OrderStatus==ORDER_STATUS.PAY_FINISH.getCode()||OrderStatus==ORDER_STATUS.RECHARGE_FAIL.getCode() )
						{
							CallInitRecharge();
						}
						else if(OrderStatus==ORDER_STATUS.ACK_STATUS_UNKNOW.getCode())
						{
							
							lbStatus.setText("该笔交易因在充值中发生无法自助处理的错误被确认为可疑交易,请到网点进行人工处理。");
							
						}
						else
						{
							CallExceptRecharge();
						}
					}                
			  
		  }
		
	}
	/**
	 * The isFinishing check stops a second call from opening the result screen again, for example
	 * OnError followed by OnDisConnect from the device. After the first call, finish() makes
	 * isFinishing true.
	 */
	private void JumpRechargeResult()
	{
		
 		if (!isFinishing()) {
			Intent intent = new Intent(Recharge.this, RechargeResult.class);
			// CLEAR_TOP removes activities above an existing RechargeResult instance, so the
			// result screen is not stacked twice.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("orderNo",OrderID);
			startActivity(intent);  
			finish();
		}
		
	}
	private void CallInitRecharge(){
		
					    // The shared device's listener is replaced before LinkTo so that the
					    // connect event for this link reaches the recharge flow.
					    StaticInformation.obuDevice.setDeviceListener(new DeviceListener() {
							
							@Override
							public void OnExecuteFinish(byte[] result) {
								
							}
							
							@Override
							public void OnError(String err) {
								JumpRechargeResult();
							}
							
							@Override
							public void OnDisConnect() {
								runOnUiThread(new Runnable() {								
									@Override
									public void run() {
										JumpRechargeResult();
									}
								});
								
							}
							
							@Override
							public void OnConnect() {
								  // The recharge transaction starts only once the link is up,
								  // because the device object is one of its arguments.
								  imgPrompt.setVisibility(View.GONE);
								  lbStatus.setText("正在充值，请稍候...");
								  pbar.setVisibility(View.VISIBLE);
								  // Card details are read from StaticInformation.etcCard, not from
								  // the EtcCard given to OnReadedCard, so that global must
								  // describe the same card.
								  new Trans_InitRecharge()
								  {
									  @Override
									  protected void onPostExecute(TransAck ack) {
											
											// The link is dropped before leaving this screen, on
											// success and on failure alike.
											StaticInformation.obuDevice.DisLink();
											if (ack.getCode() == 0) {
												RechargeSuccess();
												return;
											
											}
											else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode())
											{
												ExitToLogin();
											}        	  
									       else {
												JumpRechargeResult();
											}
											

										}

									
									 
								  }.execute(
										  OrderID,
										  StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId,
										  (byte)StaticInformation.etcCard.cardIssueBaseInfo.iCardType,
										  StaticInformation.LOGIN_USER.UserName,
										  StaticInformation.obuDevice,
										  StaticInformation.etcCard.cardIssueBaseInfo.iVersion,
										  StaticInformation.etcCard.cardIssueBaseInfo.iCardNetWork,
										  StaticInformation.etcCard.cardIssueBaseInfo.iUserType,
										  StaticInformation.etcCard.cardIssueBaseInfo.strVehiclePlateNumber,
										  StaticInformation.etcCard.cardIssueBaseInfo.iVehiclePlateColor,
										  0,
										  StaticInformation.obuDevice.GetDeviceSN()
										  );
								
								
							}
						});
					    // LinkTo comes last, after the listener is registered, so no connect or
					    // error callback is missed.
					    StaticInformation.obuDevice.LinkTo();
	}
	private void CallExceptRecharge()
	{  

			    // Same pattern as CallInitRecharge: register the listener, then link, then run the
			    // transaction once connected.
			    StaticInformation.obuDevice.setDeviceListener(new DeviceListener() {
					
					@Override
					public void OnExecuteFinish(byte[] result) {
						
					}
					
					@Override
					public void OnError(String err) {
						JumpRechargeResult();
					}
					
					@Override
					public void OnDisConnect() {
						runOnUiThread(new Runnable() {								
							@Override
							public void run() {
								JumpRechargeResult();
							}
						  });
						
					}
					
					@Override
					public void OnConnect() {
						  imgPrompt.setVisibility(View.GONE);
						  lbStatus.setText("正在处理，请稍候...");
						  pbar.setVisibility(View.VISIBLE);
						  new Trans_ExceptProcess()
						  {
							  @Override
							  protected void onPostExecute(TransAck ack) {
									// The link is dropped before the result is handled, whatever
									// the outcome.
									StaticInformation.obuDevice.DisLink();
									if (ack.getCode() == 0) {
										// Unlike a recharge, success here leaves the cached card
										// balance as it is.
										ExceptionSuccess();
									}
									else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode())
									{
										ExitToLogin();
									}
									else
									{
										JumpRechargeResult();
									}

								}
								
							  
						  }.execute(OrderID,
								    StaticInformation.obuDevice,
								    StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId,
								    StaticInformation.etcCard.cardIssueBaseInfo.iVersion,
								    StaticInformation.etcCard.cardIssueBaseInfo.iCardNetWork,
								    StaticInformation.etcCard.cardIssueBaseInfo.iUserType,
								    0,
								    StaticInformation.obuDevice.GetDeviceSN());
						
						
					}
				});
			    StaticInformation.obuDevice.LinkTo();
	
				}
	   public void RechargeSuccess()
	   {
			lbStatus.setText("充值成功!");
			pbar.setVisibility(View.GONE);
			// The cached balance grows by the global StaticInformation.iAmount, not by
			// orderInfo.Amount. For example, 1000 plus 5000 gives 6000.
			StaticInformation.etcCard.iBalance+=StaticInformation.iAmount;
			StaticInformation.etcCard.listTransRecord=StaticInformation.etcCard.listTransRecord;
			JumpRechargeResult();			
	   	
	   }
	   

	   public void ExceptionSuccess()
	   {
			lbStatus.setText("异常处理成功了!");
			pbar.setVisibility(View.GONE);
			StaticInformation.etcCard.iBalance=StaticInformation.etcCard.iBalance;
			StaticInformation.etcCard.listTransRecord=StaticInformation.etcCard.listTransRecord;
			JumpRechargeResult();
			
	   }
	
	        /**
	         * Set only in the success branch of the query callback; OnReadedCard reads it without
	         * a null check.
	         */
	        private OrderInfo orderInfo;
	    	Trans_OrderQuery _transOrderQuery;
}
