/*
 * Confirmation screen shown with the act_push_suc layout and the title 推送成功, built on the
 * ZYBaseActivity hooks. The back arrow and the back button behave the same: each opens
 * ZYMainActivity with the extra "id" set to 1, then finishes, so this screen leaves the back
 * stack.
 */
package com.quavifen.yjzhiyun.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;

/**
 * 推送成功
 */

public class PushSucActivityZY extends ZYBaseActivity {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back_first)
    TextView btn_back_first;

    @Override
    protected int getLayoutId() {
        return R.layout.act_push_suc;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The title is set here, and this activity is registered as the click listener for both
        // controls.
        tvTitle.setText("推送成功");
        ivBtnBack.setOnClickListener(this);
        btn_back_first.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Both cases run identical steps, so either control returns to the main screen the
            // same way.
            case R.id.btn_back_first:
                Intent intent = new Intent();
                intent.setClass(this, ZYMainActivity.class);
                intent.putExtra("id",1);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_btn_back:
                Intent intent2 = new Intent();
                intent2.setClass(this, ZYMainActivity.class);
                intent2.putExtra("id",1);
                startActivity(intent2);
                finish();
                break;
        }
    }
}
