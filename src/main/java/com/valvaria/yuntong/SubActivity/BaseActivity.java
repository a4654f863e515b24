/*
 * Base screen for logged-in pages, which subclasses extend after setting their own layout. In
 * onCreate, when a user is logged in, it attaches a left sliding menu holding a LeftMenu fragment
 * and makes the title menu button toggle it. While the screen is resumed it binds to the app's
 * person-message service and gives the binder the user name and a main-thread handler. Menu taps
 * come back through onFragmentInteraction, which closes the menu and opens the chosen screen or
 * asks before exiting.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.LeftMenu;
import com.valvaria.yuntong.MainActivity;
import com.valvaria.yuntong.PersonMessageAsync;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.ThirdPartWelcome;
import com.valvaria.yuntong.TitleBaseActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class BaseActivity extends TitleBaseActivity implements
		LeftMenu.OnFragmentInteractionListener {
	/**
	 * Created only when onCreate passes its login check, so it stays null otherwise.
	 */
	SlidingMenu menu;
	Button btnTitleMenu,btnPersonMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no logged-in user, or with the fixed user name tested here, the screen gets no
		// sliding menu and no title-button handler.
		if (StaticInformation.LOGIN_USER == null
				|| "FFFFFFFFFFF".equals(StaticInformation.LOGIN_USER.UserName)) {
			return;
		}
		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// The menu layout must contain R.id.menu_owner, the container the LeftMenu fragment
		// replaces; LeftMenu reports taps back through onFragmentInteraction.
		menu.setMenu(R.layout.left_menu);
		LeftMenu left = new LeftMenu();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_owner, left).commit();
		//show left menu button
		btnTitleMenu=(Button)findViewById(R.id.btnTitleMenu);
		if(btnTitleMenu!=null)
		{
			btnTitleMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					menu.toggle();
				}
			});
		}
		
	}

	/**
	 * CLEAR_TOP returns to an existing MainActivity in the task and drops the activities stacked
	 * above it, instead of adding another copy.
	 */
	protected void ExitToLogin() {
		Intent i = new Intent(getBaseContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Set when the service connects.
	 */
	PersonMessageAsync.PersonMessageBinder binder;

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = new Intent();
		intent.setAction("com.valvaria.yuntong.PERSON_MESSAGE_ASYNC");
		// Limiting the implicit action to this app's package lets bindService accept it, because
		// Android 5.0 and later reject implicit service intents.
		intent.setPackage(getPackageName());
		if(StaticInformation.LOGIN_USER!=null && StaticInformation.LOGIN_USER.UserName!=null){
			bindService(intent, conn, BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The same check as in onResume keeps each unbindService paired with an earlier
		// bindService, since unbinding a connection that was never bound throws
		// IllegalArgumentException.
		if(StaticInformation.LOGIN_USER!=null && StaticInformation.LOGIN_USER.UserName!=null){
			unbindService(conn);
		}
	}

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (PersonMessageAsync.PersonMessageBinder) service;
			// The user name is read again here because the connection arrives after onResume has
			// returned.
			binder.SetUserName(StaticInformation.LOGIN_USER.UserName);
			// The Handler is created on the main thread, so its messages run there and may touch
			// views; a message with what 1 carries its count under "UnReadCount", and only a
			// positive count looks up btnPersonMessage.
			Handler inner = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 1) {
						Bundle bData = msg.getData();
						int msgCount = bData.getInt("UnReadCount");
						if (msgCount > 0) {
							btnPersonMessage=(Button) findViewById(R.id.btnPersonMessage);
						}
					}
				}
			};
			binder.SetNotifiHandler(inner);
		}
	};

	@Override
	public void onFragmentInteraction(LeftMenu.MENU_EVENT e) {
		// Each case first calls showContent to slide the menu shut, then opens its screen with
		// CLEAR_TOP so an existing copy is brought back rather than stacked.
		switch (e) {
		// RECHARGE and READ_CARD both open SelectRechargeWay and differ only by the BaseOper
		// extra, 0 versus 10.
		case RECHARGE:
			menu.showContent();
			Intent i = new Intent(getBaseContext(), SelectRechargeWay.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("BaseOper", 0);
			startActivity(i);
			break;
		case READ_CARD:
			menu.showContent();
			i = new Intent(getBaseContext(), SelectRechargeWay.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("BaseOper", 10);
			startActivity(i);
			break;
		case CHANGE_PERSON_INFO:
			menu.showContent();
			i = new Intent(getBaseContext(), UpdatePersonInfo.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case CHANGE_PASSWORD:
			menu.showContent();
			i = new Intent(getBaseContext(), ChangePassWord.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case BIND_CARD:
			menu.showContent();
			i = new Intent(getBaseContext(), BindCardList.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case QUERY_TRANS:
			menu.showContent();
			i = new Intent(getBaseContext(), TransQuery.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case BIND_OBU:
			menu.showContent();
			i = new Intent(getBaseContext(), BindOBUList.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case PERSON_MESSAGE:
			menu.showContent();
			i = new Intent(getBaseContext(), PersonMessageList.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case HELPER_CENTER:
			menu.showContent();
			i = new Intent(getBaseContext(), HelperAndCustomer.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case EXIT:
			menu.showContent();
			Dialog ExitDialog = ExitDialog(this);
			ExitDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Confirming opens ThirdPartWelcome with CLEAR_TOP and finishes this activity, while
	 * cancelling only dismisses the dialog; the caller must show the dialog it returns.
	 */
	private Dialog ExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统信息");
		builder.setMessage("确定要退出ETC充值吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(getBaseContext(),ThirdPartWelcome.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return builder.create();
	}
}
