/*
 * Collects a company's certification data on two pages, llVerifyPage1 and llVerifyPage2, and
 * submits it to the server. Tapping a photo slot sets photoTag to pick the target and opens
 * PhotoDialog. The camera or gallery choice first passes an EasyPermissions check, then the picker
 * runs, and onActivityResult stores the image as a file Uri in openUri or licenseUri and shows a
 * downscaled preview. uploadVerify validates the text fields, both Uris and the agreement box in a
 * fixed order, then sends everything as multipart parts off the main thread. The file field links
 * openCamera to the camera result, and photoTag must stay unchanged between opening a picker and
 * receiving its result.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.http.UrlHelper;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.IDCardUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.PhotoUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.LauseDialog;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.setting.AboutUsActivity;
import com.quavifen.yjzhiyun.view.setting.AvatorActivityZY;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 企业认证界面
 */

public class CompanyVerifyActivityZY extends ZYBaseActivity implements EasyPermissions.PermissionCallbacks {


    //证件信息界面
    @BindView(R.id.tv_btn_next_step)
    TextView tvBtnNextStep; //下一步 按钮
    @BindView(R.id.tv_next_step)
    TextView tvNextStep; //下一步 文字显示
    @BindView(R.id.v_next_step)
    View vNextStep; //下一步 线条
    @BindView(R.id.iv_next_step)
    ImageView ivNextStep; //下一步 图标
    @BindView(R.id.iv_take_photo_open)
    ImageView ivTakePhotoOpen; //营业执照照片
    /**
     * Preview of the business license photo, filled in onActivityResult; ivTakePhotoOpen is the
     * tap target that showEmptyOpen hides once a photo exists.
     */
    @BindView(R.id.iv_take_photo_open_photo)
    ImageView ivTakePhotoOpenPhoto;
    @BindView(R.id.iv_take_photo_license)
    ImageView ivTakePhotoLicense; //道路运输照片
    /**
     * Preview of the road transport permit photo, filled in onActivityResult the same way as
     * ivTakePhotoOpenPhoto.
     */
    @BindView(R.id.iv_take_photo_license_photo)
    ImageView ivTakePhotoLicensePhoto;
    @BindView(R.id.tv_res_take_photo_open)
    TextView tvResTakePhotoOpen; //营业执照 重新拍照
    @BindView(R.id.tv_res_take_photo_license)
    TextView tvResTakePhotoLicense; //道路运输照片 重新拍照
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_open_license_num)
    EditText etOpenLicenseNum;
    @BindView(R.id.et_company_contract)
    EditText etCompanyContract;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_company_idcard_num)
    EditText etCompanyIdcardNum;


    //标题栏及证件再次确认界面
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack; //返回键
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;//右边文字标题
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;//右边标题图标
    /**
     * Page one, made visible by showLastPage and hidden by showNextStep.
     */
    @BindView(R.id.ll_verify_page1)
    RelativeLayout llVerifyPage1;
    /**
     * Page two, holding the agreement box and the finish button; only showNextStep makes it
     * visible.
     */
    @BindView(R.id.ll_verify_page2)
    LinearLayout llVerifyPage2;
    @BindView(R.id.tv_btn_verify_finish)
    TextView tvBtnVerifyFinish;
    @BindView(R.id.cb_agree_lause)
    CheckBox cbAgreeLause;//勾选协议
    @BindView(R.id.tv_agree_lause)
    TextView tvAgreeLause;//已阅读协议
    @BindView(R.id.tv_saw_lause)
    TextView tvSawLause;//查看协议文件

    /**
     * 0 sends the next picked image to openUri and ivTakePhotoOpenPhoto; any other value (1 here)
     * sends it to licenseUri and ivTakePhotoLicensePhoto.
     */
    private int photoTag = 0;
    /**
     * Reused for whichever preview was decoded last; if decoding returns null the preview keeps
     * its old image.
     */
    private Bitmap bitmap = null;
    private PhotoDialog photoDialog;
    private LauseDialog lauseDialog; //协议弹框
    //相册权限
    private static final int PERMISSIONS_LOCAL_PHOTO = 1000; //相册读写
    private static final int PERMISSIONS_CAMERA = 1001; //相机权限

    /**
     * Request codes for startActivityForResult; onActivityResult tells gallery (160) from camera
     * (161) by them, so they must stay distinct.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0; //对应相册选取照片
    private static final int CODE_CAMERA_REQUEST = 0xa1; //对应相机拍照
    /**
     * Created by openCamera before launching the camera and read back in the camera branch of
     * onActivityResult, because that branch never reads the returned Intent.
     */
    private File file;
    /**
     * Null until a business license image is picked; uploadVerify refuses to submit while it or
     * licenseUri is null.
     */
    private Uri openUri;
    private Uri licenseUri;
    private static final String TAG = "CompanyVerifyActivityZY";

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_company;
    }


    @Override
    protected void initListener() {
        tvTitle.setText("企业认证");
        ivBtnBack.setOnClickListener(this);
        tvBtnNextStep.setOnClickListener(this);
        ivTakePhotoOpen.setOnClickListener(this);
        tvResTakePhotoOpen.setOnClickListener(this);
        ivTakePhotoLicense.setOnClickListener(this);
        tvResTakePhotoLicense.setOnClickListener(this);
        tvSawLause.setOnClickListener(this);
        tvBtnVerifyFinish.setOnClickListener(this);
        // Starts on page one with the step indicator in its unreached state.
        showLastPage();
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {
        // Both the camera icon and the retake text for a document set the same photoTag, so first
        // shots and retakes write to the same Uri.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_next_step:
                showNextStep();
                break;
            case R.id.iv_take_photo_open:
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.tv_res_take_photo_open:
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.iv_take_photo_license:
                photoTag = 1;
                showPhotoDialog();
                break;
            case R.id.tv_res_take_photo_license:
                photoTag = 1;
                showPhotoDialog();
                break;
            case R.id.tv_saw_lause:
                // AboutUsActivity gets a title extra and a url extra built from BASE_URL plus the
                // rules path with type=02.
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("title", "'示例物流'平台认证交易规则");
                intent.putExtra("url", UrlHelper.BASE_URL + "/app/share/content?type=02");
                startActivity(intent);
                break;
            case R.id.tv_btn_verify_finish:
                uploadVerify();
                break;
        }
    }

    /**
     * 显示第一页
     */
    private void showLastPage() {
        llVerifyPage1.setVisibility(View.VISIBLE);
        llVerifyPage2.setVisibility(View.GONE);
        // Grey line and the zjxx icon mark step two as not reached; showNextStep swaps in
        // main_color and zjxx_hs.
        vNextStep.setBackgroundColor(getResources().getColor(R.color.grey_qian));
        ivNextStep.setImageResource(R.mipmap.zjxx);
    }

    /*
    下一页
     */
    private void showNextStep() {
        llVerifyPage1.setVisibility(View.GONE);
        llVerifyPage2.setVisibility(View.VISIBLE);
        vNextStep.setBackgroundColor(getResources().getColor(R.color.main_color));
        ivNextStep.setImageResource(R.mipmap.zjxx_hs);
        // Pre-checks the agreement box, so a user who leaves it checked passes the last check in
        // uploadVerify.
        cbAgreeLause.setChecked(true);
    }

    /**
     * 营业执照相关控件隐藏
     */
    private void showEmptyOpen(boolean isEmpty) {
        // True shows the large tap target and hides the retake text, false the reverse;
        // onActivityResult passes false after every accepted image.
        if (isEmpty) {
            ivTakePhotoOpen.setVisibility(View.VISIBLE);
            tvResTakePhotoOpen.setVisibility(View.GONE);
        } else {
            ivTakePhotoOpen.setVisibility(View.GONE);
            tvResTakePhotoOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 道路运输相关控件隐藏
     */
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
     * 弹出选择拍照的对话框
     */
    private void showPhotoDialog() {
        // A new dialog is built on each call; each button asks for permission first and closes the
        // dialog, and the picker itself opens from the permission path.
        photoDialog = new PhotoDialog(CompanyVerifyActivityZY.this, "拍摄", "从相册选择照片", new PhotoDialog.DgClickListener() {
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
     * 显示协议弹出框
     */
    private void showLauseDialog() {
        // The right button checks the agreement box before closing; the left button only closes
        // and leaves the box as it was.
        lauseDialog = new LauseDialog(CompanyVerifyActivityZY.this, "《示例物流平台货主认证协议》", "这里需要填写的是协议内容", "关闭", "我同意", new LauseDialog.DgClickListener() {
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
     * 申请相册 读写 权限
     */
    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum() {
        // hasPermissions is true only when both storage permissions are held; otherwise the system
        // prompt is shown with request code 1000.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经拥有权限,直接打开相册
            openAlbum();
        } else {
            EasyPermissions.requestPermissions(this, "申请相册、相机权限", PERMISSIONS_LOCAL_PHOTO, perms);
        }
    }

    /**
     * 申请 相机权限
     */
    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera() {
        // With the camera permission already held the camera opens at once; otherwise the grant
        // reaches applyPermissionsCamera again through @AfterPermissionGranted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // 已经拥有权限,直接打开相机
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Without external storage no image file is created and the camera is not launched, so
        // file keeps its earlier value.
        if (AvatorActivityZY.hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            file = ImageUtils.createImageFile();
            // 照片地址在拍照成功后才记录到 openUri / licenseUri
            Uri photoUri = ImageUtils.getUriForFile(CompanyVerifyActivityZY.this, file);
            FileUtils.checkUri(this, intent, photoUri);
            // EXTRA_OUTPUT makes the camera write the full image into file, which is why the
            // camera result is read from file and not from the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        } else {
            toast("设备没有SD卡！");
            Log.e("asd", "设备没有SD卡");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 同意权限被授予  可以直接访问相机或者文件
        switch (requestCode) {
            case PERMISSIONS_LOCAL_PHOTO:
                // applyPermissionsAlbum runs again and opens the gallery.
                break;
            case PERMISSIONS_CAMERA:
                // applyPermissionsCamera runs again and opens the camera.
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 拒绝同意权限
        switch (requestCode) {
            // A denial only shows a toast; photoTag and any stored Uris stay as they were.
            case PERMISSIONS_LOCAL_PHOTO:
                toast("申请相册权限已被拒绝");
                break;
            case PERMISSIONS_CAMERA:
                toast("申请相机权限已被拒绝");
                break;
        }
    }

    /**
     * 把 请求权限的结果交给 EasyPermissions 来处理
     *
     * @param requestCode  权限请求的标识码
     * @param permissions  申请的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 拍照或从相册选取照片后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves both Uris and
        // previews untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (photoTag == 0) {
                        if (AvatorActivityZY.hasSdcard()) {
                            // The gallery result is turned into a filesystem path by
                            // ImageUtils.getPhotoPathByLocalUri and wrapped with Uri.fromFile, so
                            // getPath later yields a plain path for the upload part.
                            openUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        } else {
                            Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                        }
                        // The preview is decoded at the photo_size_width by photo_size_height
                        // pixel size instead of full resolution.
                        bitmap = ImageUtils.getSmallBitmapSize(openUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTakePhotoOpenPhoto.setImageBitmap(bitmap);
                        }
                        showEmptyOpen(false);
                    } else {
                        if (AvatorActivityZY.hasSdcard()) {
                            licenseUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        } else {
                            Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                        }
                        bitmap = ImageUtils.getSmallBitmapSize(licenseUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTakePhotoLicensePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyLicense(false);
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    if (photoTag == 0) {
                        // Uses the file made by the latest openCamera call, so a retake replaces
                        // the Uri with the new file.
                        openUri = Uri.fromFile(file);
                        bitmap = ImageUtils.getSmallBitmapSize(openUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTakePhotoOpenPhoto.setImageBitmap(bitmap);
                        }
                        showEmptyOpen(false);
                    } else {
                        licenseUri = Uri.fromFile(file);
                        bitmap = ImageUtils.getSmallBitmapSize(licenseUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTakePhotoLicensePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyLicense(false);
                    }
                    break;
            }
        }
    }

    /**
     * 上传认证信息
     */
    private void uploadVerify() {
        String lianxi = etCompanyContract.getText().toString();
        String phone = etCompanyPhone.getText().toString().trim();
        String companyName = etCompanyName.getText().toString().trim();
        String companyAddress = etCompanyAddress.getText().toString().trim();
        String licenseNum = etOpenLicenseNum.getText().toString().trim();
        String IDCardInfo = etCompanyIdcardNum.getText().toString().trim();

        // Checks run in this order and stop at the first failure; for example an empty company
        // name together with a bad phone shows only the company name toast.
        if (KeyUtil.isEmpty(companyName)) {
            toast("请输入公司名称");
            return;
        }
        if (KeyUtil.isEmpty(companyAddress)) {
            toast("请输入公司地址");
            return;
        }
        if (KeyUtil.isEmpty(lianxi)) {
            toast("请输入联系人名称");
            return;
        }
        if (KeyUtil.isEmpty(phone)) {
            toast("请输入联系人电话");
            return;
        }
        // The phone passes if either the landline or the mobile format check accepts it.
        if (!KeyUtil.isTelephone(phone) && !KeyUtil.isMobileNO(phone)) {
            toast("联系人电话号码格式不正确");
            return;
        }
        if (KeyUtil.isEmpty(IDCardInfo)) {
            toast("请输入您的身份证号码");
            return;
        }
        // Only after the ID number is non-empty is it handed to IDCardUtils.idCardValidate for the
        // format check.
        if (!IDCardUtils.idCardValidate(this, IDCardInfo)) {
            toast("身份证号码格式不正确");
            return;
        }
        if (KeyUtil.isEmpty(licenseNum)) {
            toast("请输入您的营业执照编号");
            return;
        }
        // Both photos are required; each Uri is set only by a successful picker result in
        // onActivityResult.
        if (openUri == null) {
            toast("请选择营业执照照片");
            return;
        }
        if (licenseUri == null) {
            toast("请上传道路运输许可证照");
            return;
        }
        // This is the last check, so the agreement box is checked only once all fields and photos
        // are valid.
        if (!cbAgreeLause.isChecked()) {
            toast("请确认协议");
            return;
        }
        // The user id stored under "user_id" in SPUtils is logged here and sent below as a request
        // part.
        Log.e(TAG, SPUtils.getInstance().getString("user_id") + "-----------------用户id");
        // Arguments are positional, so their order must match companyCertified; the two image
        // files go as parts named businessLicPhoto and roadTraBuLic.
        Http.getHttpService().companyCertified(
                RequestParameter.getRequestBody(lianxi),
                RequestParameter.getRequestBody(phone),
                RequestParameter.getRequestBody(companyName),
                RequestParameter.getRequestBody(companyAddress),
                RequestParameter.getFilePart("businessLicPhoto", openUri.getPath()),
                RequestParameter.getFilePart("roadTraBuLic", licenseUri.getPath()),
                RequestParameter.getRequestBody(SPUtils.getInstance().getString("user_id")),
                RequestParameter.getRequestBody(licenseNum),
                RequestParameter.getRequestBody(IDCardInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BasicBean>() {

            // The request runs on the IO scheduler and the callbacks on the main thread, so the
            // toast and finish here touch the UI safely.
            @Override
            protected void onSuccees(BasicBean bean) throws Exception {
                toast("认证资料提交成功");
                // RESULT_OK lets an activity that started this one for a result know that the data
                // was submitted.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure(int code, String Message) throws Exception {

                // The failure message from BaseObserver is shown as it is, and the activity stays
                // open so the user can retry.
                toast(Message);
            }
        });
    }
}
