/*
 * Screen that registers an account for the card passed in as "CardData". The user first enters a
 * phone number and requests a validation code, then fills in the code, password, name and ID
 * details and submits. The bSendValidate flag switches btnOk between the two stages: until a code
 * request succeeds it requests one, and after that it calls CallRegister. After a successful send,
 * a Timer posts a countdown through handler to keep the resend button disabled for about 30
 * seconds. Both network calls run as Trans_* tasks whose onPreExecute and onPostExecute overrides
 * update the UI.
 */
package com.valvaria.yuntong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.BaseInformation;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.Trans.Trans_Register;
import com.valvaria.yuntong.Trans.Trans_SendPhoneValidateCode;

import java.util.Timer;
import java.util.TimerTask;

public class act_validate_telphone extends TitleBaseActivity {
    /**
     * rl2 to rl9 are made visible once a code has been sent; rl1 is not changed in this class.
     */
    RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8, rl9;
    Button btnSendValidateCode, btnOk;
    EtcCard cardData;

    EditText tbxPhone, tbxValidateCode, tbxPassWord, tbxRealName, tbxIdentifyNumber;
    Spinner spIdentifyType;
    /**
     * Set true after the first successful code request and never reset, so later btnOk clicks go
     * straight to registration.
     */
    Boolean bSendValidate = false;
    CheckBox cbReadArgeement;
    Timer timer;
    Handler handler;

