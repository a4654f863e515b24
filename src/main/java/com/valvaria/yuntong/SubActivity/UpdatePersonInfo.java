/*
 * Lets the logged-in user edit their profile. On creation it fetches the current profile into
 * StaticInformation.LOGIN_USER and fills the text boxes and ID-type spinner from it. The button
 * checks the e-mail format and, if it passes, opens ValidatePassWord for a result.
 * onActivityResult then sends the edited fields with the entered password and closes the screen on
 * success. Without a logged-in user name the screen goes straight to login.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.UserInfo;
import com.valvaria.yuntong.Global.BaseInformation;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_PersonInfo;
import com.valvaria.yuntong.Trans.Trans_UpdatePenson;

/**
 *  更改个人信息
 * 
 */
public class UpdatePersonInfo extends BaseActivity
{
	EditText tbxUserName;
	EditText tbxRealName;
	EditText tbxPhone;
	EditText tbxEMail;
	EditText tbxIdentifyNumber;
	Spinner spIdentifyType;
	
	/**
	 * ID-type code for the current spinner choice, set by the selection listener through
	 * BaseInformation.SelectIDType. It starts empty.
	 */
	String SelIndentifyID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	setContentView(R.layout.activity_update_person_info);
    	super.onCreate(savedInstanceState);
    	SetHeadFlag(13);
    	
