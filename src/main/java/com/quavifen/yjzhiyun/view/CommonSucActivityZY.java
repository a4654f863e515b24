package com.quavifen.yjzhiyun.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;

/**
 * 操作成功 page. Extra "suc_event_type" says what succeeded (1: the agreement was sent); back and
 * "返回首页" open the main screen on its home tab, as PushSucActivityZY does.
 */
public class CommonSucActivityZY extends ZYBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_suc;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("suc_event_type", 0) == 1) {
            ((TextView) findViewById(R.id.tv_title)).setText("发送成功");
            ((TextView) findViewById(R.id.tv_suc_content)).setText("协议已发送给司机");
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("操作成功");
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.btn_back_first).setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        Intent intent = new Intent(this, ZYMainActivity.class);
        intent.putExtra("id", 1);
        startActivity(intent);
        finish();
    }
}
