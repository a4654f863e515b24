/*
 * Lists the Bluetooth OBU devices bound to the logged-in user in a swipeable list, and lets the
 * user bind a new one or unbind an existing one. The bound devices are cached in the shared
 * StaticInformation.bindOBUs array. The server is asked for the list only when that cache is null,
 * and again after each successful bind or unbind. Every change ends in RefreshData, which rebuilds
 * the list rows and a new adapter from the cache. Binding starts with a BlueToothSearch screen and
 * comes back through onActivityResult. Unbinding starts from a button on each row, handled in
 * OBUListAdapter.getView. A USER_NOT_LOGIN answer from any request sends the user back to login.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.BindOBU;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyControl.SwipeListView;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_BindOBU;
import com.valvaria.yuntong.Trans.Trans_BindOBUList;
import com.valvaria.yuntong.Trans.Trans_UnBindOBU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindOBUList extends BaseActivity {
	private SwipeListView swipeListView;
	private RelativeLayout rdOwner;
	/**
	 * Replaced with a new instance on each RefreshData call, so it always reflects the cache at
	 * that moment.
	 */
	private SimpleAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before the base class's onCreate runs.
		setContentView(R.layout.activity_bind_obulist);
		
		super.onCreate(savedInstanceState);
		SetHeadFlag(27);
		
		// Returning here matters: every request below passes LOGIN_USER.UserName, which would fail
		// on a null LOGIN_USER.
		if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null){
			ExitToLogin();
			return;
		}
		
		swipeListView = (SwipeListView) findViewById(R.id.example_lv_list);
		rdOwner = (RelativeLayout)findViewById(R.id.rdOwner); 
		// A cached array is reused without a network round trip; only a null cache triggers a
		// fetch.
		if(StaticInformation.bindOBUs==null){
		new Trans_BindOBUList() {
			@Override
			protected void onPostExecute(TransAck ack) {
				
				// Code 0 fills the cache and builds the rows. Any other code except USER_NOT_LOGIN
				// leaves the list with no adapter.
				if(ack.getCode()==0){
					StaticInformation.bindOBUs=(BindOBU[])ack.getAckData("bindOBUs");
					RefreshData();
				}
				else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode()){
					ExitToLogin();
				}
			}
		}.execute(StaticInformation.LOGIN_USER.UserName);
		}
		else{
		RefreshData();
		}
		// Tapping the owner area closes any row left swiped open.
		rdOwner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	swipeListView.closeOpenedItems();
			}
        });  
	}
	
	@Override
	protected void OnAddClick() {
		// Request code 2 is the one onActivityResult checks for.
		Intent intent = new Intent(this, BlueToothSearch.class);
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Builds one row map per cached device; an empty or null cache gives an empty list.
	 */
	private void RefreshData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		if (StaticInformation.bindOBUs != null) {
			for (int i = 0; i < StaticInformation.bindOBUs.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("DeviceName", StaticInformation.bindOBUs[i].DeviceName);
				item.put("DeviceMAC", StaticInformation.bindOBUs[i].DeviceMAC);
				// The BindOBU object itself rides along so the unbind path can rebuild the cache
				// from the remaining rows.
				item.put("Device", StaticInformation.bindOBUs[i]);
				list.add(item);
			}
		}

		// Only DeviceName is bound to a view; DeviceMAC and Device are carried in the map for
		// getView.
		adapter = new OBUListAdapter(getBaseContext(), list,
				R.layout.vl_bindobu, new String[] {"DeviceName" },
				new int[] {R.id.DeviceName }, swipeListView);
		swipeListView.setAdapter(adapter);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs request code 2, result code 0 and a non-null Intent carrying the chosen device
		// under the key OBUDevice.
		if (requestCode == 2 && resultCode == 0 && data != null) {
			Bundle bundle = data.getExtras();
			final BluetoothDevice selectDevice = (BluetoothDevice) bundle
					.get("OBUDevice");
			if(StaticInformation.bindOBUs!=null)
			for(BindOBU obu:StaticInformation.bindOBUs){
				// Duplicates are matched by name, ignoring case, not by MAC. For example, a cached
				// "obu-01" blocks a selected "OBU-01", and the method returns before any dialog is
				// shown.
				if(obu.DeviceName.toUpperCase().equals(selectDevice.getName().toUpperCase())){
					Toast.makeText(getBaseContext(), "该蓝牙设备已绑定", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(BindOBUList.this);
			builder.setTitle("操作确认");
			builder.setMessage("确定要绑定这个蓝牙设备吗！");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Cannot be dismissed by an outside tap, so the user waits for the bind
					// request to finish.
					final ProgressDialog m_ProgressDialog = new ProgressDialog(BindOBUList.this);
					m_ProgressDialog.setCanceledOnTouchOutside(false);
					new Trans_BindOBU(){
						protected void onPreExecute() {
							m_ProgressDialog.setTitle("正在操作");
							m_ProgressDialog.setMessage("请稍等……");
							m_ProgressDialog.show();
						};
						
						@Override
						protected void onPostExecute(TransAck ack) {
							
							m_ProgressDialog.cancel();
							
							// On success the list is fetched again from the server rather than
							// patched locally, so the cache matches the server.
							if(ack.getCode()==0){
								new Trans_BindOBUList() {
									@Override
									protected void onPostExecute(TransAck ack) {
										
										if(ack.getCode()==0){
											StaticInformation.bindOBUs=(BindOBU[])ack.getAckData("bindOBUs");
											RefreshData();
										}
										else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode()){
											ExitToLogin();
										}
									}
								}.execute(StaticInformation.LOGIN_USER.UserName);
							}
							else{
								m_ProgressDialog.cancel();
								Toast.makeText(getBaseContext(), ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
							}

							// A USER_NOT_LOGIN answer takes the else branch, so its description is
							// toasted before the exit to login.
							if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode()){
								ExitToLogin();
							}
						}
					}.execute(StaticInformation.LOGIN_USER.UserName, selectDevice.getAddress(),selectDevice.getName());
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
				}
			});
			builder.create();
			builder.show();
	
		}
	}
	
	class OBUListAdapter extends SimpleAdapter {

	    private List<? extends Map<String, ?>> list;  
	    private LayoutInflater mInflater;  
	    String[] from;
	    int[] to;
	    private SwipeListView mSwipeListView;

	    /**
	     * Keeps its own references to the data list and the from/to arrays, because getView is
	     * overridden and binds the rows itself.
	     */
	    public OBUListAdapter(Context context, List<? extends Map<String, ?>> data,
	            int resource, String[] from, int[] to, SwipeListView swipeList) {
	        super(context, data, resource, from, to);
	        mInflater = LayoutInflater.from(context);
	        list = data;  
	        this.from = from;
	        this.to = to;
	        this.mSwipeListView = swipeList;
	    }

	    @Override
		public View getView(final int position, View convertView, ViewGroup parent) { 
	    	// A recycled row is reused as is; a new row is inflated only when none is passed in.
	    	if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.vl_bindobu, null);
	        }
	            for (int i = 0; i < from.length; i++) {
	    			// Each from key is paired with the view at the same index in to. An ImageView
	    			// gets an Integer background resource and a TextView gets String text. With
	    			// the single pair DeviceName → R.id.DeviceName, the loop runs once.
	    			if (convertView.findViewById(to[i]) instanceof ImageView) {
	    				((ImageView)convertView.findViewById(to[i])).setBackgroundResource((Integer)list.get(position).get(from[i]));
	    			}
	    			else if (convertView.findViewById(to[i]) instanceof TextView) {
	    				((TextView)convertView.findViewById(to[i])).setText((String)list.get(position).get(from[i]));
	    			}
	    		}
	            
	            Button button = (Button) convertView.findViewById(R.id.btnUnBind);
	            // Captured per row, so the button's click handler unbinds the device at this
	            // position even though the view may be recycled later.
	            final String MAC = list.get(position).get("DeviceMAC").toString();
	      
	            button.setOnClickListener(new View.OnClickListener() {
					
	    				@Override
	    				public void onClick(View v) {
	    					AlertDialog.Builder builder = new AlertDialog.Builder(BindOBUList.this);
	    					builder.setTitle("操作确认");
	    					builder.setMessage("确定要解除绑定吗！");
	    					builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	    					{
	    						public void onClick(DialogInterface dialog, int which)
	    						{
	    							// Closes the swiped row before the request starts.
	    							mSwipeListView.closeOpenedItems();
	    							
	    							final ProgressDialog m_ProgressDialog = new ProgressDialog(BindOBUList.this);
	    							m_ProgressDialog.setCanceledOnTouchOutside(false);
	    							
	    							new Trans_UnBindOBU(){
	    								protected void onPreExecute() {
	    									m_ProgressDialog.setTitle("正在操作");
	    									m_ProgressDialog.setMessage("请稍等……");
	    									m_ProgressDialog.show();
	    								};
	    								
	    								@Override
	    								protected void onPostExecute(TransAck ack) {
	    									
	    									m_ProgressDialog.cancel();
	    									
	    									if(ack.getCode()==0){
	    										// Removes the row from the adapter's own list and
	    										// redraws it at once, before the reload from the
	    										// server answers.
	    										list.remove(position);
	    										notifyDataSetChanged();
	    										
	    										new Trans_BindOBUList() {
	    											@Override
	    											protected void onPostExecute(TransAck ack) {
	    												
	    												if(ack.getCode()==0){
	    													StaticInformation.bindOBUs=(BindOBU[])ack.getAckData("bindOBUs");
	    												}
	    												else if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode()){
	    													ExitToLogin();
	    												}
	    												else{
	    													// When the reload fails, the cache keeps the devices
	    													// still shown, so it is never null after login.
	    													StaticInformation.bindOBUs = new BindOBU[list.size()];
	    													for (int i = 0; i < list.size(); i++)
	    														StaticInformation.bindOBUs[i] = (BindOBU) list.get(i).get("Device");
	    												}
	    												
	    												// Runs after every reload outcome, rebuilding the
	    												// rows and adapter from whatever the cache now
	    												// holds.
	    												RefreshData();
	    											}
	    										}.execute(StaticInformation.LOGIN_USER.UserName);
	    									}
	    									else{
	    										m_ProgressDialog.cancel();
	    										Toast.makeText(mInflater.getContext(), ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
	    									}
	    									
	    									// USER_NOT_LOGIN goes through the else branch too, so
	    									// its message is toasted first.
	    									if(ack.getCode()==TransAck.USER_NOT_LOGIN.getCode()){
	    										ExitToLogin();
	    									}
	    								}
	    							}.execute(StaticInformation.LOGIN_USER.UserName,MAC);
	    						}
	    					});
	    					builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
	    						public void onClick(DialogInterface dialog, int which){

	    						}
	    					});
	    					builder.create();
	    					builder.show();
	    				}
	    			}); 
	            
	        return convertView;  
	    }  
	}
}
