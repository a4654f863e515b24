/*
 * Lists the cards bound to the logged-in user in a swipe list, drawn from the shared
 * StaticInformation.bindCards cache and fetched from the server only when that cache is null. Each
 * row's unbind button asks for confirmation, sends the unbind request, removes the row locally and
 * reloads the list. After the reload the cache is refreshed or rebuilt from the remaining rows,
 * and the rows are redrawn from it. An expired session at any request returns to the login screen.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyControl.SwipeListView;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_BindCardList;
import com.valvaria.yuntong.Trans.Trans_UnBindCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindCardList extends BaseActivity {

	private SwipeListView swipeListView;
	private SimpleAdapter adapter;
	private RelativeLayout rdOwner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bind_card_list);
		super.onCreate(savedInstanceState);
		SetHeadFlag(19);
		// Without a logged-in user name the screen cannot request cards, so it returns to login
		// before touching any view.
		if (StaticInformation.LOGIN_USER == null
				|| StaticInformation.LOGIN_USER.UserName == null) {
			ExitToLogin();
			return;
		}
		swipeListView = (SwipeListView) findViewById(R.id.example_lv_list);
		rdOwner = (RelativeLayout) findViewById(R.id.rdOwner);

		// Fetch only when nothing is cached. A failed load at login stores an empty array, which
		// is shown without refetching.
		if (StaticInformation.bindCards == null) {
			// On success the fetched array replaces the cache and the rows are drawn; on
			// USER_NOT_LOGIN the app returns to login; any other code leaves the list without an
			// adapter.
			new Trans_BindCardList() {
				protected void onPostExecute(
						com.valvaria.comm.PublicStruct.CodeHelper.TransAck result) {
					if (result.getCode() == 0) {
						StaticInformation.bindCards = (BindCard[]) result
								.getAckData("bindCards");
						RefreshData();
					} else if (result.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
						BindCardList.this.ExitToLogin();
					}
				};
			}.execute(StaticInformation.LOGIN_USER.UserName);
		} else {
			RefreshData();
		}

		// Tapping the surrounding layout closes any row left swiped open.
		rdOwner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swipeListView.closeOpenedItems();
			}
		});
	}

	@Override
	protected void OnAddClick() {
		// Without CLEAR_TOP, this list stays below the new screen and comes back on return.
		Intent i = new Intent(getBaseContext(), SelectRechargeWay.class);
		i.putExtra("BaseOper", 4);
		startActivity(i);
	}

	/**
	 * Scales by densityDpi/160 and truncates: 10 dp at 480 dpi gives 10 × 3 = 30 px, and 1.5 dp at
	 * 240 dpi gives 2.25, cut to 2.
	 */
	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) (dp * (metrics.densityDpi / 160f));
	}

	/**
	 * Each row keeps CardNo for display and the whole BindCard under "Card", so the cache can
	 * later be rebuilt from the rows. A null cache yields an empty list, and a new adapter is set
	 * on every call.
	 */
	private void RefreshData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (StaticInformation.bindCards != null) {
			for (int i = 0; i < StaticInformation.bindCards.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("CardNo", StaticInformation.bindCards[i].CardNo);
				item.put("Card", StaticInformation.bindCards[i]);
				data.add(item);
			}

		}
		adapter = new CardListAdapter(BindCardList.this, data,
				R.layout.vl_bindcard, new String[]{"CardNo"},
				new int[]{R.id.DeviceName}, swipeListView);

		swipeListView.setAdapter(adapter);
	}

	/**
	 * Binds rows by hand: the value for each key in from goes into the view at the same index in
	 * to, and each row's unbind button confirms, then removes that card.
	 */
	class CardListAdapter extends SimpleAdapter {
		public String LAYOUTID = "vi_bindcard";
		private LayoutInflater mInflater;
		private List<? extends Map<String, ?>> list;
		String[] from;
		int[] to;
		private SwipeListView mSwipeListView;

		public CardListAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to, SwipeListView swipeListView) {
			super(context, data, resource, from, to);
			mInflater = LayoutInflater.from(context);
			// The same list object goes to SimpleAdapter, so removing from it below also changes
			// the row count the adapter reports.
			this.list = data;
			this.from = from;
			this.to = to;
			mSwipeListView = swipeListView;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled row views are reused, and only missing ones are inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.vl_bindcard, null);
			}
			for (int i = 0; i < from.length; i++) {
				// The stored value must match the view type, an Integer resource id for an
				// ImageView or a String for a TextView; here the only pair is CardNo to
				// DeviceName.
				if (convertView.findViewById(to[i]) instanceof ImageView) {
					((ImageView) convertView.findViewById(to[i]))
							.setBackgroundResource((Integer) list
									.get(position).get(from[i]));
				} else {
					if (convertView.findViewById(to[i]) instanceof TextView) {
						((TextView) convertView.findViewById(to[i]))
								.setText((String) list.get(position).get(
										from[i]));
					}
				}
			}
			Button btnUnBind = (Button) convertView.findViewById(R.id.btnUnBind);
			// Position and card number are captured when the row is drawn, and the confirmation
			// handlers use those values.
			final String CardNo = list.get(position).get("CardNo").toString();
			btnUnBind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mInflater.getContext());
					builder.setTitle("操作确认");
					builder.setMessage("确定要解除绑定吗！");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mSwipeListView.closeOpenedItems();
							final ProgressDialog m_ProgressDialog = new ProgressDialog(
									mInflater.getContext());
							m_ProgressDialog.setCanceledOnTouchOutside(false);
							new Trans_UnBindCard() {
								protected void onPreExecute() {
									m_ProgressDialog.setTitle("正在操作");
									m_ProgressDialog.setMessage("请稍等……");
									m_ProgressDialog.show();
								};

								protected void onPostExecute(
										TransAck result) {
									m_ProgressDialog.cancel();
									if (result.getCode() == 0) {
										// The row is dropped locally at once, then the card list
										// is reloaded from the server.
										list.remove(position);
										notifyDataSetChanged();
										new Trans_BindCardList() {
											protected void onPostExecute(
													com.valvaria.comm.PublicStruct.CodeHelper.TransAck result) {
												// Reload outcome: success replaces the cache, an
												// expired session returns to login, and any other
												// failure rebuilds the cache from the rows still
												// shown.
												if (result.getCode() == 0) {
													StaticInformation.bindCards = (com.valvaria.comm.PublicStruct.BindCard[]) result
															.getAckData("bindCards");
												} else if (result
														.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
													BindCardList.this.ExitToLogin();
												} else {
													// The cache keeps the cards still shown.
													StaticInformation.bindCards = new com.valvaria.comm.PublicStruct.BindCard[list.size()];
													for (int i = 0; i < list.size(); i++)
														StaticInformation.bindCards[i] = (com.valvaria.comm.PublicStruct.BindCard) list.get(i).get("Card");
												}
												// RefreshData runs in every outcome, rebuilding the
												// rows from the cache and replacing the locally
												// edited list.
												BindCardList.this.RefreshData();
											};
										}.execute(StaticInformation.LOGIN_USER.UserName);
									} else {
										m_ProgressDialog.cancel();
										Toast.makeText(
												mInflater.getContext(),
												result.getCodeDesc(),
												Toast.LENGTH_SHORT)
												.show();
									}
									// This check sits after both branches, so an expired session
									// on the unbind request itself also returns to login.
									if (result.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
										BindCardList.this.ExitToLogin();
									}
								};
							}.execute(
									StaticInformation.LOGIN_USER.UserName,
									CardNo);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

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
