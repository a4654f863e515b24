/*
 * Lists nearby Bluetooth LE devices in a pull-to-refresh list, links to the one the user picks or
 * to the first bound one found, and hands the card data read from it back to the calling activity.
 * A scan runs for at most SCAN_PERIOD ms. It is started by ScanTask and ended by
 * m_StopScanRunnable, by a tap or by a bound-device hit. Scan results go into m_ListBleDevices on
 * the UI thread, and LinkOBUListAdapter renders that same list. Linking replaces the shared
 * StaticInformation.obuDevice, runs a server bind check for devices not on the user's bound list,
 * then reads the card through YunTongCardHelper.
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
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.BindOBU;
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

/**
 * Implements OnRefreshListener so a pull on id_swipe_ly restarts the scan through onRefresh.
 */
public class BlueToothLink extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Obtained in onCreate or onRefresh. It stays null if onCreate returned before fetching it,
     * which onStart and onActivityResult both check for.
     */
    private BluetoothAdapter m_BluetoothAdapter;
    private static final int REQUEST_ENABLE_BT = 1;

    // 系统最大扫描时间。
    private static final long SCAN_PERIOD = 5000;

    /**
     * True from startLeScan until StopScanBleDevices or a new ScanTask clears it.
     * StopScanBleDevices uses it to skip stopping a scan that is not running.
     */
    private boolean m_Scanning;
    /**
     * Created on the UI thread in onCreate, so runnables posted to it from ScanTask's background
     * thread or the card listener run on the UI thread.
     */
    private Handler m_Handler;

    // Ends a scan after SCAN_PERIOD.
    private final Runnable m_StopScanRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            StopScanBleDevices();
        }
    };

    // 设备信息
    private List<Map<String, Object>> m_ListBleDevices;
    /**
     * Holds the same list object as m_ListBleDevices, so changing the list and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private LinkOBUListAdapter m_AdapterBleDevices;
    /**
     * Device being linked. It is set by the item click or the scan callback before
     * LinkToOBUDevice, which reads it instead of its parameter, and it is later returned in the
     * result intent.
     */
    BluetoothDevice selectDevice;
    TextView textView3;     // 显示

    /**
     * The refresh indicator is turned on when a scan starts and off by StopScanBleDevices or a
     * failed onRefresh.
     */
    SwipeRefreshLayout id_swipe_ly;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_bule_tooth_link);
        super.onCreate(savedInstanceState);

        m_Scanning = false;
        m_ListBleDevices = new ArrayList<Map<String, Object>>();

        this.SetHeadFlag(11);

        textView3 = (TextView)this.findViewById(R.id.textView3);

        // 检查是否登录
        if (StaticInformation.LOGIN_USER == null || StaticInformation.LOGIN_USER.UserName == null)
        {
            // Without a logged-in user the activity leaves before any view, adapter or handler is
            // set up, so later callbacks find those fields null.
            ExitToLogin();
            return;
        }

        // 显示基础信息
        this.listView_BleDevices = (ListView) this.findViewById(R.id.listView_BleDevices);

        // refreshlayout
        id_swipe_ly = (SwipeRefreshLayout) this.findViewById(R.id.id_swipe_ly);
        id_swipe_ly.setOnRefreshListener(this);

        // Only the name and address keys are bound to views; each item's "device" and "IsBind"
        // entries are read directly by the click handler and getView.
        m_AdapterBleDevices = new LinkOBUListAdapter(this, m_ListBleDevices,
                new String[]
                {
                    "device_name",
                    "device_address"
                },
                new int[]
                        {
                                R.id.text1,
                                android.R.id.text2
                        });
        listView_BleDevices.setAdapter(m_AdapterBleDevices);

        m_Handler = new Handler();

        // A tap stops any running scan and links to the tapped device. The bind check is skipped
        // only when the item's IsBind flag is true.
        listView_BleDevices.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectDevice = (BluetoothDevice)m_ListBleDevices.get(position).get("device");

                // 1、关闭蓝牙扫描
                StopScanBleDevices();

                // 2、连接蓝牙设备，并发送读卡命令。
                // 2.1、如果是绑定设备，则直接读卡；
                if ((Boolean)m_ListBleDevices.get(position).get("IsBind"))
                {
                    LinkToOBUDevice(selectDevice, true);
                }
                else
                {
                    // 2.2、如果不是绑定设备，则需要先进行绑定验证。
                    LinkToOBUDevice(selectDevice, false);
                }
            }
        });

        // Both paths of mayRequestLocation return true, so setup goes on without waiting for the
        // user's answer to the permission prompt.
        if (!mayRequestLocation())
        {
            return;
        }

        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "\u672c\u673a\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();
            return;
        }

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // BluetoothManager.getAdapter returns null on hardware without Bluetooth, which the next
        // check reports.
        m_BluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (m_BluetoothAdapter == null) {
            Toast.makeText(this, "\u672c\u673a\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();
            return;
        }

        // 蓝牙未开启时，等待开启后再扫描
        if (! m_BluetoothAdapter.isEnabled())
            return;

        // 调用刷新函数
        id_swipe_ly.post(new Runnable()
        {
            @Override
            public void run()
            {
                id_swipe_ly.setRefreshing(true);
            }
        });

        // Reached only when logged in, BLE is supported and Bluetooth is already on; otherwise
        // onStart's enable request and onActivityResult start the scan later.
        StartScanBleDevices();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Asks the user to turn Bluetooth on whenever there is no adapter reference yet or it is
        // off. The answer arrives in onActivityResult with REQUEST_ENABLE_BT.
        if (m_BluetoothAdapter == null)
        {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        else if (! m_BluetoothAdapter.isEnabled())
        {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Repeats onCreate's checks and fetches the adapter again. Unlike onCreate, it turns the pull
     * indicator off on each failure so the spinner does not hang.
     */
    @Override
    public void onRefresh()
    {
        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "\u672c\u673a\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();

            id_swipe_ly.setRefreshing(false);
            return;
        }

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        m_BluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (m_BluetoothAdapter == null) {
            Toast.makeText(this, "\u672c\u673a\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();

            id_swipe_ly.setRefreshing(false);
            return;
        }

        // When Bluetooth is off, no scan starts here; onActivityResult starts one if the user
        // turns it on.
        if (! m_BluetoothAdapter.isEnabled())
        {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

            id_swipe_ly.setRefreshing(false);
            return;
        }

        StartScanBleDevices();
    }

    // OnBackPressed
    @Override
    public void onBackPressed()
    {
        // 直接返回
        setResult(RESULT_OK, this.getIntent());
        // Back returns RESULT_OK with the launching intent unchanged. A read card returns
        // RESULT_CANCELED with extras, so callers tell the two exits apart by result code.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // StopScanBleDevices returns before touching the adapter when no scan runs, so this works
        // even when the adapter was never obtained.
        StopScanBleDevices();
        // A null token removes every pending runnable, including m_StopScanRunnable and queued
        // list updates, so none runs after destruction.
        if (m_Handler != null)
            m_Handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Restarts the LE scan off the UI thread. List changes are posted back through m_Handler
     * because the adapter must only be touched on the UI thread.
     */
    private class ScanTask extends AsyncTask
    {
        // on start scan
        @Override
        protected Object doInBackground(Object[] objects)
        {
            // The clear is queued on the UI thread before startLeScan, so it runs ahead of any
            // result the callback queues with runOnUiThread and never wipes a new hit.
            Log.i("ScanTask", "doInBackground [Start]");
            // The list is cleared and the change announced through m_Handler, which was created
            // on the UI thread in onCreate.
            m_Handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    m_ListBleDevices.clear();
                    m_AdapterBleDevices.notifyDataSetChanged();
                }
            });

            // A running scan is stopped first so the same callback is not registered twice.
            if (m_Scanning)
            {
                // 停止旧的扫描任务
                m_Scanning = false;
                m_BluetoothAdapter.stopLeScan(m_LeScanCallback);
            }

            // Stops scanning after a pre-defined scan period.
            m_Handler.removeCallbacks(m_StopScanRunnable);
            // The earlier removeCallbacks cancels any pending stop timer. For example, a refresh 3
            // s into a scan gets a full 5 s instead of being cut off 2 s later by the old timer.
            m_Handler.postDelayed(m_StopScanRunnable, SCAN_PERIOD);

            m_Scanning = true;
            m_BluetoothAdapter.startLeScan(m_LeScanCallback);

            return null;
        }
    }

    // Device scan callback.
    private BluetoothAdapter.LeScanCallback m_LeScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        // May be called off the UI thread, so all list work is moved onto it with runOnUiThread.
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Each list item holds the name, the address, the BluetoothDevice itself, a
                    // layout id for MySimpleAdapter and, below, the IsBind flag.
                    Map<String, Object> Item = new HashMap<String, Object>();
                    Item.put("device_name", device.getName());
                    Item.put("device_address", device.getAddress());
                    Item.put("device", device);
                    Item.put(MySimpleAdapter.LAYOUTID, R.layout.vl_bluedevice);

                    // Check if exist.
                    for (int i = 0; i < m_ListBleDevices.size(); i++)
                    {
                        // Equals
                        if (m_ListBleDevices.get(i).get("device_address").equals(device.getAddress()))
                        {
                            return;
                        }
                    }

                    // 判断是否为已绑定设备
                    boolean bIsBind = false;
                    // A device counts as bound when its address equals the DeviceMAC of any entry
                    // in StaticInformation.bindOBUs. Every entry is checked, with no early exit.
                    for (BindOBU item : StaticInformation.bindOBUs)
                    {
                        if (item.DeviceMAC.equals(device.getAddress()))
                            bIsBind = true;
                    }
                    Item.put("IsBind", bIsBind);

                    // Bound devices are put at the top. For example, with [A, B] listed and bound
                    // C found, the list becomes [C, A, B].
                    if (bIsBind)
                    {
                        // 已经绑定的蓝牙设备，放在第一位
                        m_ListBleDevices.add(0, Item);
                    }
                    else
                    {
                        m_ListBleDevices.add(Item);
                    }
                    m_AdapterBleDevices.notifyDataSetChanged();

                    // 如果是已绑定设备，直接退出扫描，连接设备
                    if (bIsBind)
                    {
                        // The first bound device seen ends the scan and is linked at once with the
                        // bind check skipped, without waiting for a tap.
                        selectDevice = device;

                        // 1、关闭蓝牙扫描
                        StopScanBleDevices();

                        // 2、连接蓝牙设备，并发送读卡命令。
                        LinkToOBUDevice(selectDevice, true);
                    }
                }
            });
        }
    };

    // 外接设备列表，模板
    ListView listView_BleDevices;
    /**
     * Passes resource 0 to SimpleAdapter and inflates vl_bluedevicelink itself in getView, filling
     * the views named in to from the matching keys in from.
     */
    class LinkOBUListAdapter extends SimpleAdapter
    {
        private List<? extends Map<String, ?>> list;
        String[] from;
        int[] to;
        private LayoutInflater mInflater;

        public LinkOBUListAdapter(Context context, List<? extends Map<String, ?>> data, String[] from, int[] to)
        {
            super(context, data, 0, from, to);

            this.mInflater = LayoutInflater.from(context);
            this.list = data;

            this.from = from;
            this.to = to;
        }

        /**
         * Recycled rows are reused, so each row's text, image and background are always set again
         * for the current position.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = (View) mInflater.inflate(R.layout.vl_bluedevicelink, null);
            }

            // 此处to与form一一对应，即将form中的内容与to中的id取出进行匹配
            for (int i=0; i < from.length; i++)
            {
                // Image targets expect an int resource id in the item map and text targets expect
                // a String. Other view types in to are left untouched.
                if (convertView.findViewById(to[i]) instanceof ImageView)
                {
                    ImageView imageView = (ImageView) convertView.findViewById(to[i]);
                    int d = (int) list.get(position).get(from[i]);
                    imageView.setBackgroundResource(d);
                }
                else if (convertView.findViewById(to[i]) instanceof TextView)
                {
                    TextView textView = (TextView) convertView.findViewById(to[i]);
                    textView.setText((String) list.get(position).get(from[i]));
                }
            }

            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rlItem);
            // Unbound devices get a grey row and bound ones a white row. Both cases are set
            // because recycled rows keep their old colour.
            if (!(Boolean)list.get(position).get("IsBind"))
            {
                layout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            }
            else
            {
                layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            return convertView;
        }
    }

    /**
     * Starting a scan first releases the current OBU device, so a refresh drops any open link.
     */
    private void StartScanBleDevices()
    {
        textView3.setText("\u5982\u679c\u84dd\u7259\u6ca1\u6709\u626b\u63cf\u5230\uff0c\u8bf7\u91cd\u65b0\u63d2\u5361\u6216\u6309\u4e0b\u8bbe\u5907\u4e0a\u5c0f\u6309\u94ae\uff01");

        // 如果存在，则释放已有设备
        if (StaticInformation.obuDevice != null)
        {
            StaticInformation.obuDevice.DisLink();
            StaticInformation.obuDevice = null;
        }

        // 开启蓝牙扫描
        new ScanTask().execute();
    }

    /**
     * Stops the LE scan and turns the refresh indicator off. When no scan runs it returns at once
     * and leaves the hint text and indicator as they are.
     */
    private void StopScanBleDevices()
    {
        if (! m_Scanning)
            return;

        m_Scanning = false;
        m_BluetoothAdapter.stopLeScan(m_LeScanCallback);

        textView3.setText("\u5982\u679c\u84dd\u7259\u6ca1\u6709\u626b\u63cf\u5230\uff0c\u8bf7\u4e0b\u62c9\u91cd\u8bd5\uff01");

        id_swipe_ly.setRefreshing(false);
    }

    /**
     * Writes the card and the linked BluetoothDevice into the intent that launched this activity,
     * then finishes it with RESULT_CANCELED.
     */
    private void CallOnReadCard(EtcCard cardData)
    {
        // 将蓝牙读卡结果，返回给调用方
        Intent intent = this.getIntent();
        intent.putExtra("CardData", cardData);
        intent.putExtra("OBUDevice", selectDevice);
        BlueToothLink.this.setResult(RESULT_CANCELED, intent);
        BlueToothLink.this.finish();
    }

    /**
     * A progress dialog stays up until the card listener reports a read, error or disconnect, or
     * the bind check or device creation fails.
     */
    private void LinkToOBUDevice(BluetoothDevice mDevice, final boolean bindChecked)
    {
        final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
        m_ProgressDialog.setCanceledOnTouchOutside(false);
        m_ProgressDialog.setTitle("\u6b63\u5728\u64cd\u4f5c");
        m_ProgressDialog.setMessage("\u8bf7\u7a0d\u7b49\u2026\u2026");
        m_ProgressDialog.show();

        // 如果存在，则释放已有设备
        if (StaticInformation.obuDevice != null)
        {
            StaticInformation.obuDevice.DisLink();
            StaticInformation.obuDevice = null;
        }

        // OBUDevice.CreateOBUDevice chooses the device type from the Bluetooth name. A null result
        // means the name is not supported, and the link stops there.
        StaticInformation.obuDevice =
                OBUDevice.CreateOBUDevice(this, selectDevice.getName());
        if (StaticInformation.obuDevice == null)
        {
            // 错误的蓝牙设备
            m_ProgressDialog.cancel();
            Toast.makeText(this, "\u4e0d\u652f\u6301\u7684\u84dd\u7259\u8bbe\u5907\uff0c\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u84dd\u7259\u540d\u79f0\u3002", Toast.LENGTH_LONG).show();
            return;
        }

        StaticInformation.obuDevice.SetDevice(selectDevice);

        // 2.2. 自动读卡；
        final YunTongCardHelper cardHelper = new YunTongCardHelper(StaticInformation.obuDevice, false);
        // Set before either read path starts, so ReadcardFull always reports to this listener.
        cardHelper.setCardListener(new CardListener()
        {
            @Override
            public void OnReadCard(Object o)
            {
                // On a read, the device is also stored in StaticInformation.BlueDevice before the
                // result is returned.
                m_ProgressDialog.cancel();

                StaticInformation.BlueDevice = selectDevice;

                // 3、读卡事件，关闭等待窗口，调用外部函数；
                CallOnReadCard((EtcCard)o);
            }

            @Override
            public void OnRecharge(String SerialNum)
            {
            }

            @Override
            public void OnDisconnect()
            {
                // 关闭等待窗口，蓝牙设备已经断开
                m_ProgressDialog.cancel();
            }

            @Override
            public void OnError(ReturnBase returnBase)
            {
                m_ProgressDialog.cancel();

                // Posted through m_Handler so the toast is shown on the UI thread whatever thread
                // reports the error.
                m_Handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(BlueToothLink.this, "\u64cd\u4f5c\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u63d2\u5361\u540e\u91cd\u8bd5\u3002", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // 2.1. 激活校验；
        if (! bindChecked)
        {
            // 绑定确认：进行数据校验；
            Log.i("BlueToothLink", "\u6b63\u5728\u8ba4\u8bc1\u84dd\u7259\u8bbe\u5907\uff1a" + StaticInformation.obuDevice.GetDeviceSN());
            // Devices not on the bound list are checked by the server against the device serial
            // number. An ack code of 0 lets the card read go ahead, and any other code shows the
            // ack's description.
            new Trans_BLBindCheck()
            {
                @Override
                protected void onPostExecute(TransAck ack)
                {
                    if (ack.getCode() == 0)
                    {
                        cardHelper.ReadcardFull();
                    }
                    else
                    {
                        m_ProgressDialog.cancel();
                        Toast.makeText(getApplicationContext(), ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute(StaticInformation.obuDevice.GetDeviceSN());
        }
        else
        {
            cardHelper.ReadcardFull();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 蓝牙已开启，开始扫描
        if (requestCode == REQUEST_ENABLE_BT
                && m_BluetoothAdapter != null
                && m_BluetoothAdapter.isEnabled())
        {
            // Starts a scan only for the enable request and only when the adapter was already
            // obtained. If onCreate left before getting it, a pull on the list, through onRefresh,
            // is needed.
            id_swipe_ly.post(new Runnable()
            {
                @Override
                public void run()
                {
                    id_swipe_ly.setRefreshing(true);
                }
            });

            StartScanBleDevices();
        }
    }

    // 需要进行运行时权限检测
    private static final int REQUEST_PERMISSION_LOCATION = 0;
    /**
     * On API 23 and above, coarse and fine location are each requested when not granted, under the
     * same request code.
     */
    private boolean mayRequestLocation()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_PERMISSION_LOCATION);
            }

            checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);

            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_LOCATION);
            }
            return true;
        }

        return true;
    }
}
