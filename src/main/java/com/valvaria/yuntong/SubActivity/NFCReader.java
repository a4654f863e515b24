/*
 * Waits for an NFC card tap and hands the card it reads back to the activity that launched this
 * screen. onCreate wires an NFCDevice into a YunTongCardHelper, starts a full read and registers a
 * listener. The lifecycle overrides pass resume, pause and new-intent events on to the device. A
 * successful read closes the screen with the card attached, while errors and disconnects only show
 * a toast and leave it open.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.device.NFCDevice;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.TitleBaseActivity;

public class NFCReader extends TitleBaseActivity {
	
	private NFCDevice nfcdevice;
	private YunTongCardHelper cardHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's setup runs with the views
		// already inflated.
		setContentView(R.layout.activity_nfcreader);
		super.onCreate(savedInstanceState);
		SetHeadFlag(13);
		
		AddGCImageView((ImageView)findViewById(R.id.imageView8));
		AddGCImageView((ImageView)findViewById(R.id.imageView9));
		nfcdevice = new NFCDevice(this);

		cardHelper = new YunTongCardHelper(nfcdevice,false);
		cardHelper.ReadcardFull();
		
		cardHelper.setCardListener(new CardListener() {

			@Override
			public void OnReadCard(Object card) {
				CallOnReadCard((EtcCard)card);
			}

			@Override
			public void OnError(ReturnBase error) {
				Toast.makeText(getApplicationContext(), "读卡错误，请重试！", 0).show();
			}

			@Override
			public void OnDisconnect() {
				Toast.makeText(getApplicationContext(), "NFC断开", 0).show();
			}

			@Override
			public void OnRecharge(String balance) {
				
			}
			
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		nfcdevice.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		nfcdevice.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent is forwarded so the device can check it for a tapped tag.
		nfcdevice.onNewIntent(intent);
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK,getIntent());
		super.onBackPressed();
	}
	
	private void CallOnReadCard(EtcCard card) {
		Intent intent = getIntent();
		intent.putExtra("CardData", card);
		// A read card comes back under RESULT_CANCELED with the card in "CardData", while a back
		// press returns RESULT_OK without it.
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
}
