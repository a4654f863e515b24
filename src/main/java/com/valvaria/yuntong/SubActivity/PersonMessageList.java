/*
 * Lists the logged-in user's stored messages in a SwipeListView, in the reverse of the order
 * PersonMessageAccess.query returns them. RefreshData rebuilds the rows and a new adapter each
 * time it runs: in onCreate, in onResume, and after each mark-read or delete action. Tapping a
 * row, or a row's front view, opens PersonMessageView with that row's PersonMessageItem. Each
 * row's buttons mark the message read, or delete it after a confirmation dialog, through the
 * shared pma, and then reload the list.
 */
package com.valvaria.yuntong.SubActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valvaria.comm.PublicStruct.PersonMessageItem;
import com.valvaria.yuntong.DataBase.PersonMessageAccess;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyControl.SwipeListView;
import com.valvaria.yuntong.MyControl.SwipeListViewListener;
import com.valvaria.yuntong.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PersonMessageList extends BaseActivity {
	/**
	 * Database access created in onCreate after the login check. RefreshData and every row button
	 * use it.
	 */
	PersonMessageAccess pma;
	private SwipeListView swipeListView;
	private SimpleAdapter adapter;
	/**
	 * Tapping this layout closes any row that has been swiped open.
	 */
	private RelativeLayout rdOwner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_person_message_list);
		super.onCreate(savedInstanceState);
		
		SetHeadFlag(3);
		
		// RefreshData queries by UserName, so without a user the screen leaves before anything
		// loads.
		if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null){ExitToLogin(); return;}
		
		pma=new PersonMessageAccess(this);
		swipeListView = (SwipeListView) findViewById(R.id.example_lv_list);
		
		rdOwner=(RelativeLayout) findViewById(R.id.rdOwner);
		
		// onResume also calls RefreshData, so the list loads again right after creation.
		RefreshData();
		
		rdOwner.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				swipeListView.closeOpenedItems();
			}});
		
		// The offset is the screen width minus 120 dp in pixels. On a 1080-pixel-wide screen at
		// 480 dpi that is 1080 - 360 = 720.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		swipeListView.setOffsetLeft(width - convertDpToPixel(120.0f));
		
		//监听事件
		swipeListView.setSwipeListViewListener(new SwipeListViewListener() {
			
			@Override
			public void onFirstListItem() {
				
			}
			
			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				
			}
			
			@Override
			public void onClosed(int position, boolean fromRight) {
				
			}
			
			@Override
			public void onClickFrontView(int position) {

				// Each adapter item is a map built in RefreshData. Its "PersonMessage" entry is
				// sent as "Message", which PersonMessageView reads with getSerializableExtra.
				PersonMessageItem pm=(PersonMessageItem)((Map<String,Object>)adapter.getItem(position)).get("PersonMessage");
				
				//转到明细页面
				Intent intent = new Intent(getBaseContext(),PersonMessageView.class);
				intent.putExtra("Message", pm);
				startActivity(intent);
			}
			
			@Override
			public void onClickBackView(int position) {
				
			}
			
			@Override
			public void onChoiceStarted() {
				
			}
			
			@Override
			public void onChoiceEnded() {
				
			}
			
			@Override
			public void onChoiceChanged(int position, boolean selected) {
				
			}
			
			@Override
			public int onChangeSwipeMode(int position) {
				return 0;
			}
			
			@Override
			public void onLastListItem() {
				
			}
			
			@Override
			public void onListChanged() {
				
			}
			
			@Override
			public void onMove(int position, float x) {
				
			}
			
			@Override
			public void onOpened(int position, boolean toRight) {
				
			}
			
			@Override
			public void onStartClose(int position, boolean right) {
				
			}
			
			@Override
			public void onStartOpen(int position, int action, boolean right) {
				
			}});
		
		//点击明细项
		swipeListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Same lookup as onClickFrontView, but through the parent view's item at the
				// clicked position.
				PersonMessageItem pm=(PersonMessageItem)((Map<String,Object>)parent.getItemAtPosition(position)).get("PersonMessage");
				//转到明细页面
				Intent intent = new Intent(getBaseContext(),PersonMessageView.class);
				intent.putExtra("Message", pm);
				startActivity(intent);
				
			}});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on return from PersonMessageView, which may have marked the message read or
		// deleted it.
		RefreshData();
	}
	
    /**
     * Multiplies dp by densityDpi/160 and truncates. For example, 120 dp at 240 dpi gives 120 *
     * 1.5 = 180 pixels.
     */
    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }
    
	@SuppressLint("SimpleDateFormat")
	private void RefreshData()
	{
		
		final List<Map<String, Object>> listMessages = new ArrayList<Map<String, Object>>();
		// The loop below walks this result from last to first, so the screen shows the messages in
		// reverse query order.
		List<PersonMessageItem> pms = pma.query(StaticInformation.LOGIN_USER.UserName);
		
		NumberFormat ncf =  NumberFormat.getNumberInstance(Locale.CHINA);

		NumberFormat cf = NumberFormat.getCurrencyInstance();
		// SendTime is parsed from a compact 14-digit form and shown with separators. A value that
		// fails to parse drops only that message.
		SimpleDateFormat df=new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat outf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		for(int i=pms.size()-1;i>=0;i--){
			// A message without a SendTime is skipped on its own; the rest are still listed.
			if(pms.get(i).SendTime==null)continue;
			Map<String, Object> item = new HashMap<String, Object>();
			// Both read states store the title the same way; read styling is applied in getView
			// from ReadFlg.
			if(pms.get(i).ReadFlg==0){item.put("Title", pms.get(i).Title);}
			else{item.put("Title", pms.get(i).Title);}
			try {
				item.put("Time", outf.format(df.parse(pms.get(i).SendTime)));
			} catch (ParseException e) {
				continue;
			}
			item.put("PersonMessage", pms.get(i));
			listMessages.add(item);
		}
		// Each refresh gives the list a fresh adapter over a fresh list, so the rows match the
		// database at that moment.
		adapter = new PersonMessageListAdapter(PersonMessageList.this,
				listMessages, R.layout.vl_person_message, new String[] { "Title", "Time" },
				new int[] { R.id.lbTitle, R.id.lbTime },swipeListView);
		
		swipeListView.setAdapter(adapter);
		
	}
	
	@SuppressLint("ResourceAsColor")
	class PersonMessageListAdapter extends SimpleAdapter {
		public String LAYOUTID = "vl_person_message";
		private LayoutInflater mInflater;
		/**
		 * Kept so getView and the button handlers can reach the PersonMessageItem stored in each
		 * row's map.
		 */
		private List<? extends Map<String, ?>> list;
		String[] from;
		int[] to;
		private SwipeListView mSwipeListView;

		public PersonMessageListAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to,SwipeListView mSwipeListView) {
			super(context, data, resource, from, to);
			this.mInflater = LayoutInflater.from(context);
			this.list = data;
			this.from = from;
			this.to = to;
			this.mSwipeListView=mSwipeListView;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent){
			// A recycled row view is reused as is. Otherwise the row layout is inflated without a
			// parent.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.vl_person_message, null);
			}

			
			// Each "from" value is copied into its target view. An ImageView gets it as a
			// background resource, so the value must be an Integer; a TextView gets it as text, so
			// the value must be a String.
			for (int i = 0; i < from.length; i++) {
				if (convertView.findViewById(to[i]) instanceof ImageView) {
					((ImageView) convertView.findViewById(to[i]))
							.setBackgroundResource((Integer) list.get(position)
									.get(from[i]));
				} else if (convertView.findViewById(to[i]) instanceof TextView) {
					((TextView) convertView.findViewById(to[i]))
							.setText((String) list.get(position).get(from[i]));
				}
			}
			
			
			TextView lbTitle = (TextView) convertView.findViewById(R.id.lbTitle);
			TextView lbTime = (TextView) convertView.findViewById(R.id.lbTime);
			LinearLayout rlReaded = (LinearLayout) convertView.findViewById(R.id.rlReaded);
			// ReadFlg 1 greys the row and shows the read marker; any other value shows the title
			// and time in black and hides the marker.
			if(((PersonMessageItem)list.get(position).get("PersonMessage")).ReadFlg==1)
			{
				lbTitle.setTextColor(Color.parseColor("#939599"));
				lbTime.setTextColor(Color.parseColor("#939599"));
				rlReaded.setVisibility(View.VISIBLE);
			}
			else
			{
				lbTitle.setTextColor(Color.BLACK);
				lbTime.setTextColor(Color.BLACK);
				rlReaded.setVisibility(View.GONE);
			}
			
			Button btnSetRead = (Button) convertView.findViewById(R.id.btnSetRead);
			Button btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
			
			// Marks the message read in the database, then reloads the whole list, which replaces
			// this adapter.
			btnSetRead.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					long id=((PersonMessageItem)list.get(position).get("PersonMessage")).id;
					pma.read(id);
					RefreshData();
				}
				});
			
			// Delete asks for confirmation first. Cancel does nothing; confirm deletes by id and
			// reloads.
			btnDelete.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					final long id=((PersonMessageItem)list.get(position).get("PersonMessage")).id;
					AlertDialog.Builder builder = new AlertDialog.Builder(mInflater.getContext());
					builder.setTitle("操作确认");
					builder.setMessage("确定要删除本条消息吗？");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which){
									// Closes the opened row before the list is rebuilt, so no
									// stale row stays swiped open.
									mSwipeListView.closeOpenedItems();
									final ProgressDialog progressDialog =new ProgressDialog(mInflater.getContext());		
									progressDialog.setCanceledOnTouchOutside(false);
									pma.delete(id);
									RefreshData();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder.create();
					builder.show();
				}});

			return convertView;
		}
	}
}
