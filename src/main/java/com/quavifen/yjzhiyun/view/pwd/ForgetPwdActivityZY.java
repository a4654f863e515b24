/*
 * Lets a user who forgot the password request an SMS code and move on to the reset screen. The
 * get-code click sends the phone number to UpdatePwdPresent, whose callbacks store the returned
 * code in phoneCodeNum and start or stop a countdown. The next-step click compares the typed code
 * with that stored value and, only on a match, opens UpdatePwdDetActivityZY with the phone number.
 * The countdown runs on a Timer thread and hands each remaining second to handlerCode, which
 * updates the get-code text on the main thread.
 */
package com.quavifen.yjzhiyun.view.pwd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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

//忘记密码界面
public class ForgetPwdActivityZY extends ZYBaseRActivity<UpdatePwdContract.UpdatePwdPresent> implements UpdatePwdContract.UpdatePwdView {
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
    @BindView(R.id.btn_next_step)
    Button btnNextStep;


    /**
     * Null until sucPhoneCode runs; while it is null, the equals check in the next-step case fails
     * and the mismatch toast is shown.
     */
    private String phoneCodeNum; //验证码
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Starting value of the countdown, handed to timerStart.
     */
    private int second = 60;

    @Override
    protected UpdatePwdContract.UpdatePwdPresent onLoadPresenter() {
        return new UpdatePwdPresent(new UpdatePwdModel());
    }

    @Override
    protected void initListener() {
        tvTitle.setText("忘记密码");
        ivBtnBack.setOnClickListener(this);
        tvRegGetcode.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_reg_getcode://获取验证码
                String phone = etRegisterAccount.getText().toString().trim();
                getPresenter().getPhoneCode(phone);
                break;
            case R.id.btn_next_step://设置密码
                String pwdCode = etRegsiterPwd.getText().toString().trim();
                if (KeyUtil.isEmpty(pwdCode)) {
                    toast("请输入验证码");
                    return;
                }
                // The check is local: it compares against the code the presenter delivered, with
                // no server call made here.
                if (!pwdCode.equals(phoneCodeNum)) {
                    toast("验证码不正确，请重新输入");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ForgetPwdActivityZY.this, UpdatePwdDetActivityZY.class);
                // Passes type 0 and the trimmed phone number; this activity finishes right after,
                // so Back does not return to it.
                intent.putExtra("update_pwd_type", 0);  //0是忘记密码
                intent.putExtra("UPDATE_PWD_PHONE", etRegisterAccount.getText().toString().trim()); //传递电话号码
                startActivity(intent);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        super.dismissDialog();
    }

    @Override
    public void sucPhoneCode(PhoneCode code) {
        toast("验证码已经发送到您的手机,请注意查收");
        phoneCodeNum = code.getPhoneCode();
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }


    //计时倒计时，并且按钮不可点击
    @Override
    public void startCount() {
        timerStart(second);
    }

    /**
     * 停止倒计时
     */
    @Override
    public void stopCount() {
        timer.cancel();
        tvRegGetcode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops any countdown messages still queued so handleMessage does not update views after
        // the activity is destroyed.
        handlerCode.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * With second = 60, the first tick fires after 1000 ms and sends 59, and each later tick sends
     * one less; the sixtieth tick, at about 60 s, sends 0 and cancels the timer. Each call makes a
     * new Timer and overwrites the field, so stopCount and onDestroy cancel only the latest one.
     */
    private void timerStart(int second) {   //倒计时timer
        timer = new Timer();
        timerTask = new TimerTask() {
            int temp = second;//倒数的秒数

            @Override
            public void run() {
                Message msg = new Message();
                temp -= 1; //递减
                if (temp != 0) {

                    msg.what = temp;
                } else if (temp == 0) {

                    msg.what = 0;
                    timer.cancel();

                }
                // Ticks that arrive while the activity is finishing send nothing.
                if (!isFinishing()) {
                    handlerCode.sendMessage(msg);
                }
            }

        };
        timer.schedule(timerTask, 1000, 1000);
        tvRegGetcode.setClickable(false);//设置TextView不能点击
    }

    /**
     * The Handler is created with the no-argument constructor during field initialisation, so it
     * is bound to the looper of the main thread, where activities are constructed. Messages sent
     * from the Timer thread are therefore handled on that thread.
     */
    private Handler handlerCode = new Handler() {   //handler自定义，接受数据
        @Override
        public void handleMessage(Message msg) {
            int msgreceive = msg.what;

            // 0 is the final tick: restore the label and let the user request a new code.
            if (msgreceive == 0) {
                tvRegGetcode.setText("重新发送验证码");

                tvRegGetcode.setClickable(true);//设置可点击

            } else {

                tvRegGetcode.setText("倒计时：" + msgreceive + "''");
            }
        }
    };

}
