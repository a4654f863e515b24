/*
 * Shows the home screen's recent orders and refreshes them on pull-down, on start and on every
 * resume. onRefresh starts two Trans_OrderQueryList tasks, one run with (1, 10) and one with (3,
 * 10); on success each turns its Orders array into row maps through getTransShowData and binds
 * them to its own ListView. Tapping a row opens OrderInfoDetail with the OrderInfo kept in that
 * row's map. onCreate also fetches ads once and stores them through ADAccess, and the back key
 * asks for confirmation before finishing.
 */
package com.valvaria.yuntong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.valvaria.comm.PublicStruct.ADInfo;
import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.PAY_CHANNEL;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.DataBase.ADAccess;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyAdapter.OrderListAdapter;
import com.valvaria.yuntong.MyAdapter.OrderListExceptionAdapter;
import com.valvaria.yuntong.SubActivity.BaseActivity;
import com.valvaria.yuntong.SubActivity.OrderInfoDetail;
import com.valvaria.yuntong.SubActivity.SelectRechargeWay;
import com.valvaria.yuntong.Trans.Trans_ADList;
import com.valvaria.yuntong.Trans.Trans_OrderQueryList;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout id_swipe_ly;
    ListView lv_normal_trans, lv_exception_trans;

    /**
     * Row data rebuilt from scratch on every successful query; each map has the keys status,
     * amount, paychannel, transtime and orderInfo.
     */
    List<Map<String, Object>> _ls_normal_tran, _ls_exception_trans;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);

        // The layout is set before super.onCreate runs, so the views already exist while the base
        // class's onCreate executes.
        super.onCreate(savedInstanceState);
        StaticInformation.InitGlobal(getBaseContext());

        SetHeadFlag(11);

        lv_exception_trans = (ListView) findViewById(R.id.lv_exception_trans);
        lv_normal_trans = (ListView) findViewById(R.id.lv_normal_trans);
        // Each row item is a map from getTransShowData, whose "orderInfo" entry holds the source
        // OrderInfo; the order is passed to the detail screen both whole and by its OrderNo.
        lv_exception_trans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderInfo theOrder = (OrderInfo) (((Map) parent.getItemAtPosition(position))).get("orderInfo");
                Intent intentDetail = new Intent(MainActivity.this.getBaseContext(), OrderInfoDetail.class);
                intentDetail.putExtra("orderInfo", theOrder);
                intentDetail.putExtra("orderNo",theOrder.OrderNo);
                MainActivity.this.startActivity(intentDetail);
            }
        });
        lv_normal_trans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderInfo theOrder = (OrderInfo) (((Map) parent.getItemAtPosition(position))).get("orderInfo");
                Intent intentDetail = new Intent(MainActivity.this.getBaseContext(), OrderInfoDetail.class);
                intentDetail.putExtra("orderInfo", theOrder);
                intentDetail.putExtra("orderNo",theOrder.OrderNo);
                MainActivity.this.startActivity(intentDetail);
            }
        });
        id_swipe_ly = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        id_swipe_ly.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the pull indicator, so it is switched on here
        // by hand for the first load.
        id_swipe_ly.setRefreshing(true);
        onRefresh();
        new Trans_ADList(){
            @Override
            protected void onPostExecute(TransAck result) {
                if(result.getCode() == 0){
                    // The "Ads" entry is cast to ADInfo[] and saved only when the reply code is 0.
                    ADInfo[] ArrayAD =  (ADInfo[])result.getAckData("Ads");
                    ada.SaveAd(ArrayAD);
                }
                // Checked separately from the success branch, so a not-logged-in reply sends the
                // user back to login instead of saving anything.
                if(result.getCode() == TransAck.USER_NOT_LOGIN.getCode()){
                    MainActivity.this.ExitToLogin();
                }
            }
        }.execute();

        ImageButton btnGoRechargeTitle = (ImageButton)findViewById(R.id.btnGoRecharge);
        btnGoRechargeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSelectWay = new Intent(MainActivity.this.getBaseContext(), SelectRechargeWay.class);
                // SelectRechargeWay is opened with BaseOper set to 0.
                intentSelectWay.putExtra("BaseOper", 0);
                MainActivity.this.startActivity(intentSelectWay);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacting only to the first key event, with repeat count 0, keeps a held back key from
        // stacking dialogs; returning true stops the default back action from finishing the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ExitDialog(this).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    private Dialog ExitDialog(Context context){
        AlertDialog.Builder benginBuilder = new AlertDialog.Builder(context);
        benginBuilder.setTitle("系统信息");
        benginBuilder.setMessage("确定要退出ETC充值吗?");
        benginBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Overwrites the stored user name before finishing; this would throw if LOGIN_USER
                // were null at this point.
                StaticInformation.LOGIN_USER.UserName = "FFFFFFFFFFF";
                MainActivity.this.finish();
            }
        });
        // The listener is empty; the dialog closes on its own and the activity stays open.
        benginBuilder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return benginBuilder.create();
    }
    /**
     * Builds list rows from the first min(array length, MaxTakeCount) orders, e.g. 7 orders with
     * MaxTakeCount 5 give 5 rows and with MaxTakeCount 1 give 1 row. A null array throws.
     */
    private List<Map<String, Object>> getTransShowData(OrderInfo [] arrayShowData, int MaxTakeCount){
        // This returned instance is not kept; the currency formatter below uses the device's
        // default locale.
        NumberFormat.getNumberInstance(Locale.CHINA);
        NumberFormat fommatter = NumberFormat.getCurrencyInstance();
        SimpleDateFormat sdFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> lsListView = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < Math.min(arrayShowData.length, MaxTakeCount); i++) {
            Map<String, Object> showItem = new HashMap<String, Object>();
            showItem.put("orderno", arrayShowData[i].OrderNo);
            showItem.put("status", ORDER_STATUS.GetByCode(arrayShowData[i].Status).getCodeDesc());

            // Amount is divided by 100 before currency formatting, so 1250 shows as 12.50 in the
            // default locale's currency format.
            showItem.put("amount", fommatter.format(((double) arrayShowData[i].Amount / 100)));
            showItem.put("paychannel", PAY_CHANNEL.GetByCode(arrayShowData[i].PayChannel).getCodeDesc());
            showItem.put("orderInfo",arrayShowData[i]);

            try {
                // TransDate and TransTime are joined and parsed as yyyyMMddHHmmss, i.e. an 8-digit
                // date followed by a 6-digit time, then shown as yyyy-MM-dd HH:mm:ss.
                Date dTrans = sdFormat1.parse(arrayShowData[i].TransDate + arrayShowData[i].TransTime);

                showItem.put("transtime", sdFormat2.format(dTrans));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            lsListView.add(showItem);
        }
        return lsListView;
    }
    @Override
    public void onRefresh() {
        new Trans_OrderQueryList(){
            @Override
            protected void onPostExecute(TransAck result) {
                // setRefreshing(false) runs only on code 0, so the indicator stops when either of
                // the two queries succeeds.
                if (result.getCode() == 0) {
                    OrderInfo [] arrayQueryResult = Orders;
                    // These results feed the exception list, which shows at most one order.
                    _ls_exception_trans = getTransShowData(arrayQueryResult, 1);
                    OrderListExceptionAdapter adapterExceptionList = new OrderListExceptionAdapter(getBaseContext(), _ls_exception_trans, R.layout.vl_trans_exception,
                            new String[]{"status", "amount", "paychannel", "transtime"},
                            new int[]{R.id.lbTranStatus, R.id.lbAmount, R.id.lbPayChannel, R.id.lbTransTime});
                    lv_exception_trans.setAdapter(adapterExceptionList);
                    id_swipe_ly.setRefreshing(false);
                }
                // Only this query's reply is checked for USER_NOT_LOGIN.
                if(result.getCode() == TransAck.USER_NOT_LOGIN.getCode()){
                    MainActivity.this.ExitToLogin();
                }
            }
        }.execute((byte)1,(byte)10);
        new Trans_OrderQueryList(){
            @Override
            protected void onPostExecute(TransAck result) {
                if (result.getCode() == 0) {
                    OrderInfo [] arrayQueryResult = Orders;
                    // These results feed the normal list, which shows at most five orders.
                    _ls_normal_tran = getTransShowData(arrayQueryResult, 5);

                    OrderListAdapter adapterNormalList = new OrderListAdapter(getBaseContext(), _ls_normal_tran, R.layout.vl_trans,
                            new String[]{"status", "amount", "paychannel", "transtime"},
                            new int[]{R.id.lbTranStatus, R.id.lbAmount, R.id.lbPayChannel, R.id.lbTransTime});
                    lv_normal_trans.setAdapter(adapterNormalList);
                    id_swipe_ly.setRefreshing(false);
                }
            }
        }.execute((byte)3,(byte)10);

    }

    /**
     * Created when the activity object is constructed, before onCreate runs, with this activity as
     * its argument.
     */
    ADAccess ada = new ADAccess(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings the lists up to date after returning from the detail
        // or recharge screens.
        id_swipe_ly.setRefreshing(true);
        onRefresh();
    }
}
