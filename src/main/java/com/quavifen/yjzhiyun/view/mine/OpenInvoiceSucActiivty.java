/*
 * Confirmation screen shown after an invoice request succeeds: back just closes it, while the home
 * button opens ZYMainActivity and then closes this screen.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

public class OpenInvoiceSucActiivty extends ZYBaseActivity {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_callback_home)
    TextView tvCallbackHome;

    @Override
    protected int getLayoutId() {
        return R.layout.act_open_invoice_suc;
    }

    /**
     * Nothing is loaded; the screen shows only its layout and the title set in initListener.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initCommonData() {
    }

    @Override
    protected void initListener() {
        tvTitle.setText("提交成功");
        ivBtnBack.setOnClickListener(this);
        tvCallbackHome.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_callback_home:
                // Finishing after opening the main screen keeps this confirmation off the back
                // stack.
                startActivity(ZYMainActivity.class);
                finish();
                break;
        }
    }
}
