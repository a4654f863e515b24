package com.quavifen.yjzhiyun.view.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.mvp.avator.AvatorContract;
import com.quavifen.yjzhiyun.mvp.avator.AvatorModel;
import com.quavifen.yjzhiyun.mvp.avator.AvatorPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 更换头像: extra "way" "0" takes a photo with the camera (after asking its permission), "1" picks
 * one from the album; the photo is scaled down, uploaded with replaceHead, its new path stored
 * under Sign.PATH_IAMGE, and the screen finishes with RESULT_OK (RESULT_CANCELED when nothing
 * was taken, the camera was refused or the upload failed).
 */
public class AvatorActivityZY extends AppCompatActivity implements AvatorContract.AvatorView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int PERMISSIONS_CAMERA = 1001;

    private AvatorPresent avatorPresent;
    private LoadingDialog dialog;
    private File photoFile;

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatorPresent = new AvatorPresent(new AvatorModel());
        avatorPresent.attachView(this);
        dialog = new LoadingDialog(this);
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("photo_path");
            if (savedPath != null) {
                photoFile = new File(savedPath);
            }
            return;
        }
        if ("0".equals(getIntent().getStringExtra("way"))) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    private void openCamera() {
        photoFile = ImageUtils.createImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.getUriForFile(this, photoFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openCamera();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Fail("申请相机权限已被拒绝");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            path = requestCode == REQUEST_CAMERA ? photoFile.getAbsolutePath() : ImageUtils.getPhotoPathByLocalUri(this, data);
        }
        Bitmap bitmap = path == null ? null : ImageUtils.getSmallBitmapSize(path, 300, 300);
        if (bitmap == null) {
            finish();
            return;
        }
        File head = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(head)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Fail("图片保存失败");
            return;
        }
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", head.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), head));
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInstance().getString("user_id"));
        avatorPresent.replaceHead(file, userId, 0);
    }

    @Override
    public void sucReset(String result) {
        SPUtils.getInstance().put(Sign.PATH_IAMGE, result);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoadingDialog() {
        dialog.show("上传中");
    }

    @Override
    public void hideLoadingDialog() {
        dialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        avatorPresent.detachView();
        super.onDestroy();
    }
}
