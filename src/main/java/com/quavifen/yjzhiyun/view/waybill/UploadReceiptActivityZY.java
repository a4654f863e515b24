package com.quavifen.yjzhiyun.view.waybill;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.PostedImgAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderContract;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderModel;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.util.ArrayList;

/**
 * 上传回单: up to six receipt photos picked from the album, uploaded for the waybill ("waybillAwb"
 * from the waybill list, "upload_reply_number" from the waybill detail); RESULT_OK once uploaded.
 */
public class UploadReceiptActivityZY extends ZYBaseRActivity<ReplyOrderContract.ReplyOrderPresent> implements ReplyOrderContract.ReplyOrderView {

    private static final int REQ_PICK = 1;

    private ArrayList<Img1> imgList = new ArrayList<>();
    private PostedImgAdapter imgAdapter;
    private String waybillAwb;

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_receipt;
    }

    @Override
    protected ReplyOrderContract.ReplyOrderPresent onLoadPresenter() {
        return new ReplyOrderPresent(new ReplyOrderModel());
    }

    @Override
    protected void initListener() {
        ((TextView) findViewById(R.id.tv_title)).setText("上传回单");
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.btn_upload_receipt).setOnClickListener(this);
        imgAdapter = new PostedImgAdapter(this, imgList);
        imgAdapter.setChoosePhotoListener(new PostedImgAdapter.onChoosePhotoListener() {
            @Override
            public void addPhoto() {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_PICK);
            }
        });
        ((MyGridView) findViewById(R.id.gv_receipt)).setAdapter(imgAdapter);
    }

    @Override
    protected void initData() {
        waybillAwb = getIntent().getStringExtra("waybillAwb");
        if (waybillAwb == null) {
            waybillAwb = getIntent().getStringExtra("upload_reply_number");
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.btn_upload_receipt:
                if (imgList.size() == 0) {
                    toast("请选择回单照片");
                    return;
                }
                getPresenter().ReplyOrder(imgList, SPUtils.getInstance().getString("user_id"), waybillAwb);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK && resultCode == RESULT_OK && data != null) {
            String path = ImageUtils.getPhotoPathByLocalUri(this, data);
            if (path != null) {
                Img1 img = new Img1();
                img.setImgUrl(path);
                imgList.add(img);
                imgAdapter.setList(imgList);
            }
        }
    }

    @Override
    public void sucReplyOrder(String suc) {
        toast("上传成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String message) {
        toast(message);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("上传中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }
}
