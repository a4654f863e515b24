/*
 * Lists nearby Bluetooth LE devices so the user can pick an OBU device, then binds it, reads its
 * card and returns the card to the caller. A scan starts from onCreate, from pull-to-refresh or
 * after the user enables Bluetooth. Each of these goes through StartScanBleDevices, which drops
 * any held StaticInformation.obuDevice and runs ScanTask to clear the list and start a ten-second
 * scan. The LE callback adds each address once. Tapping a row stops scanning and runs
 * LinkToOBUDevice, which checks the binding by serial number and then reads the card.
 */
package com.valvaria.yuntong.SubActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.device.OBUDevice;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MyAdapter.MySimpleAdapter;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_BLBindCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothSearch extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private BluetoothAdapter m_BluetoothAdapter;
    /**
     * True from the moment ScanTask starts a scan until StopScanBleDevices or the next ScanTask
     * stops it; StopScanBleDevices returns early while it is false.
     */
    private boolean m_Scanning = false;
    private Handler m_Handler;
    private static final int REQUEST_ENABLE_BT = 1;//定义打开蓝牙的回调常量
    /**
     * Delay in milliseconds for m_StopScanRunnable, so each scan ends after 10 seconds unless a
     * device is tapped first.
     */
    private static final long SCAN_PERIOD = 10000;
    ListView listView_BleDevices;
    private MySimpleAdapter m_AdapterBleDevices;
    /**
     * Row data shared by the scan callback, ScanTask and the adapter. It is changed only through
     * runOnUiThread or m_Handler posts, so the list and the adapter stay on the main thread.
     */
    private List<Map<String, Object>> m_ListBleDevices = new ArrayList<>();
    /**
     * Kept as one instance so ScanTask can remove a pending stop before posting a fresh one;
     * without that, an earlier timer could cut a newer scan short.
     */
    private final Runnable m_StopScanRunnable = new Runnable() {
        @Override
        public void run() {
            StopScanBleDevices();
        }
    };

    SwipeRefreshLayout id_swipe_ly;
    TextView textView3;
    /**
     * The device tapped last; LinkToOBUDevice reads this field rather than its parameter, and a
     * successful card read also stores it in StaticInformation.BlueDevice and the result intent.
     */
    BluetoothDevice selectDevice;

    //扫描蓝牙设备结果回调
    private BluetoothAdapter.LeScanCallback m_LeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            BlueToothSearch.this.runOnUiThread(new Runnable() {
                public void run() {
                    Map<String, Object> im = new HashMap<String, Object>();
                    im.put("device_name", device.getName());
                    im.put("device_address", device.getAddress());
                    // The BluetoothDevice itself is kept in the row so a tap can hand it to
                    // LinkToOBUDevice without a lookup.
                    im.put("device", device);
                    //存入当前列表的种类
                    im.put(MySimpleAdapter.LAYOUTID, R.layout.vl_bluedevice);

                    //判断是否需要添加
                    for (int i = 0; i < m_ListBleDevices.size(); i++) {
                        if (m_ListBleDevices.get(i).get("device_address").equals(device.getAddress())) {
                            return;
                        }
                    }
                    //添加到列表中
                    m_ListBleDevices.add(im);

                    //通知更新视图
                    m_AdapterBleDevices.notifyDataSetChanged();
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blue_tooth_search);
        super.onCreate(savedInstanceState);
        SetHeadFlag(13);


        textView3 = (TextView) findViewById(R.id.textView3);
        id_swipe_ly = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        id_swipe_ly.setOnRefreshListener(this);

        listView_BleDevices = (ListView) findViewById(R.id.listView_BleDevices);

        //建立列表适配器，用于绑定列表
        m_AdapterBleDevices = new MySimpleAdapter(this, m_ListBleDevices,
                new String[]{"device_name", "device_address"},
                new int[]{R.id.text1, android.R.id.text2});
        //设置适配器
        listView_BleDevices.setAdapter(m_AdapterBleDevices);
        // Stopping the scan before linking keeps new results and the timed stop from running
        // alongside the connection work.
        listView_BleDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectDevice = (BluetoothDevice) m_ListBleDevices.get(position).get("device");
                StopScanBleDevices();
                LinkToOBUDevice(selectDevice);
            }
        });

        //获取主线程句柄
        m_Handler = new Handler();

        //请求定位权限
        mayRequestLocation();

        //判断是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "本机不支持蓝牙。", Toast.LENGTH_SHORT).show();
            return;
        }

        //初始化蓝牙设备
        m_BluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        if (m_BluetoothAdapter == null) {
            Toast.makeText(this, "本机不支持蓝牙。", Toast.LENGTH_SHORT).show();
            return;
        }

        //如果蓝牙没有打开，则不扫描，由onStart请求用户打开蓝牙。
        if (!m_BluetoothAdapter.isEnabled()) {
            return;
        }

        //app启动时手动触发一次扫描操作
        id_swipe_ly.post(new Runnable() {
            @Override
            public void run() {
                id_swipe_ly.setRefreshing(true);
            }
        });
        //调用统一入口，防止重复动作
        StartScanBleDevices();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the enable dialog reappears each time the screen returns to
        // the foreground while Bluetooth is still off.
        if (m_BluetoothAdapter != null && !m_BluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);//打开蓝牙的对话框
            return;
        }
    }


    //统一的蓝牙扫描启动入口，用于所有测试的启动。
    private void StartScanBleDevices() {
        //app启动时手动触发一次扫描操作，下拉刷新再次手动触发扫描操作；
        //如果10秒内还没有点击任何一个设备，则自动停止搜索；
        textView3.setText("如果蓝牙没有扫描到，请重新插卡或按下设备上小按钮！");


        //同初次搜索，点击刷新触发的扫描应该是主动重新搜索，所以应该先摧毁之前保留的OBU设备，重新建立新得设备。
        if (StaticInformation.obuDevice != null) {
            // Because the held device is dropped on every scan, a later tap always builds a fresh
            // one in LinkToOBUDevice.
            StaticInformation.obuDevice.DisLink();
            StaticInformation.obuDevice = null;
        }
        new ScanTask().execute();
    }

    //统一的蓝牙扫描停止入口，用于所有测试的停止。
    private void StopScanBleDevices() {
        // This guard lets the timed stop, a tap and onDestroy each call the method in any order;
        // only the first call after a scan starts has any effect.
        if (!m_Scanning) return;
        m_Scanning = false;
        // Bluetooth only stops the scan when given the same callback instance that was passed to
        // startLeScan.
        m_BluetoothAdapter.stopLeScan(m_LeScanCallback);
        textView3.setText("如果蓝牙没有扫描到，请下拉重试！");
        id_swipe_ly.setRefreshing(false);
    }

    /**
     * Repeats onCreate's checks because the adapter may be missing or Bluetooth turned off by now.
     * Each failing step turns the spinner off, since the swipe turned it on.
     */
    @Override
    public void onRefresh() {
        //步骤1：是否支持低功耗蓝牙
        Log.i("BlueToothSeaerch", "onRefresh [ Test Begin]");
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "本机不支持蓝牙", Toast.LENGTH_SHORT).show();
            id_swipe_ly.setRefreshing(false);
            return;
        }

        //步骤2：是否支持蓝牙
        m_BluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        if (m_BluetoothAdapter == null) {
            //还不支持蓝牙就要作个提示,不准进行刷新操作
            Toast.makeText(this, "本机不支持蓝牙", Toast.LENGTH_SHORT).show();

            id_swipe_ly.setRefreshing(false);
            return;
        }

        //步骤3：当没有开启蓝牙的时候，提示用户
        if (!m_BluetoothAdapter.isEnabled()) {
            // The outcome of the request arrives in onActivityResult, which restarts the spinner
            // and scans if Bluetooth is then on.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);//打开蓝牙的对话框
            //使SwipeRefreshLayout停止旋转
            id_swipe_ly.setRefreshing(false);
            return;
        }

        Log.i("BlueToothSeaerch", "onRefresh [Test End]");


        //步骤4：重新搜索蓝牙设备
        //调用统一入口，防止重复动作
        StartScanBleDevices();
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with the launching intent unchanged, unlike CallOnReadCard, which
        // returns RESULT_CANCELED with the card data.
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        StopScanBleDevices();
        // removeCallbacksAndMessages(null) drops every runnable still queued on m_Handler,
        // including the timed stop and pending list clears.
        m_Handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*
        请求使能的回调方法。
    * */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The adapter is non-null here because onStart and onRefresh send REQUEST_ENABLE_BT only
        // after finding one. A declined request leaves Bluetooth off and starts nothing.
        if (requestCode == REQUEST_ENABLE_BT
                && m_BluetoothAdapter.isEnabled()) {
            id_swipe_ly.post(new Runnable() {
                @Override
                public void run() {
                    id_swipe_ly.setRefreshing(true);
                }
            });
            //调用统一入口，防止重复动作
            StartScanBleDevices();
        }
    }

    /**
     * Chains two asynchronous steps: Trans_BLBindCheck with the device serial, then, on code 0, a
     * full card read through YunTongCardHelper. Every listener outcome except OnRecharge cancels
     * the progress dialog.
     */
    private void LinkToOBUDevice(BluetoothDevice device) {
        //获取设备并发现服务
        final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
        m_ProgressDialog.setCanceledOnTouchOutside(false);//点击对话框的外部不会消失对话框
        m_ProgressDialog.setTitle("正在操作");
        m_ProgressDialog.setMessage("请稍等……");
        m_ProgressDialog.show();
        if (StaticInformation.obuDevice != null) {
            StaticInformation.obuDevice.DisLink();
            StaticInformation.obuDevice = null;
        }
        StaticInformation.obuDevice = OBUDevice.CreateOBUDevice(this, selectDevice.getName());
        // A null result from CreateOBUDevice for the advertised name counts as an unsupported
        // device: the dialog closes and nothing is bound.
        if (StaticInformation.obuDevice == null) {
            m_ProgressDialog.cancel();
            Toast.makeText(this, "不支持的蓝牙设备，请选择正确的蓝牙名称。", Toast.LENGTH_LONG).show();
            return;
        }

        StaticInformation.obuDevice.SetDevice(selectDevice);

        new Trans_BLBindCheck() {
            @Override
            protected void onPostExecute(TransAck transAck) {

                // Code 0 means the bind check passed; any other code closes the dialog and shows
                // its description.
                if (transAck.getCode() == 0) {
                    YunTongCardHelper yunTongCardHelper = new YunTongCardHelper(StaticInformation.obuDevice, false);
                    yunTongCardHelper.setCardListener(new CardListener() {
                        @Override
                        public void OnDisconnect() {
                            m_ProgressDialog.cancel();
                        }

                        @Override
                        public void OnError(ReturnBase mess) {
                            m_ProgressDialog.cancel();
                            // The toast goes through m_Handler so it shows on the main thread,
                            // whichever thread calls OnError.
                            m_Handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BlueToothSearch.this, "操作发生错误，请插卡后重试。", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void OnReadCard(Object etcCard) {
                            m_ProgressDialog.cancel();
                            // Only a successful read records the device globally before the
                            // activity returns.
                            StaticInformation.BlueDevice = selectDevice;
                            CallOnReadCard((EtcCard) etcCard);
                        }

                        @Override
                        public void OnRecharge(String result) {

                        }
                    });
                    // Starts the read; its results come back through the listener set above.
                    yunTongCardHelper.ReadcardFull();
                } else {
                    m_ProgressDialog.cancel();
                    Toast.makeText(getApplicationContext(), transAck.getCodeDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(StaticInformation.obuDevice.GetDeviceSN());

    }

    /*
    异步任务，用于时间化扫描操作。
    * */
    private class ScanTask extends AsyncTask {
        /**
         * Stops any running scan, restarts the ten-second timer and starts a new LE scan off the
         * main thread, posting UI work through m_Handler.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            //启动扫描前先停止正在进行的扫描。
            Log.i("ScanTask", "doInBackground [Start]");

            //通知主线程函数执行一个空的数据表绑定操作，用于清空列表。
            m_Handler.post(new Runnable() {
                public void run() {
                    m_ListBleDevices.clear();
                    m_AdapterBleDevices.notifyDataSetChanged();
                }
            });
            if (m_Scanning) {
                m_Scanning = false;
                m_BluetoothAdapter.stopLeScan(m_LeScanCallback);
            }

            //在一个规定的时间外将结束搜索操作。防止持久的搜索消耗手机电量。
            m_Handler.removeCallbacks(m_StopScanRunnable);
            m_Handler.postDelayed(m_StopScanRunnable, SCAN_PERIOD);
            m_Scanning = true;
            m_BluetoothAdapter.startLeScan(m_LeScanCallback);

            return null;
        }
    }

    /**
     * Reuses the launching intent as the result, adds the card and the device, and finishes with
     * RESULT_CANCELED. EtcCard goes in as an extra, so it has to be Serializable or Parcelable.
     */
    private void CallOnReadCard(EtcCard etcCard) {
        //加入回调函数，通知数据
        Intent intent = getIntent();
        intent.putExtra("CardData", etcCard);
        //传递蓝牙BluetoothDevice对象到查询页面
        intent.putExtra("OBUDevice", selectDevice);
        setResult(RESULT_CANCELED, intent);

        finish();
    }

    /*
    6.0版本以上使用蓝牙要进行位置权限请求，*/
    private boolean mayRequestLocation() {
        // Below Android 6.0 permissions are granted at install, so no request is made; the method
        // returns true in every case, even while a request is pending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // The two permissions are requested separately, both with request code 0, and this class
        // handles no permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }

        return true;
    }

}
