/*
 * Gives an app one shared entry point to prepare Bluetooth, scan for OBU devices, connect to one
 * and send commands to it. All state lives in static fields, so initializObu has to run first: it
 * stores the context and callback and fetches the adapter that checkBleEnable and scanDevice
 * depend on. Scanning goes to one of two scanner classes chosen by API level, and connecting goes
 * to ArtcConnector. Each send method builds its bytes through ArtcSendData and hands them to
 * ArtcConnector.writeDataToDevice.
 */
package com.altator.development.blesdk.main;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.altator.development.blesdk.callback.BluetoothObuCallback;
import com.altator.development.blesdk.tool.ArtcConnector;
import com.altator.development.blesdk.tool.ArtcDataHelper;
import com.altator.development.blesdk.tool.ArtcHighLeScanner;
import com.altator.development.blesdk.tool.ArtcLowLeScanner;

import java.util.ArrayList;

public class ArtcBleManager {

    /**
     * These fields are static, so they are shared across the process, and each initializObu call
     * replaces the values from the previous one.
     */
    public static Context mContext;                        // 上下文
    public static BluetoothAdapter mBluetoothAdapter;      // 蓝牙适配器
    public static BluetoothObuCallback mObuCallback;       // OBU 回调
    /**
     * connectObu sets these two before its connection request, so they hold the last requested
     * device and timeout even if that request fails.
     */
    public static BluetoothDevice mBluetoothDevice;        // 当前连接的设备
    public static int mConnectTimeout;                     // 当前连接的超时时间
    /**
     * Only logMsg checks this flag; sendObuCmd calls Log.i directly and logs whatever the flag is.
     */
    public static boolean isLog = true;

    /**
     * 获取实例
     */
    public static ArtcBleManager shareManager(){
        // The holder class creates the single instance on first access, and Java class
        // initialization makes that creation happen once.
        return ArtcBleManagerHandler.artcBleManager;
    }
    private static class ArtcBleManagerHandler {
        final static ArtcBleManager artcBleManager = new ArtcBleManager();
    }
    private ArtcBleManager() {

    }

