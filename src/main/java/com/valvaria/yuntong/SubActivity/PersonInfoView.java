/*
 * Shows the ETC card read by a reader screen, in one of several modes chosen by the "Oper" extra.
 * onCreate checks the login for most modes, opens an NFC or Bluetooth reader activity for a
 * result, and shows the action button that belongs to the mode. onActivityResult takes the
 * returned EtcCard and hands it to ShowPernsolInfo, which fills in the card number, plate, balance
 * and transaction rows. ShowPernsolInfo then hides the charge buttons when the card is not bound
 * (modes 0/1) or does not match the order's card (modes 2, 3, 6, 7). The bind, correction and
 * phone-recharge handlers read cardData and orderInfo, so they depend on the read and on the
 * extras.
 */
package com.valvaria.yuntong.SubActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyAdapter.MySimpleAdapter;
import com.valvaria.yuntong.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PersonInfoView extends BaseActivity {

	private TextView tvCardId;
	private TextView tvCardVPNumber;		//车牌		
	private TextView tvCardBalance1;		//卡余额
	private ListView lvTransRecord;			//交易记录
	/**
	 * Backing rows for the transaction list. ShowPernsolInfo appends one map per record, holding
	 * "amount", "info", "time" and a layout id.
	 */
	private List<Map<String,Object>> listTransRecord = new ArrayList<Map<String,Object>>();
	private MySimpleAdapter adapterTransRecord;
	private Button btnFastCharge;			//快速充值按钮
	private Button btnBindCard;				//绑定卡片按钮
	private Button btnExcept;				//修正充值金额按钮
	private Button btnRepairCharge;			//电话充值按钮
	private RelativeLayout pnlError;		//错误提示面板
	private TextView tbxErrorMsg;			//错误提示信息标签
	/**
	 * Set in onActivityResult after a successful read. The bind button's duplicate check and
	 * BindCardActivity both read it.
	 */
	EtcCard cardData;
	int Oper;								//操作类型：偶数经蓝牙读卡，奇数经NFC读卡
	OrderInfo orderInfo;					//电话充值单信息，修正充值单信息
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_person_info);
		super.onCreate(savedInstanceState);
		
		// A logged-in user whose name is exactly this string gets header flag 5. Every other case,
		// including no user, gets 3.
		if(StaticInformation.LOGIN_USER!=null&&"FFFFFFFFFFF".equals(StaticInformation.LOGIN_USER.UserName)){
			SetHeadFlag(5);
		}
		else{
			SetHeadFlag(3);
		}
		setTitle("卡片信息");
		
		tvCardId = (TextView) findViewById(R.id.textView_detail_cardid);
		tvCardVPNumber = (TextView) findViewById(R.id.textView_detail_vp_number);
		tvCardBalance1 = (TextView) findViewById(R.id.textView_detail_balance1);
		lvTransRecord =  (ListView) findViewById(R.id.listView_detail_trans);
		btnFastCharge = (Button) this.findViewById(R.id.btnFastCharge); 
		btnExcept = (Button) this.findViewById(R.id.btnExcept); 
		btnBindCard = (Button) this.findViewById(R.id.btnBindCard); 
		btnRepairCharge = (Button) this.findViewById(R.id.btnRepairCharge); 
		pnlError=(RelativeLayout)findViewById(R.id.pnlError);
		tbxErrorMsg=(TextView)findViewById(R.id.tbxErrorMsg);
		
		// Without an "Oper" extra the screen has no mode, so it returns to login.
		if(getIntent().getExtras().get("Oper")==null){
			ExitToLogin();
			return;
		}
		
		Oper= getIntent().getExtras().getInt("Oper");
		// Modes 8 and 9 skip the login check. Every other mode needs LOGIN_USER with a non-null
		// UserName.
		if(!(Oper==8||Oper==9))
		{
			if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null)	{ExitToLogin(); return;}
		}
		// Odd modes 1 to 11 open NFCReader with request code 1. Modes 0, 2, 4, 6 and 10 open
		// BlueToothLink, and mode 8 opens BlueToothSearch, both with request code 2. Any other
		// value starts no reader, so no card is shown.
		if(Oper==1||Oper==3||Oper==5||Oper==7||Oper==9||Oper==11)
		{
			Intent intent = new Intent(this, NFCReader.class);
			startActivityForResult(intent, 1);
		}
		if(Oper==0||Oper==2||Oper==4||Oper==6||Oper==10)
		{
			Intent intent = new Intent(this, BlueToothLink.class);
			startActivityForResult(intent, 2);
		}
		if(Oper==8)
		{
			Intent intent = new Intent(this, BlueToothSearch.class);
			startActivityForResult(intent, 2);
		}
		
		// Buttons are shown in pairs: 0/1/8/9 fast charge, 2/3 correction, 4/5 bind, 6/7 phone
		// recharge. Modes 10 and 11 show none of them.
		if(Oper==0||Oper==1||Oper==8||Oper==9){btnFastCharge.setVisibility(View.VISIBLE);}
		if(Oper==2||Oper==3){btnExcept.setVisibility(View.VISIBLE);}
		if(Oper==4||Oper==5){btnBindCard.setVisibility(View.VISIBLE);}
		if(Oper==6||Oper==7){btnRepairCharge.setVisibility(View.VISIBLE);}
		//电话、修正充值
		if(Oper==2||Oper==3||Oper==6||Oper==7)
		{
			// Only the correction and phone-recharge modes read an order. ShowPernsolInfo compares
			// against orderInfo in exactly these modes, so it is not touched elsewhere.
			orderInfo=(OrderInfo)getIntent().getExtras().get("orderInfo");
		}
		
		btnFastCharge.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getBaseContext(),SelectPayChannel.class);
				startActivity(intent);
			}});
		
		btnExcept.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// RechargeWay 0 routes to Recharge and any other value to RechargeByNFC. Both
				// receive the order number as "OrderID".
				if(StaticInformation.RechargeWay==0)
				{
					Intent intent = new Intent(PersonInfoView.this,Recharge.class);
					intent.putExtra("OrderID", orderInfo.OrderNo);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(PersonInfoView.this,RechargeByNFC.class);
					intent.putExtra("OrderID", orderInfo.OrderNo);
					startActivity(intent);
				}
				
			}});
		
		// Same routing as the correction button, using the same order.
		btnRepairCharge.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {

				if(StaticInformation.RechargeWay==0)
				{
					Intent intent = new Intent(PersonInfoView.this,Recharge.class);
					intent.putExtra("OrderID", orderInfo.OrderNo);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(PersonInfoView.this,RechargeByNFC.class);
					intent.putExtra("OrderID", orderInfo.OrderNo);
					startActivity(intent);
				}
			}});
		
		new ProgressDialog(this);
		
		btnBindCard.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {

				// A card whose inner id already appears in StaticInformation.bindCards is refused
				// with a toast. Otherwise the whole card is passed to BindCardActivity.
				for(BindCard b:StaticInformation.bindCards)
				{
					if(b.CardNo.equals(cardData.cardIssueBaseInfo.strCardInnerId))
					{
						Toast.makeText(PersonInfoView.this.getApplicationContext(), "您已绑定过这张卡！", Toast.LENGTH_LONG).show();
						return;
					}
				}
				
				Intent intent = new Intent(PersonInfoView.this,BindCardActivity.class);
				intent.putExtra("CardData", cardData);
				startActivity(intent);
			}});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request codes 1 and 2 come from the reader launches in onCreate. Any other code closes
		// this screen.
		if(requestCode==1||requestCode==2)
		{
			// Result code 0 with card data is taken as a successful read; anything else closes this screen.
			if(resultCode==0&&data!=null)
			{
				// The card is kept here for the button handlers and also put in
				// StaticInformation.etcCard before the view is filled.
				cardData= (EtcCard) data.getExtras().get("CardData");
				StaticInformation.etcCard=cardData;
				ShowPernsolInfo(cardData);
			}
			else
			{
				finish();
			}
			
		}
		else{
			finish();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private void ShowPernsolInfo(EtcCard card) {

		// The rows list is not cleared here, so records are appended after any rows already in
		// listTransRecord.
		adapterTransRecord = new MySimpleAdapter(
				this,
				listTransRecord,
				new String[] { "amount", "info", "time" },
				new int[] {
						R.id.textView_item_trans_amount,
						R.id.textView_item_trans_info,
						R.id.textView_item_trans_time });
		lvTransRecord.setAdapter(adapterTransRecord);
		tvCardId.setText(card.cardIssueBaseInfo.strCardInnerId);
		tvCardVPNumber.setText(card.cardIssueBaseInfo.strVehiclePlateNumber);
		String city="";
		if(card.cardIssueBaseInfo.iCardNetWork==0x1f01)
		{
			city=city+"来自上海";
		}
		DecimalFormat myFormatter = new DecimalFormat("￥#,##0.00");

		// iBalance is in hundredths: 12345 shows as "￥123.45" and 123456 as "￥1,234.56". 50 shows
		// as "￥0.50" because the pattern requires one integer digit.
		tvCardBalance1.setText(myFormatter.format(card.iBalance/100.00));

		// Only the fast-charge modes 0 and 1 require binding, not 8 and 9. If the card's inner id
		// is not in bindCards, the error panel shows and fast charge is hidden.
		if(Oper==0||Oper==1)
		{
			Boolean v = false;
			for(BindCard b:StaticInformation.bindCards)
			{
				if(b.CardNo.equals(card.cardIssueBaseInfo.strCardInnerId))
				{
					v=true;
					break;
				}
			}
			
			if(!v)
			{
				pnlError.setVisibility(View.VISIBLE);
				tbxErrorMsg.setText("卡号未绑定，请先进行卡片绑定！");
				btnFastCharge.setVisibility(View.GONE);
			}
			else
			{
				pnlError.setVisibility(View.GONE);
			}
		}
		// In order modes the read card must match the order's CardNo. On a mismatch all three
		// charge buttons are hidden, not just the one for this mode.
		if(Oper==2||Oper==3||Oper==6||Oper==7)
		{
			if(!orderInfo.CardNo.equals(card.cardIssueBaseInfo.strCardInnerId))
			{
				pnlError.setVisibility(View.VISIBLE);
				tbxErrorMsg.setText("卡号不一致,不能充值");
				btnFastCharge.setVisibility(View.GONE);
				btnExcept.setVisibility(View.GONE);
				btnRepairCharge.setVisibility(View.GONE);
			}
			else
			{
				pnlError.setVisibility(View.GONE);
			}
		}
		
		// Rows follow the card's record order. Each time is shown as "yyyy-MM-dd HH:mm" in the US
		// locale.
		for (int i = 0; i < card.listTransRecord.size(); i++) {
			@SuppressWarnings("deprecation")
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			String sDate;
			sDate=format.format(card.listTransRecord.get(i).dtTxTime);

			Map<String, Object> item = new HashMap<String, Object>();
			// Two decimals: 1234 shows as "￥12.34" and 1500 shows as "￥15.00".
			item.put("amount", "￥"+new DecimalFormat("0.00").format(card.listTransRecord.get(i).iTxAmount / 100.00));
			item.put("time", sDate);
			item.put(MySimpleAdapter.LAYOUTID, R.layout.item_trans_record);
			// Flag 2 is labelled a recharge; every other flag value is labelled a purchase.
			if (card.listTransRecord.get(i).iTxFlag == 2)
				item.put("info", "充值");
			else
				item.put("info", "消费");
			listTransRecord.add(item);
		}
		// The list is refreshed once, after all rows have been added.
		adapterTransRecord.notifyDataSetChanged();
	}
}
