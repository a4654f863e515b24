/*
 * Runs a two-step phone number change. Step one (stepFlag 0) sends a code to the stored account
 * number and checks the typed code against the one the presenter returned; step two (stepFlag 1)
 * validates a new number, sends it a code, and asks the presenter to bind it with the stored user
 * id. The title bar's right button advances the steps through otherViewClick, request codes 2003,
 * 2004 and 2005 tag each presenter call, and sucPhoneCode records the codes it receives. Each
 * phone has its own Timer that ticks once a second on a background thread and posts the seconds
 * left to a Handler, which updates that phone's resend button.
 */
package com.quavifen.yjzhiyun.view.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.mvp.bind_phone.BindPhoneContract;
import com.quavifen.yjzhiyun.mvp.bind_phone.BindPhoneModel;
import com.quavifen.yjzhiyun.mvp.bind_phone.BindPhonePresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @功能：修改手机号Activty
 */
public class UpdatePhoneActivityZY extends ZYBaseRActivity<BindPhoneContract.UpdatePwdPresent> implements BindPhoneContract.UpdatePwdView {

  //返回按钮
  @BindView(R.id.iv_btn_back)
  ImageView ivBtnBack;

  //右侧菜单文字
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  //右侧菜单图标
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  //标题
  @BindView(R.id.tv_title)
  TextView tvTitle;
  //旧手机号码
  @BindView(R.id.iv_phone)
  TextView ivPhone;
  //旧手机--验证码
  @BindView(R.id.et_phone_code_old)
  EditText etPhoneCodeOld;
  //获取旧手机验证码
  @BindView(R.id.tv_get_phonecode_old)
  TextView tvGetPhonecodeOld;
  //输入新手机号码
  @BindView(R.id.et_account_phone_new)
  EditText etAccountPhoneNew;
  //获取新手机验证码
  @BindView(R.id.tv_get_phonecode_new)
  TextView tvGetPhonecodeNew;
  //新手机--验证码
  @BindView(R.id.et_phone_code_new)
  EditText etPhoneCodeNew;
  //修改手机第一步
  @BindView(R.id.ll_update_phone_step1)
  LinearLayout llUpdatePhoneStep1;
  //修改手机第二步
  @BindView(R.id.ll_update_phone_step2)
  LinearLayout llUpdatePhoneStep2;
  //旧手机
  @BindView(R.id.tv_current_phone)
  TextView tvCurrentPhone;
  // 获取验证码倒计时--旧手机
  private Timer timer;
  //定时任务
  private TimerTask timerTask;
  // 获取验证码倒计时--新手机
  private Timer timer_1;
  //定时任务
  private TimerTask timerTask_1;


  //验证码
  private String phoneCodeNumOld;
  // 验证码--新手机
  private String phoneCodeNumNew;
  // 请求验证码的新手机号
  private String phoneNumRequestNew;
  // 已发送验证码的新手机号
  private String phoneNumSentNew;

