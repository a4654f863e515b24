/*
 * Lets a logged-in user set a new login password. The two entries must be non-empty and equal;
 * then ValidatePassWord is opened to get the current password. Its result starts
 * Trans_ChangePassWord with the user name, the old password and the new one. Success closes the
 * screen, and a not-logged-in code calls ExitToLogin.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_ChangePassWord;

public class ChangePassWord extends BaseActivity {
    EditText tbxPassWord;
    EditText tbxPassWord1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_pass_word);
        super.onCreate(savedInstanceState);
        SetHeadFlag(11);

        // Without a logged-in user name the screen calls ExitToLogin and skips the view and button
        // setup.
        if (StaticInformation.LOGIN_USER == null
                || StaticInformation.LOGIN_USER.UserName == null) {
            ExitToLogin();
            return;
        }

        tbxPassWord = (EditText) findViewById(R.id.tbxNewPassWord);
        tbxPassWord1 = (EditText) findViewById(R.id.tbxNewPassWord1);

        Button btn = (Button) findViewById(R.id.btnNext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否有录入内容
                if (tbxPassWord.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //检查新密码是否一致
                if (!tbxPassWord.getText().toString().equals(tbxPassWord1.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //进入密码验证
                Intent intent = new Intent(ChangePassWord.this, ValidatePassWord.class);
                // onActivityResult ignores the request code, so this must be the only activity
                // started for a result here.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // resultCode 0 is RESULT_CANCELED. ValidatePassWord must return it with a "PassWord"
        // extra; a canceled result without data is ignored.
        if (resultCode == 0 && data != null) {
            Bundle bd = data.getExtras();
            String oldpassdwrd;//原来密码
            // The old password comes only from ValidatePassWord's result and goes straight into
            // the transaction.
            oldpassdwrd = bd.getString("PassWord");//密码
            final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
            m_ProgressDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown in onPreExecute and cancelled first thing in onPostExecute, so
            // it closes whatever code comes back.
            new Trans_ChangePassWord() {
                @Override
                protected void onPreExecute() {
                    m_ProgressDialog.setTitle("正在操作");
                    m_ProgressDialog.setMessage("请稍等……");
                    m_ProgressDialog.show();
                }

                @Override
                protected void onPostExecute(TransAck result) {
                    m_ProgressDialog.cancel();
                    //成功则关闭页面，会话失效则返回登陆页面
                    if (result.getCode() == 0) {
                        Toast.makeText(getApplicationContext(), "登录密码修改成功!", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    } else if (result.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
                        ExitToLogin();
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), result.getCodeDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }.execute(StaticInformation.LOGIN_USER.UserName, oldpassdwrd, tbxPassWord.getText().toString());

        }

    }
}
