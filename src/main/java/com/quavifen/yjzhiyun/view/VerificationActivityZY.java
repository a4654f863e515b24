/*
 * Checks a phone number with an SMS code. The get-code button asks the presenter for a code,
 * sucPhoneCode stores the returned code, and the title-bar verify button compares the typed code
 * with it. On a match, the phone number goes back to the caller as RESULT_OK data and the screen
 * closes. startCount runs a 60-second Timer that posts the seconds left to a Handler, which
 * updates the button on the main thread; stopCount and onDestroy cancel it.
 */
package com.quavifen.yjzhiyun.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.mvp.update_pwd.UpdatePwdContract;
import com.quavifen.yjzhiyun.mvp.update_pwd.UpdatePwdModel;
import com.quavifen.yjzhiyun.mvp.update_pwd.UpdatePwdPresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationActivityZY extends ZYBaseRActivity<UpdatePwdContract.UpdatePwdPresent> implements UpdatePwdContract.UpdatePwdView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_register_account)
    EditText etRegisterAccount;
    @BindView(R.id.et_regsiter_pwd)
    EditText etRegsiterPwd;
    @BindView(R.id.tv_reg_getcode)
    TextView tvRegGetcode;
    //计时器
    private Timer timer;
    //计时任务
    private TimerTask timerTask;
    //最大时间
    private int second = 60;
    /**
     * msg.what carries the seconds left. 0 restores the resend text and makes the button clickable
     * again; any other value shows a countdown, such as "倒计时：59''".
     */
    private Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i == 0) {
                tvRegGetcode.setText("重新发送验证码");
                tvRegGetcode.setClickable(true);
            } else {
                tvRegGetcode.setText("倒计时：" + i + "''");
            }
        }
    };
    //手机验证码
    private String phoneCodeNum = "";

    @Override
    protected UpdatePwdContract.UpdatePwdPresent onLoadPresenter() {
        return new UpdatePwdPresent(new UpdatePwdModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("验证手机号");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("验证");
        tvTitleRight.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);
        tvRegGetcode.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                String phone = etRegisterAccount.getText().toString().trim();
                String inputCode = etRegsiterPwd.getText().toString().trim();
                // An empty input stops here with a prompt, before any comparison.
                if (KeyUtil.isEmpty(inputCode)) {
                    toast("请输入验证码");
                    return;
                }
                if (!(inputCode.equals(phoneCodeNum))) {
                    toast("验证码不正确，请重新输入");
                    return;
                }

                //如果验证 成功 则跳到登陆
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_reg_getcode:
                //发送手机验证码
                String phone1 = etRegisterAccount.getText().toString().trim();
                // The trimmed number is passed to the presenter as typed; the countdown starts
                // only when the presenter calls startCount.
                getPresenter().getPhoneCode(phone1);
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * 获取手机验证码
     *
     * @param result
     */
    @Override
    public void sucPhoneCode(PhoneCode result) {
        toast("验证码已经发送到您的手机,请注意查收");
        phoneCodeNum = result.getPhoneCode();
    }


    @Override
    public void Fail(String message) {
        toast(message);
    }


    /**
     * 开始计时
     */
    @Override
    public void startCount() {
        //开启计时器
        timerStart(60);
    }

    @Override
    public void stopCount() {
        // Stops the countdown early and makes the button clickable again; the button keeps the
        // last countdown text it showed.
        timer.cancel();
        tvRegGetcode.setClickable(true);
    }


    /**
     * temp starts at the given seconds and drops by one on each tick. With 60, the first tick
     * after 1 s sends 59, and the 60th tick sends 0 and cancels the timer. The button is made
     * unclickable right after scheduling.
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
                    timer.cancel();
                }

                // Ticks that arrive while the activity is finishing are dropped instead of being
                // posted.
                if (!isFinishing()) {
                    handlerCode.sendMessage(msg);
                }
            }
        };
        //1000ms 后以1s 为周期执行
        timer.schedule(timerTask, 1000, 1000);
        tvRegGetcode.setClickable(false);
    }


    @Override
    protected void onDestroy() {
        // Cancels the timer and clears queued messages, so no tick or message updates the button
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handlerCode.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ver_act;
    }
}
