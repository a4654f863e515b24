/*
 * Collects a truck owner's contact details, ID number, truck details and two optional photos,
 * checks them and sends them to the presenter. Clicks handled in otherViewClick open picker
 * screens, the photo dialog or the rules page, or start the submit. Results come back in
 * onActivityResult, which fills the bean and Uri fields that uploadVerify later reads. A photo
 * goes from the dialog to a permission check, then to the camera or gallery and back to
 * onActivityResult, where photoTag picks which of the two slots gets it. The presenter answers
 * through sucDriverBVerify or Fail.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.mvp.driver_base_verify.DriverBVerifyContract;
import com.quavifen.yjzhiyun.mvp.driver_base_verify.DriverBVerifyModel;
import com.quavifen.yjzhiyun.mvp.driver_base_verify.DriverBVerifyPresent;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.IDCardUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.fragment.MySelfFragment;
import com.quavifen.yjzhiyun.view.publish.SelectTypeActivityZY;
import com.quavifen.yjzhiyun.view.setting.AboutUsActivity;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 车主/车队基本认证信息
 */
public class DriverBasicVeifyActivityZY extends ZYBaseRActivity<DriverBVerifyContract.DriverBVerifyPresent> implements EasyPermissions.PermissionCallbacks, DriverBVerifyContract.DriverBVerifyView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_contract_name)
    EditText etContractName;
    @BindView(R.id.et_contract_phone)
    EditText etContractPhone;
    @BindView(R.id.et_idcard_num)
    EditText etIdcardNum;
    @BindView(R.id.tv_brand_type)
    TextView tvBrandType;
    @BindView(R.id.ll_truck_brand_type)
    LinearLayout llTruckBrandType;
    @BindView(R.id.et_truck_carNum)
    EditText etTruckCarNum;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_truck_model)
    TextView tvTruckModel;
    @BindView(R.id.ll_truck_model)
    LinearLayout llTruckModel;
    @BindView(R.id.tv_truck_length)
    TextView tvTruckLength;
    @BindView(R.id.ll_truck_length)
    LinearLayout llTruckLength;
    @BindView(R.id.et_company_contract)
    EditText etCompanyContract;
    @BindView(R.id.iv_truck_photo1)
    ImageView ivTruckPhoto1;
    @BindView(R.id.iv_truck_photo2)
    ImageView ivTruckPhoto2;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.cb_agree_lause)
    CheckBox cbAgreeLause;
    @BindView(R.id.tv_agree_lause)
    TextView tvAgreeLause;
    @BindView(R.id.tv_saw_lause)
    TextView tvSawLause;

    /**
     * Activity request codes for the camera and the gallery; onActivityResult switches on these to
     * know where the image came from.
     */
    private static final int TYPE_CAMERA = 1000;// 启动相机
    private static final int TYPE_IMAGE = 2000;// 调取图库

    private static final int CODE_GALLERY_REQUEST = 160;// 调取相册请求码
    private static final int CODE_CAMERA_REQUEST = 161;// 调取相机请求码

    private static final int PERMISSIONS_LOCAL_PHOTO = TYPE_CAMERA;// 申请相册权限请求码
    private static final int PERMISSIONS_CAMERA = TYPE_CAMERA + 1;// 申请相机权限请求码

    private PhotoDialog photoDialog;

    /**
     * 0 sends the next image to truckUri1 and ivTruckPhoto1, 1 sends it to truckUri2 and
     * ivTruckPhoto2. It is set before the dialog opens and read when the image returns.
     */
    private int photoTag = 0;//区分车头照、行驶证/更多照片
    /**
     * These stay null until an image is chosen for that slot, and uploadVerify then sends a null
     * part for the missing photo.
     */
    private Uri truckUri1;
    private Uri truckUri2;

    private Bitmap bitmap = null;
    /**
     * Set by openCamera and read in onActivityResult for TYPE_CAMERA, so it carries the capture
     * file across the camera round trip.
     */
    private File file = null;

    /**
     * Beans returned by SelectTypeActivityZY: their value is shown in the matching TextView, and
     * their key is what gets submitted.
     */
    private CommonParameters.BeanListBean truckModel;
    private static final int CODE_TRUCK_MODEL_REQUEST = 1002;
    private CommonParameters.BeanListBean truckLength;
    private static final int CODE_TRUCK_LENGTH_REQUEST = 1003;
    private CommonParameters.BeanListBean truckBrandType;
    private static final int CODE_TRUCK_BRAND_REQUEST = 1004;

    /**
     * Routes every interactive view to this activity as click listener. The agreement box starts
     * ticked, so the agreement check in uploadVerify passes unless the user clears it.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("基本信息");
        ivBtnBack.setOnClickListener(this);
        llTruckBrandType.setOnClickListener(this);
        llTruckModel.setOnClickListener(this);
        llTruckLength.setOnClickListener(this);
        ivTruckPhoto1.setOnClickListener(this);
        ivTruckPhoto2.setOnClickListener(this);
        tvBtnSubmit.setOnClickListener(this);
        cbAgreeLause.setChecked(true);
        tvSawLause.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Each picker sends a select_type number and its own request code. onActivityResult reads the
     * extra "select_type_result_" plus that same number, e.g. truck model sends 1 and reads
     * "select_type_result_1", plate type sends 5 and reads "select_type_result_5".
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.iv_truck_photo1://车头照
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.iv_truck_photo2://行驶证/更多照片
                photoTag = 1;
                showPhotoDialog();
                break;
            case R.id.tv_btn_submit://提交认证
                uploadVerify();
                break;
            case R.id.ll_truck_model://车型
                Intent truckModelToIntent = new Intent();
                truckModelToIntent.putExtra("select_type", 1);
                truckModelToIntent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(truckModelToIntent, CODE_TRUCK_MODEL_REQUEST);
                break;
            case R.id.ll_truck_length://车长
                Intent truckLengthToIntent = new Intent();
                truckLengthToIntent.putExtra("select_type", 2);
                truckLengthToIntent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(truckLengthToIntent, CODE_TRUCK_LENGTH_REQUEST);
                break;
            case R.id.ll_truck_brand_type://车牌类型
                Intent truckBrandToIntent = new Intent();
                truckBrandToIntent.putExtra("select_type", 5);
                truckBrandToIntent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(truckBrandToIntent, CODE_TRUCK_BRAND_REQUEST);
                break;
            case R.id.tv_saw_lause://查看《认证交易规则》
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("title", "'蓝鲸物流'平台认证交易规则");
                // The rules page is the server base URL plus a fixed path, shown by
                // AboutUsActivity with the given title.
                intent.putExtra("url", UrlHelper.BASE_URL + "/app/share/content?type=02");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so the user
     * sees one problem at a time. The ID format is only checked after the plate type is known to
     * be filled.
     */
    private void uploadVerify() {
        String strContractName = etContractName.getText().toString().trim();//联系人
        String strContractPhone = etContractPhone.getText().toString().trim();//联系人电话
        String strIdcardNum = etIdcardNum.getText().toString().trim();//司机身份证
        String strBrandType = tvBrandType.getText().toString().trim();//车牌类型
        String strTruckCarNum = etTruckCarNum.getText().toString().trim();//车牌号
        String strTruckModel = tvTruckModel.getText().toString().trim();//车型
        String strTruckLength = tvTruckLength.getText().toString().trim();//车长
        String strCompanyContract = etCompanyContract.getText().toString().trim();//载重

        if (KeyUtil.isEmpty(strContractName)) {//联系人
            toast("请输入联系人");
            return;
        }

        if (KeyUtil.isEmpty(strContractPhone)) {//联系人电话
            toast("请输入联系人电话");
            return;
        }

        // A number passes if either the landline check or the mobile check accepts it; it is
        // rejected only when both fail.
        if (!KeyUtil.isTelephone(strContractPhone) && !KeyUtil.isMobileNO(strContractPhone)) {
            toast("电话号码格式不正确");
            return;
        }

        if (KeyUtil.isEmpty(strIdcardNum)) {//司机身份证
            toast("请输入身份证号码");
            return;
        }

        if (KeyUtil.isEmpty(strBrandType)) {//车牌类型
            toast("请选择车牌类型");
            return;
        }

        if (!IDCardUtils.idCardValidate(this, strIdcardNum)) {//身份证格式
            toast("身份证号码格式不正确");
            return;
        }

        if (KeyUtil.isEmpty(strTruckCarNum)) {//车牌号
            toast("请输入车牌号");
            return;
        }


        if (KeyUtil.isEmpty(strTruckModel)) {//车型
            toast("请选择车型");
            return;
        }

        if (KeyUtil.isEmpty(strTruckLength)) {//车长
            toast("请选择车长");
            return;
        }

        if (KeyUtil.isEmpty(strCompanyContract)) {//载重
            toast("请输入载重");
            return;
        }

        if (!cbAgreeLause.isChecked()) {//协议未选中
            toast("请确认协议");
            return;
        }

        // Free-text fields are sent as typed, but plate type, model and length send their bean
        // keys rather than the shown text. Photos are sent as file parts named CarPhoto and
        // CarPhoto1 only when picked. The user id comes from SPUtils.
        getPresenter().driverBasicCertified(RequestParameter.getRequestBody(strContractName),//联系人名字
                RequestParameter.getRequestBody(strContractPhone),//联系人电话
                RequestParameter.getRequestBody(strIdcardNum),//司机身份证号
                RequestParameter.getRequestBody(strTruckCarNum),//车牌号
                RequestParameter.getRequestBody(truckBrandType.getKey()),//车牌类型
                RequestParameter.getRequestBody(truckModel.getKey()),//车型
                RequestParameter.getRequestBody(truckLength.getKey()),//车长
                RequestParameter.getRequestBody(strCompanyContract),//载重
                truckUri1 == null ? null : RequestParameter.getFilePart("CarPhoto", truckUri1.getPath()),//车头照
                truckUri2 == null ? null : RequestParameter.getFilePart("CarPhoto1", truckUri2.getPath()),//行驶证/更多照片
                RequestParameter.getRequestBody(SPUtils.getInstance().getString("user_id")));//用户id
    }

    /**
     * Builds the presenter around a new model; the base class calls this to provide what
     * getPresenter returns.
     */
    @Override
    protected DriverBVerifyContract.DriverBVerifyPresent onLoadPresenter() {
        return new DriverBVerifyPresent(new DriverBVerifyModel());
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * Records status "05" in SPUtils so other screens can read it, and puts the contact name,
     * phone and ID, read back from the fields, into the result intent before closing.
     */
    @Override
    public void sucDriverBVerify(String data) {
        toast("基本信息提交完成");
        Intent intent = new Intent(this, MySelfFragment.class);
        setResult(RESULT_OK, intent);
        intent.putExtra("CERTIFIED_STATUS", "05");
        intent.putExtra("empName", etContractName.getText().toString().trim());//联系人
        intent.putExtra("phoneNum", etContractPhone.getText().toString().trim());//联系人电话
        intent.putExtra("dirIdCard", etIdcardNum.getText().toString().trim());//司机身份证
        SPUtils.getInstance().put("role_certified_status", "05");
        finish();
    }

    /**
     * Shows the presenter's error text unchanged; the form stays filled so the user can retry.
     */
    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    /**
     * A new dialog is built on each tap. Each option starts the permission flow and then closes
     * the dialog, so the dialog is gone before the camera or gallery returns.
     */
    private void showPhotoDialog() {
        photoDialog = new PhotoDialog(this, "拍摄", "从相册选择照片", new PhotoDialog.DgClickListener() {
            @Override
            public void takePhoto() {
                //拍摄照片
                applyPermissionsCamera();
                photoDialog.closeDialog();
            }

            @Override
            public void takeAlbum() {
                //访问相册
                applyPermissionsAlbum();
                photoDialog.closeDialog();
            }
        });
        photoDialog.showDialog();
    }

    /**
     * If permission is missing, this requests it. After the grant, EasyPermissions calls this
     * method again through the annotation, hasPermissions is then true and the gallery opens.
     */
    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Already have permission, do the thing
        if (EasyPermissions.hasPermissions(this, perms)) {
            openAlbum();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请相册、相机权限", PERMISSIONS_LOCAL_PHOTO, perms);
        }
    }

    /**
     * Same pattern as the gallery: on the first call it may only request CAMERA, and the re-run
     * after the grant opens the camera.
     */
    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera() {
        String[] perms = {Manifest.permission.CAMERA};
        // Already have permission, do the thing
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * android 6.0 权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing results to EasyPermissions is what triggers the annotated methods and the
        // granted or denied callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Asks for a pick from external image storage; the picked item comes back as TYPE_IMAGE.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, TYPE_IMAGE);
    }

    /**
     * Launches the system camera, which writes into a freshly created file. The slot chosen by
     * photoTag is only updated in onActivityResult once a photo has been taken.
     */
    private void openCamera() {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据文件地址创建文件
        file = ImageUtils.createImageFile();

        // 把文件地址转换成Uri格式
        Uri cameraUri = ImageUtils.getUriForFile(this, file);

        // 设置系统相机拍摄照片完成后图片文件的存放地址
        FileUtils.checkUri(this, intent, cameraUri);
        // With EXTRA_OUTPUT the camera writes the image into the file rather than returning it in
        // the result intent, which is why onActivityResult reads the file field instead of data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, TYPE_CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_driver_basic_veify;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Nothing to do here, because the annotated methods re-run on grant and open the camera or
        // gallery themselves.
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                // 相机由 @AfterPermissionGranted 方法打开
                break;
            case PERMISSIONS_LOCAL_PHOTO:
                // 相册由 @AfterPermissionGranted 方法打开
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the photo slot keeps whatever it held before.
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                toast("申请相机权限已被拒绝");
                break;
            case PERMISSIONS_LOCAL_PHOTO:
                toast("申请相册权限已被拒绝");
                break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker, the camera or the gallery
     * leaves the earlier choice in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TRUCK_MODEL_REQUEST://车型
                    truckModel = data.getParcelableExtra("select_type_result_1");
                    tvTruckModel.setText(truckModel.getValue());
                    break;
                case CODE_TRUCK_LENGTH_REQUEST://车长
                    truckLength = data.getParcelableExtra("select_type_result_2");
                    tvTruckLength.setText(truckLength.getValue());
                    break;
                case CODE_TRUCK_BRAND_REQUEST://车牌类型
                    truckBrandType = data.getParcelableExtra("select_type_result_5");
                    tvBrandType.setText(truckBrandType.getValue());
                    break;
                case TYPE_CAMERA:
                    if (photoTag == 0) {//车头照
                        // Stores a file Uri, not the Uri given to the camera, so that getPath()
                        // yields the plain file path. That path is used for both the preview and
                        // the upload.
                        truckUri1 = Uri.fromFile(file);
                        // The bitmap is only a preview scaled to the photo_size dimensions; the
                        // upload uses the full file at truckUri1's path. If decoding gives null,
                        // the old preview stays.
                        bitmap = ImageUtils.getSmallBitmapSize(
                                truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTruckPhoto1.setImageBitmap(bitmap);
                        }
                    } else if (photoTag == 1) {//行驶证/更多照片
                        truckUri2 = Uri.fromFile(file);
                        bitmap = ImageUtils.getSmallBitmapSize(
                                truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTruckPhoto2.setImageBitmap(bitmap);
                        }
                    }

                    break;
                case TYPE_IMAGE:
                    if (photoTag == 0) {//车头照
                        // The gallery returns a content reference, so it is first turned into a
                        // file path. It is then wrapped as a file Uri so that getPath gives a path
                        // that both the preview and the upload can use.
                        truckUri1 = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(
                                truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTruckPhoto1.setImageBitmap(bitmap);
                        }
                    } else if (photoTag == 1) {//行驶证/更多照片
                        // Same handling as the first slot, but into truckUri2 and the second
                        // preview.
                        truckUri2 = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(
                                truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width), getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null) {
                            ivTruckPhoto2.setImageBitmap(bitmap);
                        }
                    }

                    break;
            }
        }
    }
}
