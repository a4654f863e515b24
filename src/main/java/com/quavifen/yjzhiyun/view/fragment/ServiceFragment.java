/*
 * Screen with a three-column grid of service menu items, a banner view and a title bar. Tapping
 * item 1 runs a chain of steps. It first checks the permissions in PERMISSIONS and sends the user
 * to PermissionsActivity when any are missing. Otherwise it makes sure the terminal id has been
 * passed to StaticInformation.initComm. It then queries a platform notice and, when there is none,
 * queries the service agreement. Depending on the agreement version stored under
 * "remember_rule_version", it either shows the agreement or opens ThirdPartWelcome with the saved
 * user phone. A LoadingDialog is shown at the start of this chain and dismissed on each path that
 * shows a dialog or leaves the screen.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.PermissionsChecker;
import com.valvaria.yuntong.SubActivity.PermissionsActivity;
import com.valvaria.yuntong.ThirdPartWelcome;
import com.valvaria.yuntong.Trans.Trans_RuleInfo;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.ServiceMenuAdapter;
import com.quavifen.yjzhiyun.base.BaseFragment;
import com.quavifen.yjzhiyun.bean.BannerImage;
import com.quavifen.yjzhiyun.bean.ServiceMenu;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.LoadingDialog;
import com.quavifen.yjzhiyun.widget.banner.MZBannerView;
import com.quavifen.yjzhiyun.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.v_actionBar)
    View vActionBar;
    @BindView(R.id.banner_ss)
    MZBannerView bannerSs;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    Unbinder unbinder;
    private ServiceMenuAdapter menuAdapter;
    private ArrayList<ServiceMenu> mList;
    /**
     * Created in initListener and re-created in onItemClick if it is null. It is dismissed in
     * onPause and by the dialog helpers.
     */
    private LoadingDialog dialog;
    /**
     * Assigned only in CheckServiceRule, just before the agreement dialog can appear. agree relies
     * on that assignment having already happened.
     */
    private SharedPreferences pref;

    private PermissionsChecker mPermissionsChecker;
    /**
     * Request code passed to PermissionsActivity.startActivityForResult.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Passed to Trans_RuleInfo.execute to ask for the service agreement. QUERY_NOTICE asks for the
     * platform notice.
     */
    private static final int QUERY_PROTOL = 0;
    private static final int QUERY_NOTICE = 1;

    /**
     * Used both by lacksPermissions and as the list handed to PermissionsActivity, so the check
     * and the request always cover the same set.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_self_service;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {

    }

    /**
     * All view setup happens here, after the bound views exist. It sets the title, builds the
     * loading dialog and the permission checker, fills the grid from
     * ServiceMenu.getServiceMenuList, registers this fragment as the item click listener, and
     * tries to set up the terminal id.
     */
    @Override
    protected void initListener() {
        ivBtnBack.setVisibility(View.GONE);
        tvTitle.setText("服务");

        dialog = new LoadingDialog(getActivity());

        mPermissionsChecker = new PermissionsChecker(getContext());

        // Three columns, so menu positions 0 to 2 form the first row.
        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mList = new ArrayList<>();
        mList = ServiceMenu.getServiceMenuList();
        menuAdapter = new ServiceMenuAdapter(getActivity(), mList);
        rvService.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);


        initTerminalId();
    }

    /**
     * Does nothing unless READ_PHONE_STATE has been granted. Every exception, including one from
     * initComm, is logged and swallowed, so a failure here never stops the fragment from opening.
     */
    private void initTerminalId() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(getContext().TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the method returns here, and StaticInformation.initComm is
            // called again from onItemClick once all permissions are granted.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String imei = null;
            try {
                // getDeviceId can still throw SecurityException. When it does, imei stays null and
                // the ANDROID_ID branch below is used.
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                Log.w("终端ID", "getDeviceId failed", e);
            }
            // The device id is used when it is non-null, and Settings.Secure.ANDROID_ID otherwise.
            StaticInformation.initComm(imei != null ? imei : Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            Log.e("终端ID", "initComm failed", e);
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Stops the banner while the fragment is not visible and closes any loading dialog left open
     * by an unfinished query. onResume starts the banner again.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerSs.pause();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerSs.start();
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
    }

    public void setBanner(List<BannerImage> mAds) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Positions 0, 2 and 3 only show a "coming soon" toast. Position 1 starts the permission,
     * notice and agreement flow. Any other position does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
            case 2:
            case 3:
                Toast.makeText(getActivity(), "近期即将开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (dialog == null) {
                    dialog = new LoadingDialog(getActivity());
                    dialog.show("请稍后");
                } else {
                    dialog.show("请稍后");
                }
                // When permissions are missing, the loading dialog is closed before leaving,
                // because the queries that would otherwise close it never run.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startPermissionsActivity();
                } else {
                    // transWorker being null is taken as a sign that initComm has not yet run, for
                    // example because READ_PHONE_STATE was missing when the fragment was set up.
                    if (StaticInformation.transWorker == null) {
                        initTerminalId();
                    }
                    CheckSystemNotice();
                }
                break;
        }
    }

    class BannerViewHolder implements MZViewHolder<BannerImage> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.remote_banner_item, null);
            mImageView = (ImageView) inflate.findViewById(R.id.remote_item_image);
            SupportMultipleScreensUtil.scale(inflate);
            return inflate;
        }

        @Override
        public void onBind(Context context, int position, BannerImage data) {
        }
    }

    /**
     * The query result arrives in onPostExecute. A code of 0 means a notice exists: it is shown
     * and the flow ends there for this tap. Any other code moves on to the agreement check.
     */
    private void CheckSystemNotice() {
        new Trans_RuleInfo() {
            @Override
            protected void onPostExecute(TransAck result) {
                // If the fragment was detached while the query ran, the result is dropped, because
                // getActivity and startActivity would have no host.
                if (getContext() == null) {
                    return;
                }
                if (result.getCode() == 0) {
                    String content = (String) result.getAckData("content");
                    showNoticeDialog(content);
                } else {
                    CheckServiceRule();
                }
            }
        }.execute(QUERY_NOTICE);//查询
    }

    /**
     * Decides whether the user must accept the agreement. For example, with a stored version of 2
     * and a server version of 3, the dialog is shown. With 3 and 3, or 4 and 3, ThirdPartWelcome
     * opens at once. A stored value of 0, the default when nothing has been saved, always shows
     * the dialog.
     */
    private void CheckServiceRule() {
        new Trans_RuleInfo() {
            @Override
            protected void onPostExecute(TransAck result) {
                if (getContext() == null) {
                    return;
                }
                int ruleVersion = 0;
                if (result.getCode() == 0) {//查询到数据（判断一下Version需不需要更新）
                    int lastversion = (int) result.getAckData("version");
                    String content = (String) result.getAckData("content");
                    pref = getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
                    ruleVersion = pref.getInt("remember_rule_version", 0);
                    Log.i("用户协议", "ruleVersion:" + ruleVersion);
                    if (ruleVersion == 0) {
                        showSeriviceDialog(lastversion, content);
                    } else if (ruleVersion < lastversion) {
                        Log.i("用户协议", "ruleVersion:" + ruleVersion + ",lastversion:" + lastversion);
                        showSeriviceDialog(lastversion, content);
                    } else {
                        Intent intent = new Intent(getActivity(), ThirdPartWelcome.class);
                        intent.putExtra("UserName", SPUtils.getInstance().getString("user_phone"));
                        Log.i("用户手机号码", "PHONE:" + SPUtils.getInstance().getString("user_phone"));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ThirdPartWelcome.class);
                    intent.putExtra("UserName", SPUtils.getInstance().getString("user_phone"));
                    startActivity(intent);
                }
            }
        }.execute(QUERY_PROTOL);//查询服务协议
    }

    /**
     * 显示平台公告信息内容
     */
    private void showNoticeDialog(String content) {
        // The content is parsed with Html.fromHtml and placed in a ScrollView so that long text
        // can scroll inside the alert.
        ScrollView sv = new ScrollView(getActivity());
        sv.setBackgroundColor(getActivity().getResources().getColor(R.color.background_material_light));
        TextView tv = new TextView(getActivity());
        tv.setText(Html.fromHtml(content));
        sv.addView(tv);
        new AlertDialog.Builder(getActivity())
                .setTitle("平台运营通知")
                .setView(sv)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        // The loading dialog is closed after the alert is shown, leaving only the notice on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示服务协议内容
     */
    private void showSeriviceDialog(final int ruleVersion, String content) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ScrollView sv = new ScrollView(getActivity());
        sv.setBackgroundColor(getActivity().getResources().getColor(R.color.background_material_light));
        TextView tv = new TextView(getActivity());
        tv.setText(Html.fromHtml(content));
        sv.addView(tv);
        new AlertDialog.Builder(getActivity())
                .setTitle("服务协议")
                .setView(sv)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        agree(ruleVersion);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Saves the accepted version with commit, which writes synchronously, so a later
     * CheckServiceRule compares against it. It then opens ThirdPartWelcome with the same UserName
     * extra as the other paths.
     */
    private void agree(int ruleVersion) {
        pref.edit().putInt("remember_rule_version", ruleVersion).commit();//记住服务协议版本
        Intent intent = new Intent(getActivity(), ThirdPartWelcome.class);
        intent.putExtra("UserName", SPUtils.getInstance().getString("user_phone"));
        startActivity(intent);
    }
}
