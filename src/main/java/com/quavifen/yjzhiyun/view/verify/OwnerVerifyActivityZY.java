/*
 * Runs a two-page owner verification screen. Page one checks the contact name and phone, then
 * switches to page two. Page two collects a front and a back ID photo from the camera or gallery
 * and an agreement checkbox, then the presenter submits everything as multipart parts and calls
 * back sucOwnerVerify or Fail. The shared field photoTag decides which photo slot the next
 * returned picture fills. The field file carries the camera's output path from openCamera to
 * onActivityResult, and camera and gallery access go through EasyPermissions.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.mvp.verify_owner.OwnerVerifyContract;
import com.quavifen.yjzhiyun.mvp.verify_owner.OwnerVerifyModel;
import com.quavifen.yjzhiyun.mvp.verify_owner.OwnerVerifyPresent;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.LauseDialog;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.setting.AboutUsActivity;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the owner-verify view callbacks that the presenter reports to, and the
 * EasyPermissions callbacks that receive runtime permission results.
 */
public class OwnerVerifyActivityZY extends ZYBaseRActivity<OwnerVerifyContract.OwnerVerifyPresent> implements OwnerVerifyContract.OwnerVerifyView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.v_next_step)
    View vNextStep;
    @BindView(R.id.iv_next_step)
    ImageView ivNextStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.et_contract_name)
    EditText etContractName;
    @BindView(R.id.et_contract_phone)
    EditText etContractPhone;
    @BindView(R.id.tv_btn_next_step)
    TextView tvBtnNextStep;
    @BindView(R.id.ll_verify_page1)
    RelativeLayout llVerifyPage1;
    @BindView(R.id.cb_agree_lause)
    CheckBox cbAgreeLause;
    @BindView(R.id.tv_agree_lause)
    TextView tvAgreeLause;
    @BindView(R.id.tv_saw_lause)
    TextView tvSawLause;
    @BindView(R.id.tv_btn_verify_finish)
    TextView tvBtnVerifyFinish;
    @BindView(R.id.ll_verify_page2)
    LinearLayout llVerifyPage2;
    @BindView(R.id.iv_take_photo_open_photo)
    ImageView ivTakePhotoOpenPhoto;
    @BindView(R.id.iv_take_photo_open)
    ImageView ivTakePhotoOpen;
    @BindView(R.id.tv_res_take_photo_open)
    TextView tvResTakePhotoOpen;
    @BindView(R.id.iv_take_photo_license_photo)
    ImageView ivTakePhotoLicensePhoto;
    @BindView(R.id.iv_take_photo_license)
    ImageView ivTakePhotoLicense;
    @BindView(R.id.tv_res_take_photo_license)
    TextView tvResTakePhotoLicense;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int PERMISSIONS_LOCAL_PHOTO = 1000;
    private static final int PERMISSIONS_CAMERA = 1001;
    /**
     * These two codes are the ones passed to startActivityForResult and matched in
     * onActivityResult for the camera and the gallery.
     */
    private static final int TYPE_CAMERA = 1000;
    private static final int TYPE_IMAGE = 2000;
    /**
     * Output file for the camera, set by openCamera and read back only when a TYPE_CAMERA result
     * arrives.
     */
    private File file;
    private String mPhotoPath1 = "";
    private String mPhotoPath2 = "";
    private PhotoDialog photoDialog;
    /**
     * Uris of the chosen front (Z) and back (F) ID photos; each stays null until a picture comes
     * back for its slot, and uploadVerify refuses to submit while either is null.
     */
    private Uri idCardZUri;
    private Uri idCardFUri;
    private LauseDialog lauseDialog;
    //联系人
    private String contract;
    /**
     * Set together with contract only after page one validation passes; uploadVerify sends both
     * values.
     */
    private String contractPhone;
    private boolean isCanNext = false;
    /**
     * 0 selects the front photo and 1 the back; it is set before the photo dialog opens and read
     * when the picture returns.
     */
    private int photoTag = 0;
    /**
     * Holds the most recently scaled preview, which is shown in the matching ImageView.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_owner;
    }

    @Override
    protected void initData() {

    }

    /**
     * Calls showLastPage so the screen opens on page one with the step indicator in its inactive
     * colour and icon.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("货主认证");
        showLastPage();
        ivBtnBack.setOnClickListener(this);
        tvBtnNextStep.setOnClickListener(this);
        tvAgreeLause.setOnClickListener(this);
        tvSawLause.setOnClickListener(this);
        tvBtnVerifyFinish.setOnClickListener(this);
        ivTakePhotoOpen.setOnClickListener(this);
        tvResTakePhotoOpen.setOnClickListener(this);
        ivTakePhotoLicense.setOnClickListener(this);
        tvResTakePhotoLicense.setOnClickListener(this);
    }

    /**
     * Handles clicks by view id; the photo buttons and their re-pick labels set photoTag first, so
     * the result lands in the right slot.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            //身份证反面照（1）
            case R.id.iv_take_photo_license:
                photoTag = 1;
                showPhotoDialog();
                break;
            //身份证正面照（0）
            case R.id.iv_take_photo_open:
                photoTag = 0;
                showPhotoDialog();
                break;
            // The checks run in order: empty name, empty phone, then a phone that fails both the
            // landline and the mobile check. For example, "abc" passes the empty check but fails
            // both format checks, so the user sees a toast and stays on page one.
            case R.id.tv_btn_next_step:
                //联系人姓名
                contract = etContractName.getText().toString().trim();
                //联系电话
                contractPhone = etContractPhone.getText().toString().trim();
                if (KeyUtil.isEmpty(contract)) {
                    toast("请输入联系人");
                    return;
                }
                if (KeyUtil.isEmpty(contractPhone)) {
                    toast("请输入联系人电话");
                    return;
                }
                if ((!KeyUtil.isTelephone(contractPhone)) && (!KeyUtil.isMobileNO(contractPhone))) {
                    toast("电话号码格式不正确");
                    return;
                }
                isCanNext = true;
                showNextStep();
                break;
            case R.id.tv_btn_verify_finish:
                uploadVerify();
                break;
            //重新选择身份证反面照
            case R.id.tv_res_take_photo_license:
                photoTag = 1;
                showPhotoDialog();
                break;
            //重新选择身份证正面照
            case R.id.tv_res_take_photo_open:
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.tv_agree_lause:
                showLauseDialog();
                break;
            case R.id.tv_saw_lause:
                // Opens AboutUsActivity with a title extra and a url extra that points at the
                // rules content under UrlHelper.BASE_URL.
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("title", "'云交智运'平台认证交易规则");
                intent.putExtra("url", UrlHelper.BASE_URL + "/app/share/content?type=02");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call. Either choice starts its permission check and then
     * closes the dialog; photoTag is left unchanged.
     */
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

    /**
     * Shows page one and sets the step indicator to grey with the first-step icon.
     */
    private void showLastPage() {
        llVerifyPage1.setVisibility(View.VISIBLE);
        llVerifyPage2.setVisibility(View.GONE);
        vNextStep.setBackgroundColor(getResources().getColor(R.color.grey_qian));
        ivNextStep.setImageResource(R.mipmap.zjxx);
    }

    /**
     * Shows page two and sets the step indicator to the main colour with the highlighted icon.
     */
    private void showNextStep() {
        llVerifyPage1.setVisibility(View.GONE);
        llVerifyPage2.setVisibility(View.VISIBLE);
        vNextStep.setBackgroundColor(getResources().getColor(R.color.main_color));
        ivNextStep.setImageResource(R.mipmap.zjxx_hs);
    }

    /**
     * The right button ticks the agreement checkbox before closing; the left button only closes.
     */
    private void showLauseDialog() {
        lauseDialog = new LauseDialog(this, "《智运平台货主认证协议》", "这里需要填写的是协议内容", "关闭", "我同意", new LauseDialog.DgClickListener() {
            @Override
            public void leftClick() {
                lauseDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                cbAgreeLause.setChecked(true);
                lauseDialog.closeDialog();
            }
        });
        lauseDialog.showDialog();
    }





    /**
     * Opens the gallery when both storage permissions are already held. Otherwise it requests
     * them, and after a grant EasyPermissions calls this method again through the annotation,
     * which then opens the gallery.
     */
    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openAlbum();
        } else {
            EasyPermissions.requestPermissions(this, "申请相册、相机权限", PERMISSIONS_LOCAL_PHOTO, perms);
        }
    }

    /**
     * Same pattern for the camera: opens it right away if CAMERA is granted, or requests it and
     * lets the annotation rerun this method after a grant.
     */
    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
        }
    }

    private void openAlbum() {
        // ACTION_PICK on external images returns the chosen item's Uri in the result intent, which
        // onActivityResult turns into a file path.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, TYPE_IMAGE);
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is created before the storage check. The Uri for the current photoTag
        // is recorded only when the camera returns a picture.
        file = ImageUtils.createImageFile();
        // The camera is launched only when external storage is mounted, with EXTRA_OUTPUT set so
        // the full image is written to file; otherwise the user sees a toast and nothing starts.
        if (hasSdcard()) {
            Uri captureUri = ImageUtils.getUriForFile(this, file);
            FileUtils.checkUri(this, intent, captureUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(intent, TYPE_CAMERA);
        } else {
            Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT)
                    .show();
            Log.e("asd", "设备没有SD卡");
        }
    }

    /**
     * The camera or gallery is opened by the @AfterPermissionGranted methods, not by this callback.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                // applyPermissionsCamera runs again and opens the camera.
                break;
            case PERMISSIONS_LOCAL_PHOTO:
                // applyPermissionsAlbum runs again and opens the gallery.
                break;
        }
    }

    /**
     * A denial only shows a toast; the photo slot and the page state stay as they were.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                toast("申请相机权限已被拒绝");
                break;
            case PERMISSIONS_LOCAL_PHOTO:
                toast("申请相册权限已被拒绝");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and rerun the matching annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 相机及相册回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so any photo picked earlier for that slot is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera's result intent is not read; the picture is taken from file, which
                // openCamera pointed EXTRA_OUTPUT at, and a preview is decoded at the photo_size
                // width and height.
                case TYPE_CAMERA:
                    if (photoTag == 0) {
                        idCardZUri = Uri.fromFile(file);
                        bitmap = ImageUtils.getSmallBitmapSize(idCardZUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width)
                                , getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        ivTakePhotoOpenPhoto.setImageBitmap(bitmap);
                    } else {
                        idCardFUri = Uri.fromFile(file);
                        bitmap = ImageUtils.getSmallBitmapSize(idCardFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width)
                                , getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        ivTakePhotoLicensePhoto.setImageBitmap(bitmap);
                    }
                    break;
                // The gallery path is resolved from the returned intent's Uri, then wrapped back
                // into a file Uri so uploadVerify can read its path.
                case TYPE_IMAGE:
                    if (photoTag == 0) {
                        idCardZUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(idCardZUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width)
                                , getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        ivTakePhotoOpenPhoto.setImageBitmap(bitmap);
                    } else {
                        idCardFUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(idCardFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width)
                                , getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        ivTakePhotoLicensePhoto.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    private void showEmptyOpen(boolean isEmpty) {
        if (isEmpty) {
            ivTakePhotoOpen.setVisibility(View.VISIBLE);
            tvResTakePhotoOpen.setVisibility(View.GONE);
        } else {
            ivTakePhotoOpen.setVisibility(View.GONE);
            tvResTakePhotoOpen.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyLicense(boolean isEmpty) {
        if (isEmpty) {
            ivTakePhotoLicense.setVisibility(View.VISIBLE);
            tvResTakePhotoLicense.setVisibility(View.GONE);
        } else {
            ivTakePhotoLicense.setVisibility(View.GONE);
            tvResTakePhotoLicense.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: front photo, back photo, then the agreement; the first failure shows a
     * toast and stops. When all pass, the presenter gets the contact name and phone from page one,
     * both image files as parts named positiveIdCard and backIdCard, and the stored user_id.
     */
    private void uploadVerify() {

        //检查身份证正面照
        if (idCardZUri == null) {
            toast("请选择身份证正面照");
            return;
        }
        //检查身份证反面照
        if (idCardFUri == null) {
            toast("请选择身份证反面照");
            return;
        }
        if (!cbAgreeLause.isChecked()) {
            toast("请确认协议");
            return;
        }

        //请求货主认证接口
        getPresenter().ownerCertified(RequestParameter.getRequestBody(contract), RequestParameter.getRequestBody(contractPhone)
                , RequestParameter.getFilePart("positiveIdCard", idCardZUri.getPath()), RequestParameter.getFilePart("backIdCard", idCardFUri.getPath())
                , RequestParameter.getRequestBody(SPUtils.getInstance().getString("user_id")));

    }


    private void finsh() {
        finish();
    }

    @Override
    protected OwnerVerifyContract.OwnerVerifyPresent onLoadPresenter() {
        return new OwnerVerifyPresent(new OwnerVerifyModel());
    }

    /**
     * Setting RESULT_OK before finishing tells the activity that started this screen that
     * verification succeeded.
     */
    @Override
    public void sucOwnerVerify(String msg) {
        toast(msg);
        setResult(RESULT_OK);
        finsh();
    }

    /**
     * Only shows the message; page two and the chosen photos stay, so the user can submit again.
     */
    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    /**
     * The no-argument contract method delegates to the overload with a fixed waiting message.
     */
    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED; any other state, such as
     * read-only, returns false.
     */
    public boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


}
