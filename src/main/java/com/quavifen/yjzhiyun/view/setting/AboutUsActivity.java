package com.quavifen.yjzhiyun.view.setting;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;

/**
 * 关于我们 / 平台协议 / 认证规则: shows the extra "title" and loads the page at the extra "url" in a
 * WebView, as RegistrationAgreementActivity does for the agreement.
 */
public class AboutUsActivity extends ZYBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_registration_agreement;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.iv_btn_back) {
            finish();
        }
    }
}