    /**
     * 初始化OBU 将传入0BU的上下文 和 OBU回调
     */
    public void initializObu(Context context, BluetoothObuCallback obuCallback){
        this.mContext = context;
        this.mObuCallback = obuCallback;
        try {
            BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            // getAdapter returns null on hardware without Bluetooth; isEnabled then throws, and
            // the catch below reports it through onError.
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                // This only asks the system to show the enable prompt and does not wait for the
                // answer, so the adapter may still be off when requestPermission runs.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(enableBtIntent);
            }
            requestPermission();
        }catch (Exception e){
            e.printStackTrace();
            if (mObuCallback!=null){
                mObuCallback.onError("获取权限异常",e.getMessage());
            }
        }
    }

    /**
     * 获取扫描权限  Android 6.0 以上需要申请权限
     */
    private void requestPermission(){
        try {
            // Below API 23 the whole block is skipped and no location check or request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final LocationManager lm = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

                //android 6.0以上需要位置权限 设备没打开GPS，引导用户打开
                if(!gps){
                    // The dialog and both permission requests use mContext as an
                    // AppCompatActivity, so initializObu expects an AppCompatActivity context.
                    // With another context, the requestPermissions cast throws and is reported
                    // through onError.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("GPS定位开启");
                    builder.setMessage("为了正常使用蓝牙功能，需要开启GPS定位服务");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                            ((AppCompatActivity)mContext).startActivityForResult(intent, 100);
                        }
                    });
                    builder.setNegativeButton("关闭", null);
                    builder.show();
                }

                // Each location permission is requested on its own with request code 100, the same
                // code as the settings intent; the results arrive in the activity's callbacks, not
                // here.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                }

                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            if (mObuCallback!=null){
                mObuCallback.onError("获取权限异常",e.getMessage());
            }
        }
    }

    /**
     * 扫描设备
     * @param second 扫描时间
     * @return 蓝牙不可用时返回 false
     */
    public boolean scanDevice(int second){
        // checkBleEnable also starts turning a disabled adapter on, so a later scanDevice call can
        // succeed where this one returned false.
        if(!checkBleEnable()){return false;}
        // Any open GATT connection is closed and cleared before scanning, so starting a scan also
        // ends the current device link.
        if (ArtcConnector.mBluetoothGatt!=null){
            ArtcConnector.mBluetoothGatt.close();
            ArtcConnector.mBluetoothGatt = null;
        }
        // API 21 and above use the High scanner and older versions the Low one. connectObu chooses
        // the same way, so its stopScan reaches the scanner that was started.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ArtcHighLeScanner.scanBleDevice(mContext,second);
        } else {
            ArtcLowLeScanner.scanBleDevice(mContext,second);
        }
        return true;
    }

    /**
     * 连接指定设备
     * @param bluetoothDevice 设备
     * @param connectTimeout 连接超时时间
     * @return ArtcConnector 连接请求的结果
     */
    public boolean connectObu(BluetoothDevice bluetoothDevice,int connectTimeout){

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ArtcHighLeScanner.stopScan();
        } else {
            ArtcLowLeScanner.stopScan();
        }
        mBluetoothDevice = bluetoothDevice;
        mConnectTimeout = connectTimeout;
        return ArtcConnector.connectBluetoothDevice(bluetoothDevice,connectTimeout);
    }

    /**
     * 发送指令
     * @param channelIndex 通道号（16进制字符串）
     * @param hexCmd 16进制指令
     */
    public void sendObuCmd(String channelIndex,String hexCmd){
        // Commands starting with 00a4 or 00A4 are cut to their first 14 hex digits (7 bytes); for
        // example, 00a40000023f00aa becomes 00a40000023f00.
        if ( (hexCmd.startsWith("00a4") || hexCmd.startsWith("00A4") ) && hexCmd.length() > 14){
            hexCmd = hexCmd.substring(0,14);
        }
        Log.i("ArtsOBU + handle", "channel:"+channelIndex+"  command:"+hexCmd);
        // The list has a single element, so getTLVcmd gives this command tag 01. For example,
        // 00a4000002 becomes 8007 01 05 00a4000002.
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(hexCmd);
        String  hexCmdTlv = ArtcSendData.getTLVcmd(stringArrayList);
        // The channel is read as hex, so "0a" becomes 10. A non-hex channel makes parseInt throw
        // NumberFormatException, and nothing here catches it.
        byte[] cmd = ArtcSendData.C2SendData(Integer.parseInt(channelIndex,16),hexCmdTlv);
        ArtcConnector.writeDataToDevice(cmd);
    }

    /**
     * 发送厂商指令
     * @param signalHex 指令
     * @param hexCmd 16进制数据
     */
    public void sendManufaturerCmd(String signalHex,String hexCmd){
        // The payload is signalHex, then a one-byte count of hexCmd bytes, then hexCmd; it is
        // wrapped as an 80 L TLV and framed by C5. For example, signal 01 with aabb gives
        // 0102aabb, then 80040102aabb.
        String manufaturerCmd = ArtcSendData.getManufactuerTLV(signalHex + ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToHighBytes(hexCmd.length()/2,1))+hexCmd);
        ArtcConnector.writeDataToDevice(ArtcSendData.C5SendData(manufaturerCmd));
    }

    /**
     * 设备即将断电
     */
    public void EquipmentPowerDown(){
        ArtcConnector.writeDataToDevice(ArtcSendData.CDSendData());
    }

    /**
     * Returns false below API 18, when initializObu has not set the adapter, or when the adapter
     * is off.
     */
    public static boolean checkBleEnable(){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
            return false;
        }

        if(mBluetoothAdapter == null){
            return false;
        }

        if(!mBluetoothAdapter.isEnabled()){
            // enable() only starts turning the adapter on, so this call still returns false; a
            // later call can return true once the adapter is up.
            mBluetoothAdapter.enable();
            return false;
        }

        return true;
    }

    private static void logMsg(String msg){
        if(isLog){
            Log.i("ArtcBleManager",msg);
        }
    }
}
