/*
 * Opens a payment page for one order in a WebView. onCreate builds the request fields, signs them
 * with AcpService and loads an auto-submitting HTML form aimed at the configured front request
 * URL. MyWebViewClient watches each page the WebView starts; when it starts loading FrontURL, the
 * activity returns result 1 and closes, while leaving with the back key returns RESULT_OK.
 */
package com.valvaria.yuntong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.sdk.AcpService;
import com.valvaria.yuntong.sdk.SDKConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class UpnpWap extends Activity  {
	/**
	 * Return address sent as frontUrl; onPageStarted treats loading this exact string as a
	 * successful payment.
	 */
	private static String FrontURL ="https://203.0.113.10/"; //返回值
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upnp_wap);

		WebView wvPage = (WebView) findViewById(R.id.webView);

		final WebSettings wsPage = wvPage.getSettings(); 
		wsPage.setJavaScriptEnabled(true);
		wsPage.setDefaultTextEncodingName("UTF-8");	//网页编码
		wvPage.setWebViewClient(new MyWebViewClient()); //不打开系统浏览器
		
		Bundle bundle = UpnpWap.this.getIntent().getExtras();
		// Defaults to 0 when the caller put no OrderID in the extras; it is sent as orderId.
		long lOrderID = bundle.getLong("OrderID",0);
				
		
		// Loaded before the request is signed and before the front request URL is read from the
		// same config.
		SDKConfig.getConfig().loadPropertiesFromPath("/assets");		

		// Taken from StaticInformation.iAmount and sent as its plain decimal string, with no
		// formatting.
		String txnAmt=String.valueOf(StaticInformation.iAmount);
		
		Map<String, String> data = new HashMap<String, String>(); // 拼装参数
		data.put("version", "5.0.0"); 			//版本号
		data.put("encoding", "UTF-8"); 			//字符集编码
		data.put("signMethod", "01"); 			//签名方法
		data.put("txnType", "01"); 				//交易类型 01：消费
		data.put("txnSubType","01"); 			//交易子类 01：消费
		data.put("bizType", "000201"); 			//业务类型
		data.put("channelType", "08"); 			//渠道类型 07-PC,08-手机
			
		/***商户接入参数***/
		String txnTime=new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		data.put("merId", "YOUR_MER_ID"); //商户号
		data.put("accessType", "0");		//接入类型
		data.put("orderId", String.valueOf(lOrderID)); 		//商户订单号
		data.put("txnTime", txnTime);		//订单发送时间，格式为YYYYMMDDhhmmss
		data.put("currencyCode", "156"); 	//交易币种
		data.put("txnAmt", txnAmt); 		//交易金额

		data.put("reqReserved", ""); 	//请求保留域
			
		data.put("frontUrl", FrontURL);
		data.put("backUrl", "http://notify.example:15016/unionpay_notify.action");

		/**对请求参数进行签名并生成自动提交的表单 **/
		Map<String, String> reqData = AcpService.sign(data,"UTF-8");
		
		String requestBackUrl = SDKConfig.getConfig().getFrontRequestUrl();			
		// The form posts the signed fields to requestBackUrl and submits itself once loaded, so
		// the WebView goes straight on to the gateway page.
		String html = AcpService.createAutoFormHtml(requestBackUrl, reqData,"UTF-8");
		
		System.out.println(html);
		wvPage.loadData(html,"text/html","UTF-8");
	}
	
	@Override
	public void onBackPressed() {
		// Returns the launching intent with RESULT_OK so the caller can tell a back exit from the
		// result 1 sent on success.
		setResult(Activity.RESULT_OK, getIntent());
		super.onBackPressed();		
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Plain string equality, so a return URL with any extra path or query does not count
			// as success.
			if (url.equals(FrontURL)){
				//返回正确的支付成功页面
		        setResult(1);
		        UpnpWap.this.finish();
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}
}
