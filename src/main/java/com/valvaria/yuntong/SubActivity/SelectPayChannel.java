/*
 * Lets the user pick a payment channel for a card top-up; only the UnionPay button proceeds, and
 * the other three show a not-supported message. Choosing UnionPay stores the channel in
 * StaticInformation.payChannel and fetches the amount rule for that channel. On success it opens
 * SelectChargeAmount with the rule in the "AmountRule" extra, and the stored channel is later sent
 * with the order. A missing login returns the user to login before any button is set up.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.CodeHelper.PAY_CHANNEL;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckAmountRule;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_AmountRule;

public class SelectPayChannel extends BaseActivity {
	private EtcCard etcCard;
	private int iAmount = 100;
	private EditText tbxChargeAmount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_pay_channel);
		super.onCreate(savedInstanceState); 
		SetHeadFlag(13);
        
        // Both the user and the name must be present, because later screens send the name with
        // each request.
        if(StaticInformation.LOGIN_USER == null || StaticInformation.LOGIN_USER.UserName == null){
        	ExitToLogin();
			return;
		}
        
    	iAmount = StaticInformation.iAmount;
    	etcCard = StaticInformation.etcCard;
    	// Without a card, the buttons get no listeners.
    	if(etcCard == null) return;
    	
    	ImageButton btnAlipay = (ImageButton) findViewById(R.id.btnAlipay);
    	ImageButton btnCFT = (ImageButton) findViewById(R.id.btnCFT);
    	ImageButton btnWeiXinZF = (ImageButton) findViewById(R.id.btnWeiXinZF);
    	ImageButton btnZGYL = (ImageButton) findViewById(R.id.btnZGYL);
    	
    	btnAlipay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "暂不支持", Toast.LENGTH_SHORT).show();
				
			}
		});
    	btnCFT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "暂不支持", Toast.LENGTH_SHORT).show();				
			}
		});
    	btnWeiXinZF.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "暂不支持", Toast.LENGTH_SHORT).show();				
			}
		});
    	btnZGYL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chargeOnClick((byte) PAY_CHANNEL.UNION_PAY.getCode());
			}
		});
	}
	
	/**
	 * Stores the channel before the request so that the order built in SelectChargeAmount uses the
	 * same one. A failed reply shows its description and returns to login only when it reports
	 * that the user is not logged in.
	 */
	public void chargeOnClick(final byte payChannel) {
		StaticInformation.payChannel = payChannel;
		final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setCanceledOnTouchOutside(false);
		
		// The progress dialog opens in onPreExecute and is cancelled as soon as the reply arrives,
		// whether it succeeded or not.
		new Trans_AmountRule(){
			@Override
			protected void onPreExecute() {
				m_ProgressDialog.setTitle("正在处理");
			    m_ProgressDialog.setMessage("请稍等……");
			    m_ProgressDialog.show();
			}

			@Override
			protected void onPostExecute(TransAck ackAirTrans) {
				m_ProgressDialog.cancel();
				if (ackAirTrans.getCode() == 0) {
					CommAckAmountRule amountRule = (CommAckAmountRule) ackAirTrans.getAckData("AmountRule");
					Intent intent = new Intent(getBaseContext(), SelectChargeAmount.class);
					intent.putExtra("AmountRule", amountRule);
					startActivity(intent);
				}else{
	                Toast.makeText(getApplicationContext(), ackAirTrans.getCodeDesc(), Toast.LENGTH_SHORT).show();
	                if(ackAirTrans.getCode() == TransAck.USER_NOT_LOGIN.getCode()){
	                	ExitToLogin();
	        		}
				}
			}
		}.execute(payChannel);
	}

}
