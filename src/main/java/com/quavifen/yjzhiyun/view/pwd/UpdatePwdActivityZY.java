/*
 * Shows the stored account phone, asks the presenter to send a verification code to it, and moves
 * on to the password-change screen only when the typed code matches the one returned. initData
 * reads the phone from SPUtils, and initListener routes the back, next and get-code clicks through
 * otherViewClick. When the presenter reports success in sucPhoneCode, the code is kept in
 * phoneCodeNum and a 60-second countdown starts. A Timer thread posts the seconds left to
 * handlerCode, which updates the get-code button on the thread that created the activity and makes
 * it clickable again at zero. onDestroy stops the timer and drops queued messages.
 */
package com.quavifen.yjzhiyun.view.pwd;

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
import com.quavifen.yjzhiyun.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UpdatePwdActivityZY extends ZYBaseRActivity<UpdatePwdContract.UpdatePwdPresent> implements UpdatePwdContract.UpdatePwdView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_account_phone)
    TextView etAccountPhone;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_phonecode)
    TextView tvGetPhonecode;
    /**
     * Stays null until sucPhoneCode runs, so before a code has been requested every non-empty
     * input fails the equals check in the next-step branch.
     */
    private String phoneCodeNum;
    /**
     * Read once in initData; it is the number passed to getPhoneCode.
     */
    String oldPhoneNun;

    @Override
    protected UpdatePwdContract.UpdatePwdPresent onLoadPresenter() {
        return new UpdatePwdPresent(new UpdatePwdModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_pwd;
    }

    @Override
    protected void initData() {
        oldPhoneNun = SPUtils.getInstance().getString("user_account");
        etAccountPhone.setText(oldPhoneNun);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("密码修改");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("下一步");

        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        tvGetPhonecode.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_title_right://下一步
                String etPhoneCodeStr = etPhoneCode.getText().toString().trim();
                // Input is trimmed first, so an entry of only spaces counts as empty here.
                if (KeyUtil.isEmpty(etPhoneCodeStr)) {
                    toast("请输入验证码");
                    return;
                }
                if (!etPhoneCodeStr.equals(phoneCodeNum)) {
                    toast("验证码不正确，请重新输入");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, UpdatePwdDetActivityZY.class);
                // Type 1 makes the detail screen take its updateSetPwd branch, and the phone is
                // read from SPUtils again under the same key.
                intent.putExtra("update_pwd_type", 1);
                intent.putExtra("UPDATE_PWD_PHONE", SPUtils.getInstance().getString("user_account"));
                startActivity(intent);
                // Finishing here means going back from the detail screen skips this screen.
                finish();
                break;
            case R.id.tv_get_phonecode://获取验证码
                getPresenter().getPhoneCode(oldPhoneNun);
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

    @Override
    public void sucPhoneCode(PhoneCode phoneCodeBean) {
        toast("验证码已经发送到您的手机,请注意查收");
        // The code is stored before the countdown starts, so the next-step check can pass as soon
        // as the toast shows.
        phoneCodeNum = phoneCodeBean.getPhoneCode();
        startCountOld();
    }

    public void startCountOld() {
        timerStartOld(60);
    }

    /**
     * Cancels any earlier countdown first, so two tasks never post interleaved second counts to
     * the same button.
     */
    private void timerStartOld(final int second) {
        if (timer != null) {
            timer.cancel();
        }
        // Held in a local so the task cancels the Timer it was scheduled on, even if the field is
        // later replaced.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        timerTask = new TimerTask() {//创建一个新的计时器任务。
            // Per-task counter. With second = 60, the first run sends 59, and the sixtieth run
            // reaches 0, sends 0 and cancels the timer, so the button shows 59 down to 1 and then
            // the resend text.
            int temp = second;

            @Override
            public void run() {
                Message msg = new Message();
                temp--;
                if (temp != 0) {
                    msg.what = temp;
                } else if (temp == 0) {
                    msg.what = 0;
                    currentTimer.cancel();
                }
                // Messages are skipped once the activity is finishing, so no count is queued for a
                // closing screen.
                if (!isFinishing()) {
                    handlerCode.sendMessage(msg);
                }
            }
        };
        // The first tick comes after one second, and the rest follow every second.
        timer.schedule(timerTask, 1000, 1000); // 1000ms
        // Clickability comes back only when handlerCode receives 0, or when stopCount runs.
        tvGetPhonecode.setClickable(false);
    }

    @Override
    public void Fail(String err_msg) {
        toast(err_msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Clears any tick already queued, so handleMessage cannot touch the views after
        // destruction.
        handlerCode.removeCallbacksAndMessages(null);
    }

    private int second = 60;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity.
     * msg.what carries the seconds left.
     */
    private Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int sec = msg.what;
            if (sec == 0) {
                tvGetPhonecode.setText("重新发送验证码");
                tvGetPhonecode.setClickable(true);
            } else {
                // For example, 59 left shows as "倒计时：59''".
                tvGetPhonecode.setText("倒计时：" + sec + "''");
            }
        }
    };

    @Override
    public void startCount() {
        timerStart(60);
    }

    @Override
    public void stopCount() {
        // Stops whatever Timer the field holds and makes the get-code button clickable straight
        // away.
        timer.cancel();
        tvGetPhonecode.setClickable(true);
    }

    /**
     * Unlike timerStartOld, this one schedules without cancelling an earlier Timer, and its task
     * cancels whichever Timer the field holds when the count reaches zero.
     */
    private void timerStart(final int second) {
        timer = new Timer();
        timerTask = new TimerTask() {//创建一个新的计时器任务。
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
                if (!isFinishing()) {
                    handlerCode.sendMessage(msg);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000); // 1000ms
        tvGetPhonecode.setClickable(false);
    }

}
