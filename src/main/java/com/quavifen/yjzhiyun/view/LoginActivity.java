/*
 * Login and registration screen that switches between two panels in one layout and hands each
 * network action to a LoginPresent built over a LoginModel. Results come back through the
 * LoginContract.LoginView callbacks this activity implements. Each click reads the trimmed text
 * fields and calls the presenter, which answers through sucLogin, nextStep, startCount, stopCount
 * or Fail. After a successful login the profile is written into SPUtils and the next screen is
 * chosen by user type; when the result flag is "1", a verification screen opens first. A
 * java.util.Timer counts down the code-resend label and posts its updates through a main-thread
 * Handler, while a two-pass auth listener keeps the platform data for a later third-party login.
 */
package com.quavifen.yjzhiyun.view;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.mvp.login.LoginContract;
import com.quavifen.yjzhiyun.mvp.login.LoginModel;
import com.quavifen.yjzhiyun.mvp.login.LoginPresent;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.pwd.ForgetPwdActivityZY;
import com.quavifen.yjzhiyun.view.pwd.SetPwdActivityZY;
import com.quavifen.yjzhiyun.view.setting.AboutUsActivity;
import com.quavifen.yjzhiyun.widget.LoadingDialog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.LoginView {
    @BindView(R.id.v_login_left)
    View vLoginLeft;
    @BindView(R.id.rl_login_left)
    RelativeLayout rlLoginLeft;
    @BindView(R.id.v_register_right)
     View vRegisterRight;
    @BindView(R.id.rl_register_right)
     RelativeLayout rlRegisterRight;
    @BindView(R.id.et_user_account)
     EditText etUserAccount;
    @BindView(R.id.et_user_password)
     EditText etUserPassword;
    @BindView(R.id.btn_login)
     Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
     TextView tvForgetPwd;
    @BindView(R.id.ll_login)
     LinearLayout llLogin;
    @BindView(R.id.et_register_account)
     EditText etRegisterAccount;
    @BindView(R.id.et_regsiter_pwd)
     EditText etRegsiterPwd;
    @BindView(R.id.btn_next_step)
     Button btnNextStep;
    @BindView(R.id.tv_register_agreement)
     TextView tvRegisterAgreement;
    @BindView(R.id.ll_arrgement)
     LinearLayout llArrgement;
    @BindView(R.id.ll_register)
     LinearLayout llRegister;
    @BindView(R.id.tv_reg_getcode)
     TextView tvRegGetCode;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * screen has returned.
     */
    private static final int REQUEST_CODE_SETPWD = 100;
    private static final int REQUEST_CODE_FORGETPWD = 101;
    private static final int REQUEST_CODE_VER = 102;

    UMShareAPI umShareAPI;
    protected LoadingDialog dialog;
    private Timer timer;
    private TimerTask timerTask;
    private LoginPresent loginPresent;
    /**
     * True until the first authorization callback that carries an access_token; after that, the
     * next onComplete is handled as the user-profile result.
     */
    boolean isOauth = true;

    private int second = 60;
    /**
     * Built while the activity is constructed on the UI thread, so messages sent from the Timer
     * thread are handled where views may be touched. msg.what carries the remaining seconds, and 0
     * ends the countdown.
     */
    private Handler handlerCode = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvRegGetCode.setText("重新发送验证码");
                    tvRegGetCode.setClickable(true);
                    break;
                default:
                    // For msg.what 59 the label reads 倒计时：59 followed by two apostrophes.
                    tvRegGetCode.setText("倒计时：" + msg.what + "''");
                    break;
            }
        }
    };
    /**
     * Platform and profile map saved by the second auth callback and read again in
     * onActivityResult once the verification screen returns a phone number.
     */
    private SHARE_MEDIA share_media = null;
    private Map<String, String> map = null;
    private boolean isSendMsg = false;
    private String auditState = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content is set, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(this).inflate(R.layout.act_login, null);
        umShareAPI = UMShareAPI.get(this);
        // Scales the inflated tree for the current screen before it is attached to the window.
        SupportMultipleScreensUtil.scale(view);
        setContentView(view);

        // initView must follow setContentView because the view binding searches the window's decor
        // view, and initData needs the bound EditTexts.
        initView();
        initData();
    }


    private void initData() {
        // Prefills the login fields from values stored in SPUtils under user_account and user_pwd.
        etUserAccount.setText(SPUtils.getInstance().getString("user_account"));
        etUserPassword.setText(SPUtils.getInstance().getString("user_pwd"));
    }

    private void initView() {
        ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its replies arrive in the LoginView
        // methods below.
        loginPresent = new LoginPresent(new LoginModel(),this);
        dialog = new LoadingDialog(this);
        rlLoginLeft.setOnClickListener(this);
        rlRegisterRight.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        llArrgement.setOnClickListener(this);
        tvRegGetCode.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegisterAgreement.setOnClickListener(this);
        showLogin();
    }

    /**
     * Panels and tab indicators are toggled in pairs, so exactly one panel and one indicator are
     * visible at a time.
     */
    private void showLogin() {
        llLogin.setVisibility(View.VISIBLE);
        llRegister.setVisibility(View.GONE);

        vLoginLeft.setVisibility(View.VISIBLE);
        vRegisterRight.setVisibility(View.GONE);
    }

    private void showRegister() {
        llLogin.setVisibility(View.GONE);
        llRegister.setVisibility(View.VISIBLE);

        vLoginLeft.setVisibility(View.GONE);
        vRegisterRight.setVisibility(View.VISIBLE);
        vRegisterRight.setBackgroundColor(getResources().getColor(R.color.color_white));
        btnNextStep.setText("下一步");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_left:
                showLogin();
                break;
            case R.id.rl_register_right:
                showRegister();
                break;
            case R.id.btn_login:
                // Trimmed account and password go to the presenter together with a request code.
                // Success comes back through sucLogin and errors through Fail.
                loginPresent.login(etUserAccount.getText().toString().trim(),etUserPassword.getText().toString().trim(),1001);
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent();
                intent.setClass(this, ForgetPwdActivityZY.class);
                startActivityForResult(intent, REQUEST_CODE_FORGETPWD);
                break;
            case R.id.tv_register_agreement:
                Intent intent1 = new Intent(this, AboutUsActivity.class);
                intent1.putExtra("title","'某某物流'平台服务协议");
                // The agreement page opens in AboutUsActivity with a title and a URL built from
                // UrlHelper.BASE_URL.
                intent1.putExtra("url",UrlHelper.BASE_URL + "/app/share/content?type=01");
                startActivity(intent1);
                break;
            case R.id.btn_next_step:
                loginPresent.register(etRegisterAccount.getText().toString().trim(),etRegsiterPwd.getText().toString().trim(),1003);
                break;
            case R.id.tv_reg_getcode:
                // Code requests read the same phone field as registration. The countdown starts
                // only when the presenter calls startCount.
                String phone = etRegisterAccount.getText().toString().trim();
                loginPresent.getPhoneCode(phone,1002);
                break;

        }
    }
    /**
     * Sends a third-party login with the token, openid, icon URL and name taken from the auth map.
     * The platform picks the type code: "01" for WEIXIN and "02" for QQ, and any other platform
     * sends nothing. The phone is empty on the first try from the auth callback and filled in
     * after verification.
     */
    private void updata(String phone, SHARE_MEDIA share_media, Map<String, String> map) {
        String token = map.get("accessToken");
        String openId = map.get("openid");
        String headImgUrl = map.get("iconurl");
        String userName = map.get("name");
        switch (share_media) {
            case WEIXIN:
                loginPresent.thirdDoLogin(phone,token,openId,userName,headImgUrl,"01");
                break;
            case QQ:
                loginPresent.thirdDoLogin(phone,token,openId,userName,headImgUrl,"02");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK, even before the resultCode check, so its
        // authorization screens can reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VER:
                    // The phone returned by the verification screen is combined with the saved
                    // platform and profile to retry the third-party login.
                    String phone = data.getStringExtra("phone");
                    updata(phone,share_media,map);
                    break;
                case REQUEST_CODE_SETPWD:
                    // After a password is set with RESULT_OK, the screen returns to the login
                    // panel.
                    showLogin();
                    break;
            }
        }
    }

    /**
     * Schedules a task that ticks once a second after a one-second delay, counting down from
     * second minus one. With 60 the label shows 59 down to 1; on the 60th tick the task sends 0
     * and cancels the timer, so a run lasts 60 seconds. The label becomes unclickable at once to
     * block repeated requests.
     */
    private void timerStart(final int second) {
        timer = new Timer();
        timerTask = new TimerTask() {
            int temp = second;
            @Override
            public void run() {
                Message msg = new Message();
                temp--;
                if (temp != 0) {
                    msg.what = temp;
                } else if (temp == 0) {
                    msg.what = 0;
                    // Cancelling from inside run stops further ticks, and the final 0 message is
                    // still sent below.
                    timer.cancel();
                }
                // Nothing is posted once the activity is finishing, so a late tick cannot update a
                // screen that is closing.
                if (!(LoginActivity.this.isFinishing())) {
                    handlerCode.sendMessage(msg);
                }
            }
        };
        //开始计时第1个参数为 进行计时的方法   第2个参数是延时的时间   第3个参数是每隔多少时间计时一次
        timer.schedule(timerTask, 1000, 1000);
        tvRegGetCode.setClickable(false);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is recreated if the field was cleared; either way the same waiting text is
        // shown.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.show("请稍后");
        } else {
            dialog.show("请稍后");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sucLogin(User user) {
        // When the result field is "1", VerificationActivityZY opens and the flow resumes in
        // onActivityResult with the returned phone. Any other result, including an empty one, is
        // handled as a completed login.
        if(!TextUtils.isEmpty(user.getResult())&&user.getResult().equals("1")){
            startActivityForResult(new Intent(this, VerificationActivityZY.class),REQUEST_CODE_VER);
        }else {
            showToast("登录成功");
            // Registers the user id as the JPush alias, with sequence number 0.
            JPushInterface.setAlias(getApplicationContext(), 0, user.getUserId()); //极光设置别名

            Intent intent = new Intent();
            String userType = user.getUserType();
            String empName = user.getEmpName();
            String nickName = user.getNickName();
            String score = user.getScore();
            // Uses getPhone and falls back to getPhoneNum when it is null or empty.
            String userPhone=!TextUtils.isEmpty(user.getPhone())?user.getPhone():user.getPhoneNum();
            auditState = user.getAuditState();
            SPUtils.getInstance().put("user_phone", userPhone);
            SPUtils.getInstance().put("user_name", empName);
            SPUtils.getInstance().put("user_role_type", userType);
            SPUtils.getInstance().put("nick_name", nickName);
            SPUtils.getInstance().put("score", score);
            SPUtils.getInstance().put("certified_state", auditState);

            // 按用户类型保存认证信息并选择跳转页面
            switch (userType) {
                // Type "0" goes to role selection with is_verify false. Types "01" to "04" store
                // is_verify true and open ZYMainActivity.
                case "0"://选择角色
                    intent.setClass(this, SelectRoleActivityZY.class);
                    SPUtils.getInstance().put("is_verify", false);//未认证
                    SPUtils.getInstance().put("role_certified_status", user.getAuditState());
                    break;
                case "01":
                    SPUtils.getInstance().put("is_verify", true);//已认证
                    SPUtils.getInstance().put("role_certified_status", user.getAuditState());
                    // Types "01", "02" and "03" also store name, phone number and ID card; "04"
                    // stores only the audit state.
                    SPUtils.getInstance().put("role_certified_name", user.getEmpName());
                    SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());
                    SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());


                    intent.setClass(this, ZYMainActivity.class);
                    break;
                case "02":
                    SPUtils.getInstance().put("is_verify", true);//已认证
                    SPUtils.getInstance().put("role_certified_status", user.getAuditState());
                    SPUtils.getInstance().put("role_certified_name", user.getEmpName());
                    SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());
                    SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());

                    intent.setClass(this, ZYMainActivity.class);
                    break;
                case "03":
                    SPUtils.getInstance().put("is_verify", true);//已认证
                    SPUtils.getInstance().put("role_certified_status", user.getAuditState());
                    SPUtils.getInstance().put("role_certified_name", user.getEmpName());
                    SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());
                    SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());
                    intent.setClass(this, ZYMainActivity.class);
                    // Only type "03" starts the location service after login.
                    startLocationService(user);
                    break;
                case "04":
                    SPUtils.getInstance().put("is_verify", true);//已认证
                    SPUtils.getInstance().put("role_certified_status", user.getAuditState());
                    intent.setClass(this, ZYMainActivity.class);
                    break;
            }
            startActivity(intent);
            // Finishing removes the login screen, so Back from the next screen does not return
            // here.
            finish();
        }

    }

    private void startLocationService(User user) {
        // Starts LocationService with an explicit component and a custom action string on the
        // intent.
        Intent intent = new Intent(LoginActivity.this, LocationService.class);
        intent.setAction("android.intent.action.LocationService");
        startService(intent);
    }

    @Override
    public void sucRegister(String suc) {
    }

    @Override
    public void sucPhoneCode(String suc) {
        Toast.makeText(this,suc,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void nextStep() {
        // Opens SetPwdActivityZY with the register phone, not trimmed here. A RESULT_OK return
        // switches back to the login panel.
        Intent intent = new Intent();
        intent.setClass(this,SetPwdActivityZY.class);
        intent.putExtra("phone", etRegisterAccount.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_SETPWD);
    }

    @Override
    public void startCount() {
        timerStart(60);
    }

    @Override
    public void stopCount() {
        // Stops the countdown and makes the label clickable again without changing its text.
        timer.cancel();
        tvRegGetCode.setClickable(true);
    }

    @Override
    public void Fail(int code, String message) {
        // Only the message is shown to the user; the code is not used.
        showToast(message);
    }

    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles authorization in two passes, tracked by isOauth. The first completion with an
     * access_token asks for the platform's user info through this same listener. The next
     * completion stores the platform and data, then tries a third-party login with an empty phone.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("doOauthVerify", String.valueOf(data));


            // A null data map ends the callback with no state change.
            if (data == null) {
                return;
            }
            if (isOauth) {
                // A first result without access_token is ignored, and isOauth stays true.
                if (data.get("access_token") != null) {
                    umShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
                    isOauth = false;
                }
            } else {
                share_media = platform;
                map = data;
                updata("", share_media, map);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("error", t.toString());
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing queued messages before destruction stops countdown
        // updates from reaching the closed screen.
        if (timer != null) {
            timer.cancel();
        }
        handlerCode.removeCallbacksAndMessages(null);
        super.onDestroy();
        Log.i("gcl","onDestroy");
    }
}
