package com.quavifen.yjzhiyun.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.utils.ActivityManager;
import com.quavifen.yjzhiyun.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: shows getLayoutId() scaled to the screen, binds its views, then runs
 * initCommonData(), initListener() and initData() in that order. Clicks on views given this as
 * listener go to otherViewClick.
 */
public abstract class ZYBaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected LoadingDialog dialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        SupportMultipleScreensUtil.scale(rootView);
        setContentView(rootView);
        unbinder = ButterKnife.bind(this);
        ActivityManager.getAppManager().addActivity(this);
        initCommonData();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initCommonData();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void otherViewClick(View v);

    @Override
    public void onClick(View v) {
        otherViewClick(v);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show(msg);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        ActivityManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