  /**
   * 获取验证码
   */
  private Handler handlerCode = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // what carries the seconds left: any non-zero value is shown as a countdown, while 0 ends it
      // by restoring the resend text and making the button clickable again.
      int mId = msg.what;
      switch (mId) {
        case 0:
          tvGetPhonecodeOld.setText("重新发送验证码");
          tvGetPhonecodeOld.setClickable(true);
          break;
        default:
          tvGetPhonecodeOld.setText("倒计时：" + mId + "\'\'");
          break;
      }
    }
  };
  // 当前修改步骤分布
  private int stepFlag = 0;

  //秒
  private int second = 60;

  /**
   * 获取验证码
   */
  private Handler handlerCode_1 = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      int mId = msg.what;
      switch (mId) {
        case 0:
          tvGetPhonecodeNew.setText("重新发送验证码");
          tvGetPhonecodeNew.setClickable(true);
          break;
        default:
          tvGetPhonecodeNew.setText("倒计时：" + mId + "\'\'");
          break;
      }
    }
  };
  //秒
  private int second_1 = 60;
  //旧手机账号
  private String oldPhoneNun;

  @Override
  protected BindPhoneContract.UpdatePwdPresent onLoadPresenter() {
    return new BindPhonePresent(new BindPhoneModel());
  }

  @Override
  protected void initData() {
    oldPhoneNun = SPUtils.getInstance().getString("user_account");
    ivPhone.setText(oldPhoneNun);
  }

  @Override
  protected void initListener() {
    /** 标题*/
    tvTitle.setText("验证身份");
    /** 菜单按钮*/
    tvTitleRight.setText("下一步");
    tvTitleRight.setVisibility(View.VISIBLE);


    /** 修改手机第一步*/
    oldPhoneNun = SPUtils.getInstance().getString("user_account");
    // The screen always opens on step one, with the right button reading next.
    showLastStep();
    /**点击事件*/
    ivBtnBack.setOnClickListener(this);
    tvGetPhonecodeOld.setOnClickListener(this);
    tvGetPhonecodeNew.setOnClickListener(this);
    tvTitleRight.setOnClickListener(this);

  }

  @Override
  protected void otherViewClick(View v) {
    switch (v.getId()) {
      //后退
      case R.id.iv_btn_back:
        finish();
        break;
      /*以下为修改手机第一步*/
      //获取旧手机验证码
      case R.id.tv_get_phonecode_old:
        // 2003 tags the old-number request; sucPhoneCode treats only 2003 as the old phone.
        getPresenter().getPhoneCode(oldPhoneNun, 2003);
        break;
      //获取新手机验证码
      case R.id.tv_get_phonecode_new:
        String phoneNumNew = etAccountPhoneNew.getText().toString().trim();
        // The number is remembered at request time and copied to phoneNumSentNew only when the
        // code arrives, so step two can reject a number edited after sending.
        phoneNumRequestNew = phoneNumNew;
        getPresenter().getPhoneCode(phoneNumNew, 2004);
        break;
      case R.id.tv_title_right:
        switch (stepFlag) {
          case 0:
            //等于服务器发过来的验证码
            if (!etPhoneCodeOld.getText().toString().trim().equals(phoneCodeNumOld)) {
              toast("验证码输入不正确,请重新输入");
              return;
            }
            showNextStep();
            break;
          case 1:
            // 验证码
            String phoneCodeNew = etPhoneCodeNew.getText().toString().trim();
            // 手机号码
            String phoneNumNew1 = etAccountPhoneNew.getText().toString().trim();
            //验证输入手机号是否正确
            if (KeyUtil.isEmpty(phoneNumNew1)) {
              toast("请输入手机号码");
              return;
            } else {
              if (!KeyUtil.isMobileNO(phoneNumNew1)) {
                toast("手机号码格式不正确,请重新输入");
                return;
              }
            }

            // Both the code and the number must match what was last sent: for example, a code sent
            // to one number followed by typing a different number fails here even with the right
            // code.
            if (!phoneCodeNew.equals(phoneCodeNumNew) || !phoneNumNew1.equals(phoneNumSentNew)) {
              toast("验证码输入不正确,请重新输入");
              return;
            }
            //绑定新手机号
            getPresenter().bindPhoneNum(phoneNumNew1, SPUtils.getInstance().getString("user_id"), 2005);
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * 显示上一步
   */
  private void showLastStep() {

    llUpdatePhoneStep1.setVisibility(View.VISIBLE);
    llUpdatePhoneStep2.setVisibility(View.GONE);
    tvTitleRight.setText("下一步");
    stepFlag = 0;

  }

  /**
   * 显示下一步
   */
  private void showNextStep() {
    llUpdatePhoneStep1.setVisibility(View.GONE);
    llUpdatePhoneStep2.setVisibility(View.VISIBLE);
    tvTitleRight.setText("完成");
    stepFlag = 1;
  }

  @Override
  public void startCountOld() {
    timerStartOld(second);
  }

  @Override
  public void stopCountOld() {
    timer.cancel();
    tvGetPhonecodeOld.setClickable(true);
  }

  /**
   * 开始倒计时 --旧手机号
   */
  private void timerStartOld(final int second) {
    // Any running countdown is cancelled before a new one starts, so repeated sends do not stack
    // timers.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    timerTask = new TimerTask() {

      // temp starts at the given seconds and is decremented before each message, so with 60 the
      // first tick after one second shows 59 and the sixtieth sends 0 and cancels the timer.
      int temp = second;

      @Override
      public void run() {
        Message msg = new Message();
        temp -= 1;
        if (temp != 0) {
          msg.what = temp;
        } else if (temp == 0) {
          msg.what = 0;
          timer.cancel();
        }
        // Ticks stop reaching the handler once the activity is finishing.
        if (!isFinishing()) {
          // 显示的输出界面是否已被销毁
          handlerCode.sendMessage(msg);
        }

      }
    };
    // The first run comes after one second and then every second; the button stays unclickable
    // until the handler receives 0.
    timer.schedule(timerTask, 1000, 1000);
    tvGetPhonecodeOld.setClickable(false);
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
  public void sucPhoneCode(PhoneCode code, int phoneType) {
    //2003表示旧手机
    if (phoneType == 2003) {
      toast("验证码已经发送到您的旧手机号,请注意查收");
      startCountOld();
      phoneCodeNumOld = code.getPhoneCode();
    } else {
      //2004表示新手机
      toast("验证码已经发送到您的新手机号,请注意查收");
      startCountNew();
      phoneCodeNumNew = code.getPhoneCode();
      phoneNumSentNew = phoneNumRequestNew;
    }
  }

  @Override
  public void sucEvent(String message, int reqCode) {
    toast("修改成功");
    finish();
  }

  @Override
  public void Fail(String message, int reqCode) {
    toast(message);
  }

  @Override
  public void startCountNew() {
    timerStartNew(second_1);
  }

  @Override
  public void stopCountNew() {
    timer_1.cancel();
    tvGetPhonecodeNew.setClickable(true);
  }

  /**
   * 开始倒计时 --新手机号
   */
  private void timerStartNew(final int second) {
    if (timer_1 != null) {
      timer_1.cancel();
    }
    timer_1 = new Timer();
    timerTask_1 = new TimerTask() {

      // This countdown starts from the second_1 field, which is 60.
      int temp = second_1;

      @Override
      public void run() {
        Message msg = new Message();
        temp -= 1;
        if (temp != 0) {
          msg.what = temp;
        } else if (temp == 0) {
          msg.what = 0;
          timer_1.cancel();
        }
        if (!isFinishing()) {
          // 显示的输出界面是否已被销毁
          handlerCode_1.sendMessage(msg);
        }

      }
    };
    timer_1.schedule(timerTask_1, 1000, 1000);
    tvGetPhonecodeNew.setClickable(false);
  }

  @Override
  protected void onDestroy() {
    // Timers and queued handler messages are cleared before super.onDestroy, so no tick updates
    // views after the activity is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    if (timer_1 != null) {
      timer_1.cancel();
    }
    handlerCode.removeCallbacksAndMessages(null);
    handlerCode_1.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_update_phone;
  }
}
