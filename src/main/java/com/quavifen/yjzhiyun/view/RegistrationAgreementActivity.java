/*
 * Shows the platform service agreement as a web page. onCreate sets the layout and title, makes
 * the back icon finish the activity, configures the WebView to fit the page to the screen width,
 * and loads the agreement path appended to the shared base URL.
 */
package com.quavifen.yjzhiyun.view;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;

public class RegistrationAgreementActivity extends Activity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_registration_agreement);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("云交智运平台服务协议");
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // Zoom buttons stay off, and the wide viewport together with overview mode scales the page
        // to the screen width.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The cache is bypassed, so each opening fetches the current text from the server.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UrlHelper.BASE_URL + "/app/share/content?type=01");
    }
}
