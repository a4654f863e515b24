/*
 * Lists the logged-in user's orders page by page. Pull-to-refresh empties the shared row list and
 * queries again, load-more queries and appends, and tapping a row opens its detail screen. Every
 * query goes through QueryMoreTrans. Its result handler turns the returned OrderInfo array into
 * display maps via getTransShowData, appends them to _ls_normal_tran (the list the adapter reads)
 * and notifies the adapter. Without a logged-in user name the screen leaves for login before any
 * view is set up.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.PAY_CHANNEL;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyAdapter.OrderListAdapter;
import com.valvaria.yuntong.MyControl.RefreshLayout;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_OrderQueryList;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 交易查询
 * 
 */
public class TransQuery extends BaseActivity
{	
	/**
	 * Rows for the adapter, each holding display strings plus the raw order under orderInfo. It is
	 * changed in place, so the adapter must keep using this same instance.
	 */
	List<Map<String, Object>> _ls_normal_tran;
	SimpleAdapter adapter;
	private RefreshLayout myRefreshListView;
	private ListView lvTrans;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	setContentView(R.layout.activity_trans_query);
    	super.onCreate(savedInstanceState);
    	
    	SetHeadFlag(11);
    	
    	if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null)
    	{
    		ExitToLogin();
    		return;
    	}
    	
    	lvTrans = (ListView) findViewById(R.id.lvTrans);
    	myRefreshListView = (RefreshLayout) findViewById(R.id.swipe_layout);
    	myRefreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() 
    	{
			@Override
			public void onRefresh() 
			{
				// The reload runs after one second, and the spinner is switched off as soon as the
				// new query has been started, not when its reply arrives.
				myRefreshListView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						//更新数据
						_ls_normal_tran.clear();
						QueryMoreTrans();
						myRefreshListView.setRefreshing(false);
					}
				}, 1000);	
			}
		});
    	
    	myRefreshListView.setOnLoadListener(new RefreshLayout.OnLoadListener() 
		{
			@Override
			public void onLoad() 
			{
				// Load-more waits a little longer and appends without clearing, so the row count
				// passed to the next query keeps growing.
				myRefreshListView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						//加载数据
						QueryMoreTrans();
						myRefreshListView.setLoading(false);
					}
				}, 1500);	
			}
		});
    	
        _ls_normal_tran = new ArrayList<Map<String, Object>>();
        adapter = new OrderListAdapter(this.getBaseContext(),
        						 _ls_normal_tran,
        						 R.layout.vl_trans,
                                 new String[] { "status", "amount", "paychannel", "transtime" },
                                 new int[] { R.id.lbTranStatus, R.id.lbAmount, R.id.lbPayChannel, R.id.lbTransTime });
        lvTrans.setAdapter(adapter);
        
        lvTrans.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The row object is the map built by getTransShowData, so the order comes from its
				// orderInfo key. The detail screen receives both the whole order and its number.
				Map<String, Object> orderInfo2 = (Map<String, Object>) parent.getItemAtPosition(position);
				OrderInfo orderInfo = (OrderInfo) orderInfo2.get("orderInfo");
				
				Intent it = new Intent(getBaseContext(), OrderInfoDetail.class);
				it.putExtra("orderInfo", orderInfo);
				it.putExtra("orderNo", orderInfo.OrderNo);
				startActivity(it);
			}
		});

        QueryMoreTrans();
    }
    
    /**
     * 显示交易数据
     * @param trans 订单数组
     * @param pageCount 最多显示条数
     * @return 列表显示数据
     */
    private List<Map<String, Object>> getTransShowData(OrderInfo[] trans, int pageCount )
    {
    	NumberFormat intNF = NumberFormat.getNumberInstance(Locale.CHINA);
		intNF=NumberFormat.getCurrencyInstance();
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss"); 
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		
		String s;
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        // At most pageCount rows are built. A shorter array yields one row per order, and an empty
        // array yields an empty list.
        for (int i = 0; i < Math.min(trans.length, pageCount); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("orderno", trans[i].OrderNo);
            map.put("status", ORDER_STATUS.GetByCode(trans[i].Status).getCodeDesc());
            // Amount is held in the smallest currency unit, so 1234 becomes 12.34 before the
            // currency formatter applies the device locale.
            map.put("amount", intNF.format(((double)trans[i].Amount/100.0)));
            map.put("paychannel", PAY_CHANNEL.GetByCode(trans[i].PayChannel).getCodeDesc());
            try {
				// Date and time are joined into one 14-character yyyyMMddHHmmss stamp and
				// rewritten with dashes and colons. If parsing fails, the row simply gets no
				// transtime entry.
				s = trans[i].TransDate + trans[i].TransTime;
				s = sf2.format(sf.parse(s));
				map.put("transtime", s);
			} catch (ParseException e) {
				e.printStackTrace();
			}
            
            map.put("orderInfo", trans[i]);
            listMap.add(map);
        }
        
    	return listMap;
    }
    
    private void QueryMoreTrans()
    {
    	// Starts one asynchronous order query with the bytes 0 and current row count plus 10. With
    	// 10 rows listed it sends 0 and 20, and only the first 10 returned orders are appended.
    	new Trans_OrderQueryList()
		{
			@Override
			protected void onPostExecute(TransAck transAck)
			{			
				// Code 0 is success. A not-logged-in code goes to login, and any other code leaves
				// the list unchanged.
				if(transAck.getCode()==0)
				{
					OrderInfo[] trans = (OrderInfo[]) transAck.getAckData("Orders");	
					_ls_normal_tran.addAll(getTransShowData(trans, 10));
					adapter.notifyDataSetChanged();
				}
				else if(transAck.getCode()==TransAck.USER_NOT_LOGIN.getCode())
				{
					ExitToLogin();
				}
			}
		}.execute((Byte)(byte)0, (Byte)(byte)(_ls_normal_tran.size()+10));
    }
}