    boolean isSpinnerFirst = true;
    /**
     * Holds the ID type code that BaseInformation.SelectIDType returns for the spinner position;
     * CallRegister treats 0 as no selection.
     */
    int SelIndentifyID = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_act_validate_telphone);
        super.onCreate(savedInstanceState);
        SetHeadFlag(13);
        // The card must arrive as an intent extra; its issue info supplies the card ID, type,
        // plate, plate color and network sent with registration.
        cardData = (EtcCard) getIntent().getExtras().get("CardData");

        tbxPhone = (EditText) findViewById(R.id.tbxPhone);
        tbxValidateCode = (EditText) findViewById(R.id.tbxValidateCode);
        tbxPassWord = (EditText) findViewById(R.id.tbxPassWord);
        tbxRealName = (EditText) findViewById(R.id.tbxRealName);
        tbxIdentifyNumber = (EditText) findViewById(R.id.tbxIdentifyNumber);

        cbReadArgeement = (CheckBox) findViewById(R.id.cbReadArgeement);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        rl6 = (RelativeLayout) findViewById(R.id.rl6);
        rl7 = (RelativeLayout) findViewById(R.id.rl7);
        rl8 = (RelativeLayout) findViewById(R.id.rl8);
        rl9 = (RelativeLayout) findViewById(R.id.rl9);

        //选择证件类型
        spIdentifyType = (Spinner) findViewById(R.id.spIdentifyType);
        spIdentifyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelIndentifyID = BaseInformation.SelectIDType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The closed spinner uses the app's item layout, and the open list uses the platform
        // dropdown layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item);
        adapter.addAll(BaseInformation.IDTypeAdapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spIdentifyType.setAdapter(adapter);

        btnSendValidateCode = (Button) findViewById(R.id.btnSendValidateCode);
        btnOk = (Button) findViewById(R.id.btnOk);

        cbReadArgeement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // btnOk is usable only while the agreement box is checked, in both stages.
                btnOk.setEnabled(isChecked);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone check runs before both stages, so a number edited after the code was
                // sent must still pass it.
                if (!CheckPhone()) {
                    Toast.makeText(getApplicationContext(), "手机号码输入无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!bSendValidate) {
                    // Reveals the resend button the first time btnOk requests a code.
                    btnSendValidateCode.setVisibility(View.VISIBLE);
                    CallSendValidateCode();
                } else {
                    CallRegister();
                }
            }
        });
        btnSendValidateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallSendValidateCode();

            }
        });

        // Created in onCreate with no looper argument, so it runs on the main thread and changes
        // the button there rather than on the Timer's thread. A positive msg.what shows the
        // seconds left; 0 or less restores the button and stops the timer.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what > 0) {
                    btnSendValidateCode.setText(msg.what + "秒后重试");
                    btnSendValidateCode.setEnabled(false);
                } else {
                    btnSendValidateCode.setText("发送验证码");
                    btnSendValidateCode.setEnabled(true);
                    cancelTimer();
                }
            }
        };

    }

    /**
     * Can be called repeatedly; nulling the field lets a new Timer be created later.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued messages so no tick reaches this activity's views
        // after it is destroyed.
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private Boolean CheckPhone() {
        // Only the length is checked: any text of 11 or more characters passes.
        if (tbxPhone.getText().toString().length() < 11) {
            return false;
        }
        return true;
    }

    private void CallSendValidateCode() {
        String phone = tbxPhone.getText().toString();
        Trans_SendPhoneValidateCode tran = new Trans_SendPhoneValidateCode() {
            @Override
            protected void onPreExecute() {
                // Disables the button while the request is in flight so it cannot be sent twice.
                btnSendValidateCode.setText("正在发送验证码...");
                btnSendValidateCode.setEnabled(false);
            }

            @Override
            protected void onPostExecute(TransAck R) {
                // Code 0 is success; any other code shows its description and re-enables the
                // button.
                if (R.getCode() == 0) {
                    btnSendValidateCode.setText("验证码已发送");
                    btnOk.setText("确定注册");
                    bSendValidate = true;
                    rl2.setVisibility(View.VISIBLE);
                    rl3.setVisibility(View.VISIBLE);
                    rl4.setVisibility(View.VISIBLE);
                    rl5.setVisibility(View.VISIBLE);
                    rl6.setVisibility(View.VISIBLE);
                    rl7.setVisibility(View.VISIBLE);
                    rl8.setVisibility(View.VISIBLE);
                    rl9.setVisibility(View.VISIBLE);
                    // Re-applies the agreement rule, since btnOk now triggers registration.
                    btnOk.setEnabled(cbReadArgeement.isChecked());
                    // Cancels any running countdown before starting another, so only one timer
                    // posts messages.
                    cancelTimer();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        // The first tick comes after 1 s and posts 30, then 29 and so on. At 31 s
                        // it posts 0, and the handler then re-enables the button and cancels the
                        // timer.
                        int i = 30;

                        @Override
                        public void run() {
                            Message m = new Message();
                            // The post-decrement sends the current value and then lowers it. i is
                            // touched only on the Timer's single thread.
                            m.what = i--;
                            handler.sendMessage(m);
                        }
                    }, 1000, 1000);
                } else {
                    btnSendValidateCode.setEnabled(true);
                    btnSendValidateCode.setText("发送验证码");
                    Toast.makeText(getApplicationContext(), R.getCodeDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        tran.execute(phone, (byte) 0);
    }


    private void CallRegister() {
        String Phone = tbxPhone.getText().toString();
        String validateCode = tbxValidateCode.getText().toString();
        String PassWord = tbxPassWord.getText().toString();
        String realName = tbxRealName.getText().toString();
        String identifyNumber = tbxIdentifyNumber.getText().toString();

        // Fields are checked in this order, and the first empty one shows a toast and aborts. The
        // phone number was already checked by the caller.
        if (validateCode.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PassWord.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (realName.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SelIndentifyID == 0) {
            Toast.makeText(getApplicationContext(), "请选择证件类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (identifyNumber.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入证件号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog cannot be dismissed by touching outside it; onPostExecute closes it.
        final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
        m_ProgressDialog.setCanceledOnTouchOutside(false);
        Trans_Register Tran = new Trans_Register() {
            @Override
            protected void onPreExecute() {
                // 进度条，在后台操作时弹出来
                m_ProgressDialog.setTitle("正在操作");
                m_ProgressDialog.setMessage("请稍等……");
                m_ProgressDialog.show();
            }

            // 退出进度条
            @Override
            protected void onPostExecute(TransAck tranAck) {
                m_ProgressDialog.cancel();

                if (tranAck.getCode() == 0) {
                    Toast.makeText(getApplicationContext(), "注册成功了，请登录。", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(act_validate_telphone.this, ThirdPartWelcome.class);
                    // If ThirdPartWelcome is already in the back stack, the activities above it,
                    // including this one, are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), tranAck.getCodeDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The arguments are positional and their order must match what Trans_Register reads. When
        // RechargeWay is 0, the OBU device serial and name are sent; otherwise empty strings are
        // sent and obuDevice is not accessed.
        Tran.execute(Phone, Phone, realName, PassWord, cardData.cardIssueBaseInfo.strCardInnerId, SelIndentifyID, identifyNumber,
                cardData.cardIssueBaseInfo.iCardType,validateCode,
                cardData.cardIssueBaseInfo.strVehiclePlateNumber,cardData.cardIssueBaseInfo.iVehiclePlateColor,
                cardData.cardIssueBaseInfo.iCardNetWork,
                StaticInformation.RechargeWay,
                StaticInformation.RechargeWay == 0 ? StaticInformation.obuDevice.GetDeviceSN() : "",
                StaticInformation.RechargeWay == 0 ? StaticInformation.obuDevice.GetDeviceName() : "");

    }
}
