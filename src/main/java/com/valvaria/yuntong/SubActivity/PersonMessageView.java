/*
 * Shows one message passed in the "Message" extra, with its send time reformatted from the compact
 * stored form. The user can delete the message after confirming, which also closes the screen. An
 * unread message (ReadFlg 0) is marked read in the database at the end of onCreate, so
 * PersonMessageList shows it as read when it reloads in onResume.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valvaria.comm.PublicStruct.PersonMessageItem;
import com.valvaria.yuntong.DataBase.PersonMessageAccess;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PersonMessageView extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_person_message_view);
		super.onCreate(savedInstanceState);
		
		SetHeadFlag(5);
		
		// Leaves before the extra is read if no user is logged in.
		if(StaticInformation.LOGIN_USER==null||StaticInformation.LOGIN_USER.UserName==null){ExitToLogin(); return;}
		
		final TextView tbxTitle=(TextView) findViewById(R.id.tbxTitle);
		final TextView tbxMessage=(TextView) findViewById(R.id.tbxMessage);
		final TextView tbxSender=(TextView) findViewById(R.id.tbxSender);
		final TextView tbxSendTime=(TextView) findViewById(R.id.tbxSendTime);
		final Button btnDelete=(Button)findViewById(R.id.btnDelete);
		final PersonMessageAccess pma=new PersonMessageAccess(this);
		
		final PersonMessageItem pm=(PersonMessageItem) getIntent().getSerializableExtra("Message");
		
		tbxTitle.setText(pm.Title);
		tbxMessage.setText(pm.MessageContent);
		tbxSender.setText(pm.Sender);
		
		NumberFormat ncf =  NumberFormat.getNumberInstance(Locale.CHINA);
		NumberFormat cf = NumberFormat.getCurrencyInstance();
		SimpleDateFormat df=new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat outf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// If SendTime does not parse, the stack trace is printed and the send-time view keeps its
		// layout text.
		try {
			tbxSendTime.setText(outf.format(df.parse(pm.SendTime)));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		btnDelete.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				final long id=pm.id;
				AlertDialog.Builder builder = new AlertDialog.Builder(PersonMessageView.this);
				builder.setTitle("操作确认");
				builder.setMessage("确定要删除本条消息吗?");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which){
								// Deletes by id, then finishes. The list screen rebuilds from the
								// database in its onResume.
								pma.delete(id);
								
								PersonMessageView.this.finish();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {}});
				builder.create();
				builder.show();
				
			}});
		
		// Only an unread message triggers a database write; an already-read message is left as it
		// is.
		if(pm.ReadFlg==0)
		{
			pma.read(pm.id);
		}
	}
}
