/*
 * Full-screen image preview screen that inflates act_preview, scales it for the screen, and binds
 * a zoomable PhotoView and a download icon. The activity registers itself as the icon's click
 * listener.
 */
package com.quavifen.yjzhiyun.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片放大
 */

public class PreViewActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.pv_preview)
    PhotoView pvPreview;
    @BindView(R.id.iv_download_local)
    ImageView ivDownloadLocal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is dropped before content is set, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(this).inflate(R.layout.act_preview, null);
        SupportMultipleScreensUtil.scale(view);
        setContentView(view);
        initListener();
        initData();
    }

    private void initListener() {
        // Binding happens here, after setContentView, because the binding searches the window's
        // decor view.
        ButterKnife.bind(this);
        ivDownloadLocal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download_local:

                break;
        }
    }

    private void initData() {
    }
}
