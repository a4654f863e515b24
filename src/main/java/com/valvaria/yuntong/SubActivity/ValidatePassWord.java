/*
 * Asks for the password and hands it back to the caller. OK returns result code 0 with the text
 * under the PassWord extra, while Back returns -1 with no password added.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valvaria.yuntong.R;

/**
 * 验证密码
 * 
 */
public class ValidatePassWord extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	setContentView(R.layout.activity_validate_pass_word);
    	super.onCreate(savedInstanceState);
    	SetHeadFlag(5);
    	final EditText tbxPassWord = (EditText) findViewById(R.id.tbxPassWord);
        Button btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// The launching intent is reused as the reply, so any extras it carried go back
				// too.
				Intent intent = getIntent();
				intent.putExtra("PassWord", tbxPassWord.getText().toString());
				setResult(0, intent);
				ValidatePassWord.this.finish();
			}
		});
    }
    
    @Override
    public void onBackPressed()
    {
    	setResult(-1, getIntent());
    	super.onBackPressed();
    }
}
