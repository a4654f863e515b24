/*
 * Collects the details and photos needed to change a driver's truck, checks them and hands them to
 * the presenter as one multipart request. Clicking a photo slot stores a slot number in photoTag
 * and opens a camera-or-album dialog. EasyPermissions then gates the camera or gallery intent, and
 * onActivityResult uses photoTag to decide which Uri field and thumbnail receive the image. Truck
 * model, length and brand come back from SelectTypeActivityZY as beans whose value is shown and
 * whose key is sent. A popup built in initData previews the two license images; it dims the window
 * while shown and restores it on dismiss.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.mvp.Change_Car.ChangeCarContract;
import com.quavifen.yjzhiyun.mvp.Change_Car.ChangeCarModel;
import com.quavifen.yjzhiyun.mvp.Change_Car.ChangeCarPresent;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.LauseDialog;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.publish.SelectTypeActivityZY;
import com.quavifen.yjzhiyun.view.setting.AvatorActivityZY;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 货车司机变更车辆
 */
public class ChangeCarActivityZY extends ZYBaseRActivity<ChangeCarContract.ChangeCarPresent> implements EasyPermissions.PermissionCallbacks, ChangeCarContract.ChangeCarView {
    /**
     * Butter Knife binds each annotated field to the view with the same id in act_change_car.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.et_holder_name)
    EditText etHolderName;
    @BindView(R.id.et_truck_carNum)
    EditText etTruckCarNum;
    /**
     * The driving-license add image, its reset text and its thumbnail work as a set:
     * showEmptyTravel switches between the first two, and the thumbnail receives the chosen
     * picture.
     */
    @BindView(R.id.iv_driver_license)
    ImageView ivDriverLicense;
    @BindView(R.id.iv_driver_license_reset)
    TextView ivDriverLicenseReset;
    @BindView(R.id.iv_driver_license_photo)
    ImageView ivDriverLicensePhoto;
    /**
     * Same arrangement as the driving-license views, toggled by showEmptyTransport.
     */
    @BindView(R.id.iv_road_transport_license)
    ImageView ivRoadTransportLicense;
    @BindView(R.id.iv_road_transport_license_reset)
    TextView ivRoadTransportLicenseReset;
    @BindView(R.id.iv_road_transport_license_photo)
    ImageView ivRoadTransportLicensePhoto;
    @BindView(R.id.et_truck_trailer_carNum)
    EditText etTruckTrailerCarNum;
    @BindView(R.id.ll_truck_model)
    LinearLayout llTruckModel;
    @BindView(R.id.tv_truck_model)
    TextView tvTruckModel;
    @BindView(R.id.ll_truck_length)
    LinearLayout llTruckLength;
    @BindView(R.id.tv_truck_length)
    TextView tvTruckLength;
    @BindView(R.id.et_truck_weight)
    EditText etTruckWeight;
    @BindView(R.id.ll_car_brand_model)
    LinearLayout llCarBrandModel;
    @BindView(R.id.tv_car_brand_model)
    TextView tvCarBrandModel;
    @BindView(R.id.iv_truck_photo1)
    ImageView ivTruckPhoto1;
    @BindView(R.id.iv_truck_photo2)
    ImageView ivTruckPhoto2;
    @BindView(R.id.et_road_open_license)
    EditText etRoadOpenLicense;
    @BindView(R.id.et_road_transport_num)
    EditText etRoadTransportNum;

