/*
 * Offers the ways to read the card for a recharge. The NFC button only shows a coming-soon
 * message, while the Bluetooth button sets StaticInformation.RechargeWay to 0 and opens
 * PersonInfoView. RechargeWay 0 later makes the order include the OBU device serial and sends a
 * paid order to the Recharge screen.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;

public class SelectRechargeWay extends BaseActivity {
	Boolean HasOrder = false;
	OrderInfo OrderInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_recharge_way);
		super.onCreate(savedInstanceState);
		SetHeadFlag(13);
		
		// An optional "orderInfo" extra is passed on unchanged to the next screen. BaseOper
		// defaults to 0 and is forwarded as "Oper".
		if(getIntent().getExtras().get("orderInfo") != null){
			HasOrder = true;
			OrderInfo = (OrderInfo) getIntent().getExtras().get("orderInfo");
		}
		final int BaseOper = getIntent().getIntExtra("BaseOper", 0);
		
		Button btnReadNFC = (Button) findViewById(R.id.btnReadNFC);
		btnReadNFC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "NFC功能即将推出，敬请期待！", Toast.LENGTH_LONG).show();
			}
		});

		Button btnReadBT = (Button) findViewById(R.id.btnReadBT);
		btnReadBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				StaticInformation.RechargeWay = 0;
				
				Intent intent = new Intent(getBaseContext(), PersonInfoView.class);
				intent.putExtra("Oper", BaseOper + 0);
				if(HasOrder){
					intent.putExtra("orderInfo", OrderInfo);					
				}
				startActivity(intent);
			}
		});
	}


}
