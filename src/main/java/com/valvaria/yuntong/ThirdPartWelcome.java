/*
 * Runs a third-party login for the user name passed in the launching intent, then preloads the
 * user's data before opening MainActivity. onCreate creates the shared TransWorker once and then
 * calls goToLogin. A successful login leads to LoginSuccess, which starts four background queries
 * and a service and records each finished step as one bit in flag. LoginMain runs when flag
 * reaches fullFlag. A failed login shows a toast and closes the screen.
 */
package com.valvaria.yuntong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.BindOBU;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.PublicStruct.UserInfo;
import com.valvaria.comm.trade.DataUtil;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.Trans.TransWorker;
import com.valvaria.yuntong.Trans.Trans_BindCardList;
import com.valvaria.yuntong.Trans.Trans_BindOBUList;
import com.valvaria.yuntong.Trans.Trans_OrderQueryMonth;
import com.valvaria.yuntong.Trans.Trans_PersonInfo;
import com.valvaria.yuntong.Trans.Trans_ThirdPartLogin;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ThirdPartWelcome extends Activity {
	private static final int REQUEST_CODE=0;
	private Handler handler=new Handler();
	int flag=0;
	/**
	 * 31 is 1|2|4|8|16, one bit for each of the five steps in LoginSuccess; the person-info bit is
	 * set only on success, so a failed person-info query keeps the main screen from opening.
	 */
	int fullFlag =31;
	String UserName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wellcome);
		Intent it=getIntent();
		UserName=it.getStringExtra("UserName");

		// The worker is static and shared, so it is created and started only once, keyed by the
		// device ID passed through DataUtil.addZeroForNum with length 64.
		if (StaticInformation.transWorker==null){
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)  ;
	        String sIMEI = tm.getDeviceId();
			StaticInformation.transWorker  = new TransWorker(DataUtil.addZeroForNum(sIMEI, 64));
			StaticInformation.transWorker.execute();
		}

		goToLogin();
		
	}

    private   void LoginSuccess(){
    	// Cleared first so bits from an earlier call cannot complete the mask.
    	flag=0;
		//人员信息
	 	new Trans_PersonInfo() {
			@Override
	    	protected void onPostExecute(TransAck ret) {
	    		if (ret.getCode()==0){
	    			StaticInformation.LOGIN_USER=(UserInfo) ret.getAckData("LoginUser");
					flag|=1;
					if (flag==fullFlag) LoginMain();
	    		}else{
	    			Toast.makeText(getApplicationContext(), ret.getCodeDesc(), Toast.LENGTH_SHORT).show();
	    		}
			}
	 	}.execute(UserName);
		//最近充值单
	 	new Trans_OrderQueryMonth() {
			@Override
	    	protected void onPostExecute(TransAck ret) {
	    		if (ret.getCode()==0){
	    			List<OrderInfo> ot = (List<OrderInfo>) ret.getAckData("Orders");
	    			int iAmount = 0;
	    			int iOrderNum = ot.size();
	    			for(OrderInfo oi : ot){
	    				iAmount +=oi.Amount;
	    			}
	    			// Order amounts are summed and divided by 100; e.g. orders of 5000 and 7345
	    			// give 12345, shown as 123.45 with at least two fraction digits.
	    			NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
	    			nf.setMinimumFractionDigits(2);
	    			StaticInformation.strNearRecharge = "最近充值"+iOrderNum+"次，充值金额" +
	    					nf.format(iAmount/100.0)+"元";
	    					
	    		}
	    		// Set even when the query fails, in which case strNearRecharge keeps its previous
	    		// value.
	    		flag|=2;
				if (flag==fullFlag) LoginMain();
			}
	 	}.execute();
		//用户银行卡
	 	new Trans_BindCardList() {
			@Override
	    	protected void onPostExecute(TransAck ret) {
	    		if (ret.getCode()==0){
	    			StaticInformation.bindCards =(BindCard[]) ret.getAckData("bindCards");
	    		}else{
	    			StaticInformation.bindCards = new BindCard[0];
	    		}
				flag|=4;
				if (flag==fullFlag) LoginMain();
			}
	 	}.execute(UserName);
		//用户OBU
	 	new Trans_BindOBUList() {
			@Override
	    	protected void onPostExecute(TransAck ret) {
	    		if (ret.getCode()==0){
	    			StaticInformation.bindOBUs =(BindOBU[]) ret.getAckData("bindOBUs");
	    		}else{
	    			StaticInformation.bindOBUs = new BindOBU[0];
	    		}
				flag|=8;
				if (flag==fullFlag) LoginMain();
			}
	 	}.execute(UserName);
	 	
		Intent it = new Intent();
		it.setAction("com.valvaria.yuntong.PERSON_MESSAGE_ASYNC");
		it.setPackage(this.getPackageName());
		this.startService(it);			
	 	// The service is started without waiting, so this bit is set at once; the check below
	 	// opens the main screen only if every query callback has already run.
	 	flag|=16;
		if (flag==fullFlag) LoginMain();
	}
	
	private void LoginMain(){
		//等待服务端数据返回,然后装载主窗口
		Intent it =new Intent(this.getBaseContext(), MainActivity.class);
		startActivity(it);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so the screen closes as soon as it is first shown.
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The toast shows for every result; only REQUEST_CODE with result code 1 closes the
		// screen.
		Toast.makeText(this.getApplicationContext(), "权限不足，不能使用", Toast.LENGTH_SHORT).show();
		if (requestCode == REQUEST_CODE) {
			if (resultCode == 1) {
				this.finish();
			}
		}
	}
	
	private void goToLogin(){
 		new Trans_ThirdPartLogin() {
			@Override
	    	protected void onPostExecute(TransAck ret) {
	    		if (ret.getCode()==0){
	    			LoginSuccess();
	    		}else{
	    			// For a wrong password or locked account the ack carries a UserInfo under
	    			// LoginCount whose ReTimes and LockTime build the message; other errors keep
	    			// the server's description.
	    			if (ret.getCode()==TransAck.ERROR_PASSWORD.getCode() || ret.getCode()==TransAck.USER_HAS_LOCKED.getCode()){
	    				ret.setCodeDesc("");
	    				StaticInformation.LOGIN_USER=(UserInfo) ret.getAckData("LoginCount");
	    				if (StaticInformation.LOGIN_USER.ReTimes ==0){
	    					String strTime ="";
	    					int iTotalTime = StaticInformation.LOGIN_USER.LockTime;
	    					// LockTime is in seconds; e.g. 3725 gives h=1, m=62-60=2,
	    					// s=3725-120-3600=5, shown as 1时2分5秒, and leading zero units are left
	    					// out.
	    					Integer h = iTotalTime/3600;
	    					Integer m = (iTotalTime/60)-(h*60);
	    					Integer s = iTotalTime - (m*60) - (h*60*60);
	    					if (h>0) strTime += String.format("%1$,d时%2$,d分%3$,d秒",h,m,s);
	    					else if (m>0) strTime += String.format("%1$,d分%2$,d秒",m,s);
	    					else strTime +=  String.format("%1$,d秒",s);
	    					
	    					ret.setCodeDesc("用户暂时被锁,您的账户将在" + strTime + "之后解锁");	    					
	    				}else{
	    					ret.setCodeDesc("密码错误,您还可再尝试" 
		    					+ StaticInformation.LOGIN_USER.ReTimes + "次");
	    				}
	    			
	    			}
	                Toast toast = Toast.makeText(getApplicationContext(), ret.getCodeDesc(), 
                            Toast.LENGTH_SHORT);   
	                toast.show();
	    			ThirdPartWelcome.this.finish();
	    		}
				
			}
	 	}.execute(UserName);
	}
}
