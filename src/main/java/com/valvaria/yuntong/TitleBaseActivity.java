/*
 * Base activity for screens with a shared title bar. onCreate looks up the title label and the
 * menu, back, help and add buttons and wires their clicks, and SetHeadFlag shows or hides each one
 * from a bit mask. Subclasses override OnAddClick for the add button and register image views with
 * AddGCImageView so their bitmaps are cleared in onDestroy.
 */
package com.valvaria.yuntong;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaria.yuntong.SubActivity.HelperAndCustomer;

import java.util.ArrayList;
import java.util.List;

public class TitleBaseActivity extends FragmentActivity {
	
	TextView lbTitle;
	Button btnTitleMenu;
	Button btnTitleBack;
	Button btnTitleAsk;
	Button btnTitleAdd;
    
	/**
	 * Bit values for SetHeadFlag, combined with |; e.g. FLAG_HEAD_TITLE|FLAG_HEAD_BTN_BACK is 5.
	 */
	protected static final int FLAG_HEAD_TITLE = 1;
	protected static final int FLAG_HEAD_BTN_MENU = 2;
	protected static final int FLAG_HEAD_BTN_BACK = 4;
	protected static final int FLAG_HEAD_BTN_HELP = 8;
	protected static final int FLAG_HEAD_BTN_ADD = 16;
	
	private List<ImageView> gcli = new ArrayList<ImageView>();

	protected void AddGCImageView(ImageView iv){
		gcli.add(iv);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops each registered view's bitmap reference before requesting a collection.
		for (ImageView iv : gcli){
			iv.setImageBitmap(null);
		}
		System.gc();
	}

	protected void OnAddClick(){
		//子类实现具体的逻辑
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are looked up here, so the layout must already be set when this runs; any view
		// missing from it stays null and is skipped below and in SetHeadFlag.
		btnTitleMenu = (Button) this.findViewById(R.id.btnTitleMenu);
		btnTitleBack = (Button) this.findViewById(R.id.btnTitleBack);
		if (btnTitleBack!=null){ 
			btnTitleBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Instrumentation.sendKeyDownUpSync cannot be called on the main thread, so
					// the back key is injected from a new thread and handled like a normal back
					// press.
					new Thread() {
						@Override
						public void run() {
							try {
								Log.i("btnTitleBack.click", "KeyEvent.KEYCODE_BACK");
								Instrumentation inst = new Instrumentation();
								inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
							} catch (Exception e) {
								Log.e("Exception when onBack", e.toString());
							}
						}
					}.start();
				}
			});
		}
		
		btnTitleAsk = (Button) this.findViewById(R.id.btnTitleAsk);
		if (btnTitleAsk!=null){
			btnTitleAsk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent it = new Intent(TitleBaseActivity.this.getBaseContext(),
							HelperAndCustomer.class);
					// CLEAR_TOP reuses a help screen already in the task and closes the activities
					// above it instead of stacking another copy.
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					TitleBaseActivity.this.startActivity(it);
				}
			});
		} 

		btnTitleAdd = (Button) this.findViewById(R.id.btnTitleAdd);
		if (btnTitleAdd!=null){
			btnTitleAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OnAddClick();
				}
			});
		} 
		
		lbTitle = (TextView) this.findViewById(R.id.lbTitle);
		if (lbTitle!=null){
			// Shows the activity's own title, such as its label.
			lbTitle.setText(getTitle());
		}
	}

	/**
	 * Each view is shown if its bit is set and hidden with GONE otherwise; e.g. 5 shows the title
	 * and back button and hides the menu, help and add buttons.
	 */
	protected void SetHeadFlag(int flag){
		if (lbTitle!=null && (flag & FLAG_HEAD_TITLE)== FLAG_HEAD_TITLE){
			lbTitle.setVisibility(View.VISIBLE);
		}else if (lbTitle!=null){
			lbTitle.setVisibility(View.GONE);
		}
		if (btnTitleMenu!=null && (flag & FLAG_HEAD_BTN_MENU)==FLAG_HEAD_BTN_MENU){
			btnTitleMenu.setVisibility(View.VISIBLE);
		}else if (btnTitleMenu!=null){
			btnTitleMenu.setVisibility(View.GONE);
		}
		if (btnTitleBack!=null && (flag & FLAG_HEAD_BTN_BACK)==FLAG_HEAD_BTN_BACK){ 
			btnTitleBack.setVisibility(View.VISIBLE);
		}else if (btnTitleBack!=null){
			btnTitleBack.setVisibility(View.GONE);
		}
		
		if (btnTitleAsk!=null && (flag & FLAG_HEAD_BTN_HELP)==FLAG_HEAD_BTN_HELP){
			btnTitleAsk.setVisibility(View.VISIBLE);
		}else if (btnTitleAsk!=null){
			btnTitleAsk.setVisibility(View.GONE);
		}
		
		if (btnTitleAdd!=null && (flag & FLAG_HEAD_BTN_ADD)== FLAG_HEAD_BTN_ADD){
			btnTitleAdd.setVisibility(View.VISIBLE);
		}else if (btnTitleAdd!=null){
			btnTitleAdd.setVisibility(View.GONE);
		}
	}

}
