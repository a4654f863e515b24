package com.quavifen.yjzhiyun.view.waybill;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.PostedImgAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderContract;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderModel;
import com.quavifen.yjzhiyun.mvp.reply_order.ReplyOrderPresent;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传回单: the driver picks up to six receipt photos (camera or album) and uploads them for one
 * waybill. Opened from the waybill list ("已卸货" / "重新上传": waybillAwb, ownerPhone,
 * waybillStatus) or from the detail after it confirmed the delivery (upload_reply_number). In state
 * "10" the delivery is confirmed after the upload. Closes with RESULT_OK when done.
 */
public class UploadReceiptActivityZY extends ZYBaseRActivity<ReplyOrderContract.ReplyOrderPresent> implements
        ReplyOrderContract.ReplyOrderView, EasyPermissions.PermissionCallbacks {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int PERMISSIONS_CAMERA = 1001;
    private static final int PERMISSIONS_LOCAL_PHOTO = 1002;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_waybill_num)
    TextView tvWaybillNum;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.gv_upload_receipt)
    MyGridView gvUploadReceipt;
    @BindView(R.id.tv_submit_receipt)
    TextView tvSubmitReceipt;
    private ArrayList<Img1> imgList = new ArrayList<>();
    private PostedImgAdapter imgAdapter;
    private PhotoDialog photoDialog;
    private File file;
    private String waybillAwb;
    private String waybillStatus;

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
        tvTitle.setText("上传回单");
        ivBtnBack.setOnClickListener(this);
        tvSubmitReceipt.setOnClickListener(this);
        imgAdapter = new PostedImgAdapter(this, imgList);
        imgAdapter.setChoosePhotoListener(new PostedImgAdapter.onChoosePhotoListener() {
            @Override
            public void addPhoto() {
                showPhotoDialog();
            }
        });
        gvUploadReceipt.setAdapter(imgAdapter);
    }

    @Override
    protected void initData() {
        waybillAwb = getIntent().getStringExtra("waybillAwb");
        if (waybillAwb == null) {
            waybillAwb = getIntent().getStringExtra("upload_reply_number");
        }
        waybillStatus = getIntent().getStringExtra("waybillStatus");
        tvWaybillNum.setText("运单号:" + waybillAwb);
        if (getIntent().getStringExtra("ownerPhone") != null) {
            tvOwnerPhone.setText("货主电话:" + getIntent().getStringExtra("ownerPhone"));
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_submit_receipt:
                // The server takes the waybill number in the part HttpService names waybillAwb and
                // the driver in driverId, in that order.
                getPresenter().ReplyOrder(imgList, waybillAwb, SPUtils.getInstance().getString("user_id"));
                break;
        }
    }

    private void showPhotoDialog() {
        photoDialog = new PhotoDialog(this, "拍摄", "从相册选择照片", new PhotoDialog.DgClickListener() {
            @Override
            public void takePhoto() {
                applyPermissionsCamera();
                photoDialog.closeDialog();
            }

            @Override
            public void takeAlbum() {
                applyPermissionsAlbum();
                photoDialog.closeDialog();
            }
        });
        photoDialog.showDialog();
    }

    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, TYPE_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, "申请相册权限", PERMISSIONS_LOCAL_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            file = ImageUtils.createImageFile();
            Uri uri = ImageUtils.getUriForFile(this, file);
            FileUtils.checkUri(this, intent, uri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TYPE_CAMERA);
        } else {
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || imgList.size() >= 6) {
            return;
        }
        String path = null;
        if (requestCode == TYPE_CAMERA && file != null) {
            path = file.getAbsolutePath();
        } else if (requestCode == TYPE_IMAGE && data != null) {
            path = ImageUtils.getPhotoPathByLocalUri(this, data);
        }
        if (path != null) {
            Img1 img = new Img1();
            img.setImgUrl(path);
            imgList.add(img);
            imgAdapter.setList(imgList);
        }
    }

    @Override
    public void sucReplyOrder(String suc) {
        toast(suc);
        if (!"10".equals(waybillStatus)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // 已卸货: the receipts are up, now the driver confirms the delivery (state 10 → 11).
        showLoadingDialog();
        Http.getHttpService().confrimAcceptDriver(waybillAwb, SPUtils.getInstance().getString("user_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        hideLoadingDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        hideLoadingDialog();
                        toast(msg);
                    }
                });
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

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toast(requestCode == PERMISSIONS_CAMERA ? "申请相机权限已被拒绝" : "申请相册权限已被拒绝");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
