/*
 * Lets the user pick one of three roles or open a service menu entry. initListener sets up the
 * views and asks for storage permissions; picking a role stores two preference values and replaces
 * this screen with ZYMainActivity. Tapping menu position 1 shows the loading dialog and posts
 * QUERY_NOTICE to handler, which either opens PermissionsActivity or runs CheckSystemNotice. A
 * non-zero notice response falls through to CheckServiceRule, which shows the agreement only when
 * the server version is newer than the one saved in the "data" preferences, and otherwise opens
 * ThirdPartWelcome; pref is set there and read again in agree.
 */
package com.quavifen.yjzhiyun.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.PermissionsChecker;
import com.valvaria.yuntong.SubActivity.PermissionsActivity;
import com.valvaria.yuntong.ThirdPartWelcome;
import com.valvaria.yuntong.Trans.Trans_RuleInfo;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.ServiceMenuAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.ServiceMenu;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择角色界面
 */
public class SelectRoleActivityZY extends ZYBaseActivity implements BaseQuickAdapter.OnItemClickListener , EasyPermissions.PermissionCallbacks {

    /**
     * QUERY_PROTOL and QUERY_NOTICE are also the arguments passed to Trans_RuleInfo for the
     * service agreement and notice queries.
     */
    private static final int QUERY_PROTOL = 0;
    private static final int QUERY_NOTICE = 1;

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_role_1)
    LinearLayout llRole1;
    @BindView(R.id.ll_role_2)
    LinearLayout llRole2;
    @BindView(R.id.ll_role_3)
    LinearLayout llRole3;
    @BindView(R.id.rv_role_menu)
    RecyclerView rvRoleMenu;

    private ArrayList<ServiceMenu> mList;
    private ServiceMenuAdapter menuAdapter;

    private PermissionsChecker mPermissionsChecker; // 权限检测器


    private static final int REQUEST_CODE = 0; // 请求码
    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    //申请读写权限
    private static final int PERMISSIONS_LOCAL_RED = 1006;


    @Override
    protected int getLayoutId() {
        return R.layout.act_select_role;
    }

    @Override
    protected void initData() {

    }

    /**
     * The storage permission request comes first, then the loading dialog and the
     * PermissionsChecker that handler relies on, then the four-column menu grid. initTerminalId
     * runs last and does nothing yet if READ_PHONE_STATE is still missing.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("选择角色");

        //动态申请读写权限
        applyPermissionsRW();

        dialog =new LoadingDialog(this);

        mPermissionsChecker =new PermissionsChecker(this);

        rvRoleMenu.setLayoutManager(new GridLayoutManager(this,4));
        ivBtnBack.setVisibility(View.GONE);

        mList = new ArrayList<>();
        mList = ServiceMenu.getRoleMenuList();

        menuAdapter = new ServiceMenuAdapter(this,mList);
        rvRoleMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);

        // otherViewClick switches on these three row ids.
        llRole1.setOnClickListener(this);
        llRole2.setOnClickListener(this);
        llRole3.setOnClickListener(this);

        //保存终端id
        initTerminalId();

    }

    /**
     * Runs from initListener and again from handler when StaticInformation.transWorker is null, so
     * it may run more than once per screen. A SecurityException from getDeviceId only leads to the
     * ANDROID_ID fallback, while any other exception skips initComm for that call.
     */
    private void initTerminalId() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String deviceId = null;
            // Without READ_PHONE_STATE the method returns here and initComm is not called. It is
            // called again from handleMessage once all permissions are granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String imei = null;
            try {
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                Log.w("终端ID", "getDeviceId failed", e);
            }
            //终端ID获不到，则使用ANDROID_ID
            deviceId = imei != null ? imei : android.provider.Settings.Secure.getString(SelectRoleActivityZY.this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // Any exception during this call leaves initComm uncalled; it is logged below.
            StaticInformation.initComm(deviceId);
        } catch (Exception e) {
            Log.e("终端ID", "initComm failed", e);
        }
    }

    /**
     * Every click that reaches here opens ZYMainActivity and finishes this screen. Only the three
     * role ids also write user_role_type ("02", "03" or "04" by row) and set role_certified_status
     * to "03"; any other id navigates without writing either value.
     */
    @Override
    protected void otherViewClick(View v) {
       Intent intent =new Intent();
            intent.setClass(SelectRoleActivityZY.this, ZYMainActivity.class);

        switch (v.getId()){
            case R.id.ll_role_1:
                //保存选择的角色
                SPUtils.getInstance().put("user_role_type","02");
                SPUtils.getInstance().put("role_certified_status","03");
                break;
            case R.id.ll_role_2:
                SPUtils.getInstance().put("user_role_type","03");
                SPUtils.getInstance().put("role_certified_status","03");
                break;
            case R.id.ll_role_3:
                SPUtils.getInstance().put("user_role_type","04");
                SPUtils.getInstance().put("role_certified_status","03");
                break;
            default:
        }
        startActivity(intent);

        finish();
    }

    @Override
    protected void initCommonData() {

    }

    /**
     * Dismissing here clears the loading dialog whenever this screen leaves the foreground,
     * including the CheckServiceRule paths that start ThirdPartWelcome without dismissing it
     * themselves.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only position 1 does real work; positions 0, 2 and 3 show a coming-soon toast, and any other
     * position is ignored. For position 1 the loading dialog is shown first, and the checks run
     * later when handler takes the message from the queue.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position){
            case 0:
            case 2:
            case 3:

                Toast.makeText(this, "近期即将开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (dialog == null) {
                    dialog = new LoadingDialog(this);
                    dialog.show("请稍后");
                } else {
                    dialog.show("请稍后");
                }
                Message message =new Message();
                message.what=QUERY_NOTICE;
                handler.sendMessage(message);

                break;
        }
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity, and handleMessage runs there. Only QUERY_NOTICE is handled. All six PERMISSIONS
     * must be granted to continue; if any is missing, the loading dialog is closed and
     * PermissionsActivity opens instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == QUERY_NOTICE) {
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {  //没有授予权限 跳转权限设置界面
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startPermissionsActivity();
                } else {
                    // A null transWorker triggers another initTerminalId before the notice query;
                    // now that READ_PHONE_STATE is granted, that call no longer returns early.
                    if (StaticInformation.transWorker == null) {
                        initTerminalId();
                    }
                    CheckSystemNotice();
                }
            }
        }

    };

    // 查询平台运营通知，没有通知时查询服务协议
    private void CheckSystemNotice() {
        new Trans_RuleInfo() {
            @Override
            protected void onPostExecute(TransAck response) {
                // Code 0 shows the returned "content" as a notice and ends the flow for this tap,
                // so the agreement check is skipped.
                if (response.getCode() == 0) {
                    String content = (String) response.getAckData("content");
                    showNoticeDialog(content);
                } else {
                    CheckServiceRule();
                }
            }
        }.execute(QUERY_NOTICE);
    }


    // 查询服务协议
    private void CheckServiceRule() {
        new Trans_RuleInfo() {
            @Override
            protected void onPostExecute(TransAck response) {
                if (response.getCode() == 0) {
                    int version = (int) response.getAckData("version");
                    String content = (String) response.getAckData("content");
                    // pref is kept in a field so that agree can write to the same "data" file.
                    // showSeriviceDialog is only called from this callback, so pref is always set
                    // before agree can run.
                    pref = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
                    int ruleVersion = pref.getInt("remember_rule_version",0);
                    Log.i("用户协议","ruleVersion:"+ruleVersion);
                    // 0 is the default when nothing has been stored, so the first run always shows
                    // the agreement. Example: stored 3 and server 5 gives 3 < 5, so the dialog
                    // appears; after agreeing, 5 is stored, and the next check with server 5 goes
                    // straight to ThirdPartWelcome.
                    if (ruleVersion == 0){
                        showSeriviceDialog(version, content);
                    }else {
                        //本地保存的版本号低于当前版本号要提示
                        if (ruleVersion < version){
                            Log.i("用户协议","ruleVersion:" + ruleVersion + ",lastversion:" + version);
                            showSeriviceDialog(version, content);
                        }else {  //跳转登录界面
                            //版本号一致说明已经同意过当前协议
                            Intent intent = new Intent(SelectRoleActivityZY.this, ThirdPartWelcome.class);
                            intent.putExtra("UserName",  SPUtils.getInstance().getString("user_phone"));
                            Log.i("用户手机号码","PHONE:" +  SPUtils.getInstance().getString("user_phone"));

                            startActivity(intent);
                        }
                    }
                } else {
                    //跳转登录界面
                    Intent intent = new Intent(SelectRoleActivityZY.this, ThirdPartWelcome.class);
                    // A non-zero agreement response still opens ThirdPartWelcome with the saved
                    // user_phone, and no agreement is shown.
                    intent.putExtra("UserName",  SPUtils.getInstance().getString("user_phone"));
                    startActivity(intent);
                }
            }
        }.execute(QUERY_PROTOL);
    }


    /**
     * The content is rendered as HTML in a scrolling TextView. 确定 only closes the alert, leaving
     * the user on this screen.
     */
    private void showNoticeDialog(String content) {
        ScrollView sv = new ScrollView(this);
        int colortran = getResources().getColor(R.color.background_material_light);
        sv.setBackgroundColor(colortran);
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml(content));
        sv.addView(tv);
        AlertDialog adb = new AlertDialog.Builder(this).setTitle("平台运营通知")
                .setView(sv).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog is the callback parameter and shadows the field, so it
                        // closes the alert, not the loading dialog.
                        dialog.dismiss();
                    }
                }).create();
        adb.show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private SharedPreferences pref;
    /**
     * ruleVersion is the server version from CheckServiceRule, made final so the 同意 listener can
     * pass it to agree. 不同意 only closes the alert and stores nothing, so the same version is
     * offered again on the next tap.
     */
    private void showSeriviceDialog(final int ruleVersion, String content) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ScrollView sv = new ScrollView(this);
        int colortran = getResources().getColor(R.color.background_material_light);
        sv.setBackgroundColor(colortran);
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml(content));
        sv.addView(tv);
        AlertDialog adb = new AlertDialog.Builder(this).setTitle("服务协议").setView(sv).setPositiveButton("同意", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                agree(ruleVersion);
            }
        }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).create();
        adb.show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * commit writes synchronously before ThirdPartWelcome starts, so the next CheckServiceRule
     * compares against this version.
     */
    private void agree(int ruleVersion) {
        pref.edit().putInt("remember_rule_version", ruleVersion).commit();
        Intent intent = new Intent(SelectRoleActivityZY.this, ThirdPartWelcome.class);
        intent.putExtra("UserName",  SPUtils.getInstance().getString("user_phone"));
        startActivity(intent);
    }


    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks EasyPermissions for only the two storage permissions under PERMISSIONS_LOCAL_RED and
     * does nothing if both are already held. The annotation lets EasyPermissions call this method
     * again once both are granted, and that second run finds them held. A denial reaches
     * onPermissionsDenied, which shows a warning toast.
     */
    @AfterPermissionGranted(PERMISSIONS_LOCAL_RED)
    private void applyPermissionsRW() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        } else {
            EasyPermissions.requestPermissions(this,"申请读写权限",PERMISSIONS_LOCAL_RED,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSIONS_LOCAL_RED) {
            toast("申请读写权限已被拒绝，可能出现未知错误！");
        }
    }

}