    	if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null)
    	{
    		ExitToLogin();
    		return;
    	}
    	
    	tbxUserName = (EditText) findViewById(R.id.tbxUserName);
    	tbxRealName = (EditText) findViewById(R.id.tbxRealName);
    	tbxPhone = (EditText) findViewById(R.id.tbxPhone);
    	tbxEMail = (EditText) findViewById(R.id.tbxEMail);
    	tbxIdentifyNumber = (EditText) findViewById(R.id.tbxIdentifyNumber);
    	spIdentifyType = (Spinner) findViewById(R.id.spIdentifyType);
    	
    	spIdentifyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				SelIndentifyID = String.valueOf(BaseInformation.SelectIDType(pos));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
		
			}
		});
    	
    	// Spinner positions follow the order of BaseInformation.IDTypeAdapter, which the profile
    	// loader's type-to-position mapping depends on.
    	ArrayAdapter<String> spadapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
    	spadapter.addAll(BaseInformation.IDTypeAdapter);
    	spadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spIdentifyType.setAdapter(spadapter);
    	
    	Button btnNext = (Button) findViewById(R.id.btnNext);
    	btnNext.setOnClickListener(new View.OnClickListener() 
    	{	
			@Override
			public void onClick(View v) 
			{
				// Accepts letters, digits, dots, underscores or hyphens, then an @, at least one
				// dot-terminated label and a letters-only ending. An address with no dot after the
				// @ fails.
				String strEMailValidate="[a-zA-Z0-9._-]+@([a-zA-Z0-9]+\\.)+[a-zA-Z]+";
            	
				if (tbxEMail.getText().toString().matches(strEMailValidate)&&tbxEMail.length()>0) 
				{					
					// Saving is gated on the password screen, whose reply comes back through
					// onActivityResult.
					Intent intent = new Intent(UpdatePersonInfo.this, ValidatePassWord.class);
	    			startActivityForResult(intent, 0);
				}
				else 
				{
					Toast.makeText(getApplicationContext(),"请输入正确的电子邮件地址!", Toast.LENGTH_LONG).show();
				}
			}
		});
    	
    	//获取个人信息
    	new Trans_PersonInfo()
      	{
    	  @Override
  		  protected void onPostExecute(TransAck transAck) 
    	  {			
    		  // On success the fetched profile replaces the global user. On a not-logged-in code,
    		  // login is started. In every case the boxes below are then filled from whatever
    		  // LOGIN_USER holds.
    		  if(transAck.getCode()==0)
					StaticInformation.LOGIN_USER = (UserInfo) transAck.getAckData("LoginUser");
    		  else if(transAck.getCode()==TransAck.USER_NOT_LOGIN.getCode())
					ExitToLogin();
    		  
    		  tbxUserName.setText(StaticInformation.LOGIN_USER.UserName);
    		  tbxRealName.setText(StaticInformation.LOGIN_USER.RealName);
    		  tbxPhone.setText(StaticInformation.LOGIN_USER.PhoneNumber);
    		  tbxEMail.setText(StaticInformation.LOGIN_USER.EMail);
    		  tbxIdentifyNumber.setText(StaticInformation.LOGIN_USER.IdentifyNo);
    		  
    		  // Stored types 11 to 24 map to positions 0 to 13 (type minus 11, so 15 selects
    		  // position 4). Any other value leaves the spinner's selection as it was.
    		  switch (StaticInformation.LOGIN_USER.IdentifyType)
    		  {
	    		  case 11:spIdentifyType.setSelection(0);break;
	    		  case 12:spIdentifyType.setSelection(1);break;
	    		  case 13:spIdentifyType.setSelection(2);break;
	    		  case 14:spIdentifyType.setSelection(3);break;
	    		  case 15:spIdentifyType.setSelection(4);break;
	    		  case 16:spIdentifyType.setSelection(5);break;
	    		  case 17:spIdentifyType.setSelection(6);break;
	    		  case 18:spIdentifyType.setSelection(7);break;
	    		  case 19:spIdentifyType.setSelection(8);break;
	    		  case 20:spIdentifyType.setSelection(9);break;
	    		  case 21:spIdentifyType.setSelection(10);break;
	    		  case 22:spIdentifyType.setSelection(11);break;
	    		  case 23:spIdentifyType.setSelection(12);break;
	    		  case 24:spIdentifyType.setSelection(13);break;
    		  }
    	  }
      	}.execute(StaticInformation.LOGIN_USER.UserName);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The switch is on resultCode, not requestCode. ValidatePassWord returns 0 with "PassWord"
    	// on OK and -1 on back; a 0 without data (the screen closed another way) does nothing.
    	switch (resultCode) 
    	{
		  case 0:
			  if (data == null)
				  break;
			  // Declared final because the anonymous update task below captures it, along with the
			  // dialog.
			  final String strPassWord = data.getExtras().getString("PassWord");
			  
			  // Touching outside cannot dismiss the dialog. It is cancelled only in onPostExecute,
			  // so the screen stays blocked until the update replies.
			  final ProgressDialog m_ProgressDialog = new ProgressDialog(this);
			  m_ProgressDialog.setCanceledOnTouchOutside(false);//点击屏幕则不消失
			  m_ProgressDialog.setTitle("正在操作");
			  m_ProgressDialog.setMessage("请稍等……");
			  m_ProgressDialog.show();
			  
			  // The update task receives five strings in this order: user name, phone, real name,
			  // password, e-mail.
			  new Trans_UpdatePenson()
		  	  {
				@Override
				protected void onPreExecute() 
				{
					m_ProgressDialog.setTitle("正在操作");
					m_ProgressDialog.setMessage("请稍等……");
					m_ProgressDialog.show();
				}
				  
				@Override
				protected void onPostExecute(TransAck transAck) 
				{	
					m_ProgressDialog.cancel();
					// Success shows a confirmation and closes the screen. Any failure shows the
					// server's description, and a not-logged-in failure then also goes to login.
					if(transAck.getCode()==0)
					{
						Toast.makeText(getApplicationContext(),"您的个人信息已更新", Toast.LENGTH_SHORT).show();
						UpdatePersonInfo.this.finish();
					}
					else 
						Toast.makeText(getApplicationContext(), transAck.getCodeDesc(), Toast.LENGTH_SHORT).show();
					
					if(transAck.getCode()==TransAck.USER_NOT_LOGIN.getCode())
						ExitToLogin();
				}
			  }.execute(
					  tbxUserName.getText().toString(),
					  tbxPhone.getText().toString(),
					  tbxRealName.getText().toString(),
					  strPassWord,
					  tbxEMail.getText().toString()
					  );
			  break;
		  default:
			  break;
		  }
    }
}