    /**
     * Submit button; its click runs uploadCarinfo.
     */
    @BindView(R.id.tv_btn_verify_finish)
    TextView tvBtnVerifyFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_car;
    }

    /**
     * A new presenter with its own model is built here, and later calls reach it through
     * getPresenter().
     */
    @Override
    protected ChangeCarContract.ChangeCarPresent onLoadPresenter() {
        return new ChangeCarPresent(new ChangeCarModel());
    }

    /**
     * Selections returned by SelectTypeActivityZY; getValue() is shown in the matching text view
     * and getKey() is sent on upload.
     */
    private CommonParameters.BeanListBean truckModel;
    private CommonParameters.BeanListBean truckLength;
    private CommonParameters.BeanListBean truckBrandModel;
    /**
     * Camera output file; openCamera replaces it on each launch and the TYPE_CAMERA result reads
     * it back.
     */
    private File file;
    private PhotoDialog photoDialog;
    private static final int PERMISSIONS_LOCAL_PHOTO = 1000;
    private static final int CODE_GALLERY_REQUEST = 160;
    /**
     * Activity request codes; onActivityResult switches on TYPE_IMAGE, TYPE_CAMERA and the three
     * selection codes.
     */
    private static final int TYPE_IMAGE = 2000;
    private static final int PERMISSIONS_CAMERA = 1001;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int TYPE_CAMERA = 3000;
    private final static int CODE_TRUCK_MODEL_REQUEST = 1002;
    private final static int CODE_TRUCK_LENGTH_REQUEST = 1003;
    private final static int CODE_TRUCK_BRAND_REQUEST = 1005;
    /**
     * Holds the most recently decoded thumbnail; each result overwrites it.
     */
    private Bitmap bitmap = null;
    private LauseDialog lauseDialog;
    /**
     * Slot for the next picked image: 4 driving license, 5 road transport license, 6 first truck
     * photo, 7 second truck photo. It is set before the dialog opens and read when the image comes
     * back.
     */
    private int photoTag = 0;

    /**
     * Preview popup and the image view inside it, created once in initData and reused by
     * showBigPic.
     */
    private PopupWindow popupWindow;
    private View currean_View;
    private ImageView pic;

    @Override
    protected void initData() {
        LayoutInflater inflater = getLayoutInflater();
        LayoutInflater inflaterPic = getLayoutInflater();
        currean_View = inflater.inflate(R.layout.act_verify_driver, null);
        View content_view_pic = inflaterPic.inflate(R.layout.pop_pic, null);
        pic = (ImageView) content_view_pic.findViewById(R.id.iv_show_pic);
        //获取屏幕高宽
        WindowManager wm = this.getWindowManager();
        // The popup is 80% of screen width and 50% of height, truncated by the int cast; a 1080 by
        // 1920 display gives 864 by 960.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(content_view_pic, (int) (width * .8), (int) (height * .5));
        //设置可以获得焦点
        popupWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        //更新popupwindow的状态
        popupWindow.setOnDismissListener(new popupwindowdismisslistener());
        // Tapping the enlarged picture closes the preview.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        tvTitle.setText("换车");
        // The activity is the listener for all thirteen views, and each of their ids has a case in
        // otherViewClick.
        ivBtnBack.setOnClickListener(this);
        llTruckModel.setOnClickListener(this);
        llTruckLength.setOnClickListener(this);
        llCarBrandModel.setOnClickListener(this);
        ivTruckPhoto1.setOnClickListener(this);
        ivTruckPhoto2.setOnClickListener(this);
        ivDriverLicense.setOnClickListener(this);
        ivDriverLicenseReset.setOnClickListener(this);
        ivDriverLicensePhoto.setOnClickListener(this);
        ivRoadTransportLicense.setOnClickListener(this);
        ivRoadTransportLicenseReset.setOnClickListener(this);
        ivRoadTransportLicensePhoto.setOnClickListener(this);
        tvBtnVerifyFinish.setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucChangeCar(String msg) {
        toast("车辆资料提交完成");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSIONS_LOCAL_PHOTO:
                openAlbum();
                break;
            case PERMISSIONS_CAMERA:
                openCamera();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSIONS_LOCAL_PHOTO:
                toast("申请相册权限已被拒绝");
                break;
            case PERMISSIONS_CAMERA:
                toast("申请相机权限已被拒绝");
                break;
        }

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_driver_license_photo:
                showBigPic(4);
                break;
            case R.id.iv_road_transport_license_reset:
                photoTag = 5;
                showPhotoDialog();
                break;
            case R.id.iv_road_transport_license:
                photoTag = 5;
                showPhotoDialog();
                break;
            case R.id.iv_road_transport_license_photo:
                showBigPic(5);
                break;
            case R.id.ll_truck_model:
                // The select_type number (1, 2 or 5) matches the suffix of the result key read in
                // onActivityResult, for example select_type_result_1.
                Intent intent = new Intent();
                intent.putExtra("select_type", 1);
                intent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent, CODE_TRUCK_MODEL_REQUEST);
                break;
            case R.id.ll_truck_length:
                Intent intent2 = new Intent();
                intent2.putExtra("select_type", 2);
                intent2.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent2, CODE_TRUCK_LENGTH_REQUEST);
                break;
            case R.id.ll_car_brand_model:
                Intent intent4 = new Intent();
                intent4.putExtra("select_type", 5);
                intent4.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent4, CODE_TRUCK_BRAND_REQUEST);
                break;
            case R.id.iv_truck_photo1:
                photoTag = 6;
                showPhotoDialog();
                break;
            case R.id.iv_truck_photo2:
                photoTag = 7;
                showPhotoDialog();

                break;
            case R.id.iv_driver_license:
                photoTag = 4;
                showPhotoDialog();
                break;
            case R.id.iv_driver_license_reset:
                photoTag = 4;
                showPhotoDialog();
                break;
            case R.id.tv_btn_verify_finish:
                // Validation and upload happen in uploadCarinfo; nothing is sent from here
                // directly.
                uploadCarinfo();

                break;
            default:
                break;
        }
    }

    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            BackgroudAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the preview and 1
     * restores it.
     */
    private void BackgroudAlpha(float b) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = b;
        getWindow().setAttributes(lp);

    }

    /**
     * Type 4 decodes the driving-license image and type 5 the road transport license image,
     * passing 800 by 800 to getSmallBitmapSize. Any other type leaves bt null. When bt is null the
     * popup still opens and shows whatever picture it held before. The popup is centered and
     * shifted 40 pixels down.
     */
    private void showBigPic(int type){
        Bitmap bt = null;
        switch (type){
            case 4:
                    bt = ImageUtils.getSmallBitmapSize(
                            travelFUri.getPath(), 800, 800);
                break;
            case 5:
                    bt = ImageUtils.getSmallBitmapSize(
                            transportUri.getPath(), 800, 800);
                break;
        }

        if (bt != null) {
            pic.setImageBitmap(bt);
        }
        //显示窗口
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 40);

        //设置背景半透明
        BackgroudAlpha(0.5f);
    }


    private void showPhotoDialog() {
        // A new dialog is built on each click. Each choice starts its permission flow first and
        // then closes the dialog, while photoTag already names the slot.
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
     * 申请相机权限
     */
    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
        }
    }

    /**
     * 申请读写内存卡内容权限
     */
    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum() {
        // The album path needs both read and write storage permissions before it opens.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openAlbum();
        } else {
            EasyPermissions.requestPermissions(this, "申请相册、相机权限", PERMISSIONS_LOCAL_PHOTO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 申请打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, TYPE_IMAGE);
    }

    /**
     * Image Uris for the four slots; they stay null until chosen, uploadCarinfo rejects a null
     * one, and their paths become the upload file parts.
     */
    private Uri travelFUri;
    private Uri transportUri;
    private Uri truckUri1;
    private Uri truckUri2;


    /**
     * 打开相机
     */
    private void openCamera() {
        // A fresh image file is created on every launch, so the TYPE_CAMERA result always reads
        // the latest capture.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        file = ImageUtils.createImageFile();
        // The content Uri is handed to the camera app as EXTRA_OUTPUT. When the result returns,
        // the field is set to a file Uri.
        Uri captureUri = ImageUtils.getUriForFile(this, file);
        FileUtils.checkUri(this, intent, captureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, TYPE_CAMERA);
    }


    /**
     * Fields are checked in on-screen order and the first empty one stops the upload with a toast.
     * For example, a blank plate number is reported even if the photos are also missing. The
     * trailer plate is read but never checked, so it may be sent empty.
     */
    public void uploadCarinfo() {
        String realName = etHolderName.getText().toString().trim();
        if (KeyUtil.isEmpty(realName)) {
            toast("请输入车辆所有人");
            return;
        }
        String carNum = etTruckCarNum.getText().toString().trim();
        if (KeyUtil.isEmpty(carNum)) {
            toast("请输入车牌号");
            return;
        }
        if (travelFUri == null) {
            toast("请选择行驶证件照");
            return;
        }
        if (transportUri == null) {
            toast("请选择道路运输许可证照片");
            return;
        }
        String roadOpenLicense = etRoadOpenLicense.getText().toString().trim();
        if (KeyUtil.isEmpty(roadOpenLicense)) {
            toast("请输入道路经营许可证号");
            return;
        }
        String transportNum = etRoadTransportNum.getText().toString().trim();
        if (KeyUtil.isEmpty(transportNum)) {
            toast("请输入道路运输许可证号");
            return;
        }
        String trailerCarNum = etTruckTrailerCarNum.getText().toString().trim();
        if (KeyUtil.isEmpty(tvTruckModel.getText().toString().trim())) {
            toast("请选择车型");
            return;
        }
        if (KeyUtil.isEmpty(tvTruckLength.getText().toString().trim())) {
            toast("请选择车长");
            return;
        }
        String weight = etTruckWeight.getText().toString().trim();
        if (KeyUtil.isEmpty(weight)) {
            toast("请输入载重");
            return;
        }
        if (KeyUtil.isEmpty(tvCarBrandModel.getText().toString().trim())) {
            toast("请选择车牌类型");
            return;
        }
        if (truckUri1 == null || truckUri2 == null) {
            toast("请添加车辆照片");
            return;
        }

        // Argument order must match the presenter's DriverChangeCar. Text goes as request bodies,
        // the four images go as file parts under the names shown, and the three selections send
        // their keys rather than the displayed values. The user id is read from SPUtils under
        // user_id, and 2006 is passed through unchanged.
        getPresenter().DriverChangeCar(RequestParameter.getRequestBody(realName),
                RequestParameter.getRequestBody(carNum),
                RequestParameter.getFilePart("carQrivingLicPhoto", travelFUri.getPath()),
                RequestParameter.getFilePart("roadTraCerLic", transportUri.getPath()),
                RequestParameter.getRequestBody(roadOpenLicense),
                RequestParameter.getRequestBody(transportNum),
                RequestParameter.getRequestBody(trailerCarNum),
                RequestParameter.getRequestBody(truckModel.getKey()),
                RequestParameter.getRequestBody(truckLength.getKey()),
                RequestParameter.getRequestBody(weight),
                RequestParameter.getRequestBody(truckBrandModel.getKey()),
                RequestParameter.getFilePart("CarPhoto", truckUri1.getPath()),
                RequestParameter.getFilePart("CarPhoto1", truckUri2.getPath()),
                RequestParameter.getRequestBody(SPUtils.getInstance().getString("user_id")),
                2006);
    }

    private User user;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_TRUCK_MODEL_REQUEST:
                // The extra key's suffix mirrors the select_type value sent in otherViewClick.
                truckModel = data.getParcelableExtra("select_type_result_1");
                tvTruckModel.setText(truckModel.getValue());
                break;
            case CODE_TRUCK_LENGTH_REQUEST:
                truckLength = data.getParcelableExtra("select_type_result_2");
                tvTruckLength.setText(truckLength.getValue());
                break;
            case CODE_TRUCK_BRAND_REQUEST:
                truckBrandModel = data.getParcelableExtra("select_type_result_5");
                tvCarBrandModel.setText(truckBrandModel.getValue());
                break;
            case TYPE_IMAGE:
                    // The picked content is turned into a file path by ImageUtils and wrapped as a
                    // file Uri, so upload and preview both use getPath().
                    if (AvatorActivityZY.hasSdcard()) {
                        // Tag 4 fills travelFUri, 5 fills transportUri and 6 fills truckUri1; the
                        // final else takes 7 and any other value into truckUri2. Thumbnails are
                        // decoded at the photo_size_width and photo_size_height dimensions.
                        if (photoTag == 4){
                            travelFUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                            bitmap = ImageUtils.getSmallBitmapSize(travelFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                    getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                            if (bitmap != null) {
                                ivDriverLicensePhoto.setImageBitmap(bitmap);
                            }
                            // Only the two license slots switch from the add image to the reset
                            // text; truck photo slots keep their click target.
                            showEmptyTravel(false);
                        } else if (photoTag == 5){
                            transportUri = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                            bitmap = ImageUtils.getSmallBitmapSize(transportUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                    getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                            if (bitmap != null) {
                                ivRoadTransportLicensePhoto.setImageBitmap(bitmap);
                            }
                            showEmptyTransport(false);
                        } else if (photoTag == 6){
                            truckUri1 = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                            bitmap = ImageUtils.getSmallBitmapSize(truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                    getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                            if (bitmap != null) {
                                ivTruckPhoto1.setImageBitmap(bitmap);
                            }
                        }else{
                            truckUri2 = Uri.fromFile(new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                            bitmap = ImageUtils.getSmallBitmapSize(truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                    getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                            if (bitmap != null) {
                                ivTruckPhoto2.setImageBitmap(bitmap);
                            }
                        }

                    } else {
                        toast("设备没有SD卡!");
                    }
                break;
            case TYPE_CAMERA:
                // Same routing by photoTag as the album case, but the image is the file written by
                // the camera. With tag 5, for example, transportUri points at that file, the
                // thumbnail goes into ivRoadTransportLicensePhoto and showEmptyTransport(false)
                // hides the add image.
                if (photoTag == 4){
                    travelFUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(travelFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null) {
                        ivDriverLicensePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyTravel(false);
                } else if (photoTag == 5){
                    transportUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(transportUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null) {
                        ivRoadTransportLicensePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyTransport(false);
                } else if (photoTag == 6){
                    truckUri1 = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null) {
                        ivTruckPhoto1.setImageBitmap(bitmap);
                    }
                }else{
                    truckUri2 = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null) {
                        ivTruckPhoto2.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    /**
     * true shows the add image and hides the reset text, and false does the reverse; here it is
     * only called with false, after an image is chosen.
     */
    private void showEmptyTransport(boolean isEmpty) {
        if (isEmpty) {
            ivRoadTransportLicense.setVisibility(View.VISIBLE);
            ivRoadTransportLicenseReset.setVisibility(View.GONE);
        } else {
            ivRoadTransportLicense.setVisibility(View.GONE);
            ivRoadTransportLicenseReset.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle for the driving-license add image and reset text.
     */
    private void showEmptyTravel(boolean isEmpty) {
        if (isEmpty) {
            ivDriverLicense.setVisibility(View.VISIBLE);
            ivDriverLicenseReset.setVisibility(View.GONE);
        } else {
            ivDriverLicense.setVisibility(View.GONE);
            ivDriverLicenseReset.setVisibility(View.VISIBLE);
        }
    }


}
