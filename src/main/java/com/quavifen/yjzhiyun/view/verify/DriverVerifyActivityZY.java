/*
 * Runs a two-page driver verification form and submits it through the presenter. Each photo tile
 * sets photoTag and opens the source dialog. The matching permission method then opens the album
 * or camera, and onActivityResult files the result into the URI slot that photoTag picks. Truck
 * model, length and plate type come back from SelectTypeActivityZY as beans whose keys are sent.
 * uploadVerify validates the fields and hands the presenter plain bodies plus file parts; the
 * presenter answers through sucDriverVerify or Fail. When the stored status is "05", initData
 * fetches the earlier submission and sucGetDriverBVerifyDetInfo fills the form from it.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.mvp.driver_verify.DriverVerifyContract;
import com.quavifen.yjzhiyun.mvp.driver_verify.DriverVerifyModel;
import com.quavifen.yjzhiyun.mvp.driver_verify.DriverVerifyPresent;
import com.quavifen.yjzhiyun.utils.FileUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.LauseDialog;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.publish.SelectTypeActivityZY;
import com.quavifen.yjzhiyun.view.setting.AboutUsActivity;
import com.quavifen.yjzhiyun.view.setting.AvatorActivityZY;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *  司机认证
 */
public class DriverVerifyActivityZY extends ZYBaseRActivity<DriverVerifyContract.DriverVerifyPresent> implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks , DriverVerifyContract.DriverVerifyView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Step indicator icon; showNextPage switches it to the highlighted image and showLastPage
     * switches it back.
     */
    @BindView(R.id.iv_next_step)
    ImageView ivNextStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Connector bar of the step indicator, recolored together with ivNextStep when the page
     * changes.
     */
    @BindView(R.id.v_next_step)
    View vNextStep;
    // 第一页参数
    @BindView(R.id.et_contract_name)
    EditText etContractName;
    @BindView(R.id.et_contract_phone)
    EditText etContractPhone;
    @BindView(R.id.et_idcard_num)
    EditText etIdcardNum;
    @BindView(R.id.et_jobs_certificate)
    EditText etJobsCertificate;
    @BindView(R.id.iv_idCard_Z)
    ImageView ivIdCardZ;
    @BindView(R.id.iv_idCard_Z_photo)
    ImageView ivIdCardZPhoto;
    @BindView(R.id.tv_idCard_Z_reset)
    TextView tvIdCardZReset;
    @BindView(R.id.iv_idCard_F)
    ImageView ivIdCardF;
    @BindView(R.id.iv_idCard_F_photo)
    ImageView ivIdCardFPhoto;
    @BindView(R.id.tv_idCard_F_reset)
    TextView tvIdCardFReset;
    @BindView(R.id.iv_jobs_certificate)
    ImageView ivJobsCertificate;
    @BindView(R.id.iv_jobs_certificate_photo)
    ImageView ivJobsCertificatePhoto;
    @BindView(R.id.tv_jobs_certificate_delete)
    TextView tvJobsCertificateDelete;
    @BindView(R.id.iv_driver_certificate)
    ImageView ivDriverCertificate;
    @BindView(R.id.iv_driver_certificate_photo)
    ImageView ivDriverCertificatePhoto;
    @BindView(R.id.tvv_driver_certificate_delete)
    TextView tvvDriverCertificateDelete;
    /**
     * Page-one container; only one of the two page containers is visible at a time.
     */
    @BindView(R.id.ll_verify_page1)
    LinearLayout llVerifyPage1;

    //第二页参数
    @BindView(R.id.et_holder_name)
    EditText etHolderName;
    @BindView(R.id.et_truck_carNum)
    EditText etTruckCarNum;
    @BindView(R.id.iv_driver_license)
    ImageView ivDriverLicense;
    @BindView(R.id.iv_driver_license_photo)
    ImageView ivDriverLicensePhoto;
    @BindView(R.id.iv_driver_license_reset)
    TextView ivDriverLicenseReset;
    @BindView(R.id.iv_road_transport_license)
    ImageView ivRoadTransportLicense;
    @BindView(R.id.iv_road_transport_license_photo)
    ImageView ivRoadTransportLicensePhoto;
    @BindView(R.id.iv_road_transport_license_reset)
    TextView ivRoadTransportLicenseReset;
    @BindView(R.id.et_road_open_license)
    EditText etRoadOpenLicense;
    @BindView(R.id.et_road_transport_num)
    EditText etRoadTransportNum;
    @BindView(R.id.et_truck_trailer_carNum)
    EditText etTruckTrailerCarNum;
    /**
     * Shows the chosen model's display value; uploadVerify checks this text, while the key sent
     * comes from the truckModel bean.
     */
    @BindView(R.id.tv_truck_model)
    TextView tvTruckModel;
    @BindView(R.id.tv_truck_length)
    TextView tvTruckLength;
    @BindView(R.id.iv_truck_photo1)
    ImageView ivTruckPhoto1;
    @BindView(R.id.iv_truck_photo2)
    ImageView ivTruckPhoto2;
    @BindView(R.id.ll_verify_page2)
    LinearLayout llVerifyPage2;
    @BindView(R.id.tv_btn_next_step)
    TextView tvBtnNextStep;
    @BindView(R.id.tv_car_brand_model)
    TextView tvCarBrandModel;
    @BindView(R.id.ll_car_brand_model)
    LinearLayout llCarBrandModel;
    @BindView(R.id.ll_truck_model)
    LinearLayout llTruckModel;
    @BindView(R.id.ll_truck_length)
    LinearLayout llTruckLength;
    @BindView(R.id.et_truck_weight)
    EditText etTruckWeight;
    // 其他
    @BindView(R.id.cb_agree_lause)
    CheckBox cbAgreeLause;
    @BindView(R.id.tv_agree_lause)
    TextView tvAgreeLause;
    @BindView(R.id.tv_saw_lause)
    TextView tvSawLause;
    /**
     * Submit button; its click runs uploadVerify, which validates both pages before calling the
     * presenter.
     */
    @BindView(R.id.tv_btn_verify_finish)
    TextView tvBtnVerifyFinish;
    private LauseDialog lauseDialog;
    private PhotoDialog photoDialog; // 获取图片方式的弹框
    private static final int PERMISSIONS_LOCAL_PHOTO = 1000;
    private static final int PERMISSIONS_CAMERA = 1001;
    /**
     * Activity request codes. They share the onActivityResult switch with TYPE_IMAGE and
     * TYPE_CAMERA, so all five values must stay distinct.
     */
    private static final int CODE_TRUCK_MODEL_REQUEST = 1002;
    private static final int CODE_TRUCK_LENGTH_REQUEST = 1003;
    private static final int CODE_TRUCK_BRAND_REQUEST = 1005;
    /**
     * Set by the click handler before the picker opens and read again in onActivityResult. Nothing
     * resets it, so a result is filed under whichever tile was tapped last.
     */
    private int photoTag = 0; //  0 身份证正面  1 身份证反面  2 从业资格证  3 驾驶证  4 行驶证  5 道路运输证  6、7 车辆照片
    /**
     * The file the camera writes into. It is created anew by each openCamera call and wrapped with
     * Uri.fromFile in the TYPE_CAMERA branch.
     */
    private File file;
    /**
     * Holds the most recently decoded thumbnail from onActivityResult; showBigPic decodes into its
     * own local variable instead.
     */
    private Bitmap bitmap = null;
    /**
     * One file URI per photo slot, null until a picture is chosen. getPath() on these gives the
     * filesystem path used for thumbnails, the large preview and the upload parts.
     */
    private Uri idCardZUri, idCardFUri, jobsUri, driverFUri, travelFUri, transportUri, truckUri1, truckUri2;
    /**
     * Large-image preview popup, built once in initData and reused by every showBigPic call.
     */
    private PopupWindow popupWindow;
    private View currean_View;
    /**
     * Image view inside the popup; showBigPic sets its bitmap, and tapping it closes the popup.
     */
    private ImageView pic;

    /**
     * Selections either returned from SelectTypeActivityZY or rebuilt with only a key from the
     * server record. uploadVerify reads the key of each one.
     */
    private CommonParameters.BeanListBean truckModel, truckLength, truckBrandModel;
    //获取图片的方式
    private static final int TYPE_IMAGE = 2000;//相册
    private static final int TYPE_CAMERA = 3000;//相机
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;

    @Override
    protected DriverVerifyContract.DriverVerifyPresent onLoadPresenter() {
        // Wires the presenter to a fresh model. The base class takes this presenter, and
        // getPresenter() returns it afterwards.
        return new DriverVerifyPresent(new DriverVerifyModel());
    }

    @Override
    protected void initData() {
        // 认证状态为05时，请求已提交的认证资料
        String roleCertifiedStatus = SPUtils.getInstance().getString("role_certified_status");
        // The null check comes first, so a missing status skips the request instead of failing on
        // equals.
        if (roleCertifiedStatus !=null && roleCertifiedStatus.equals("05")){
            // The reply arrives in sucGetDriverBVerifyDetInfo, which prefills the form fields.
            getPresenter().getDriverBVerifyDetInfo(SPUtils.getInstance().getString("user_id"));
        }

        // Both inflaters come from the same getLayoutInflater call; one inflates the layout copy
        // and the other the popup content.
        LayoutInflater layoutInflater = getLayoutInflater();
        LayoutInflater inflater = getLayoutInflater();
        // This is a separate inflation of the activity layout, not the view on screen, so it has
        // no window token and is not used as the popup's parent.
        currean_View = layoutInflater.inflate(R.layout.act_verify_driver,null);
        // The popup content is inflated without a parent, so its size comes from the PopupWindow
        // constructor below.
        View contentView = inflater.inflate(R.layout.pop_pic, null);
        pic = contentView.findViewById(R.id.iv_show_pic);

        WindowManager wm = this.getWindowManager();
        // Popup size is a fraction of the display. A 1080 by 1920 display gives an 864 by 960
        // popup: 80% of the width and 50% of the height, truncated to int.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        popupWindow = new PopupWindow(contentView, (int) (width * 0.8), (int) (height * 0.5));
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup.
        // Every close goes through PopupDismissListener, which restores the dimmed window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        // A tap on the enlarged picture also closes the popup, which runs the same dismiss
        // listener.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        // The agreement box starts checked, so uploadVerify's agreement check passes unless the
        // user unchecks it.
        tvTitle.setText("司机认证");
        cbAgreeLause.setChecked(true);
        // Each view registers the activity itself as its listener; otherViewClick dispatches these
        // clicks by view id.
        ivIdCardZ.setOnClickListener(this);
        tvIdCardZReset.setOnClickListener(this);
        ivIdCardF.setOnClickListener(this);
        tvIdCardFReset.setOnClickListener(this);
        ivJobsCertificate.setOnClickListener(this);
        tvJobsCertificateDelete.setOnClickListener(this);
        ivDriverCertificate.setOnClickListener(this);
        tvvDriverCertificateDelete.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);
        tvBtnNextStep.setOnClickListener(this);

        // Forces page one visible and the indicator grey before the page-two listeners are
        // attached.
        showLastPage();
        ivDriverLicense.setOnClickListener(this);
        ivDriverLicenseReset.setOnClickListener(this);
        ivRoadTransportLicense.setOnClickListener(this);
        ivRoadTransportLicenseReset.setOnClickListener(this);
        llTruckModel.setOnClickListener(this);
        llTruckLength.setOnClickListener(this);
        llCarBrandModel.setOnClickListener(this);
        ivTruckPhoto1.setOnClickListener(this);
        ivTruckPhoto2.setOnClickListener(this);
        tvSawLause.setOnClickListener(this);
        tvBtnVerifyFinish.setOnClickListener(this);
        // The thumbnails get listeners too, so once a photo is set, tapping it opens the large
        // preview for that slot.
        ivIdCardZPhoto.setOnClickListener(this);
        ivIdCardFPhoto.setOnClickListener(this);
        ivJobsCertificatePhoto.setOnClickListener(this);
        ivDriverCertificatePhoto.setOnClickListener(this);
        ivDriverLicensePhoto.setOnClickListener(this);
        ivRoadTransportLicensePhoto.setOnClickListener(this);
        ivTruckPhoto1.setOnClickListener(this);
        ivTruckPhoto2.setOnClickListener(this);
    }

    /**
     * Runs on every dismissal of the preview popup and returns the window alpha to 1, undoing the
     * 0.5 dim set by showBigPic.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //让popupwindow消失时，背景变回原来的颜色
            BackgroudAlpha(1f);
        }

    }
    /**
     * 显示下一页
     */
    private void showNextPage(){
        String contractName = etContractName.getText().toString().trim();
        String contractPhone = etContractPhone.getText().toString().trim();
        String idcardNum = etIdcardNum.getText().toString().trim();
        String jobsCertificate = etJobsCertificate.getText().toString();

        if (KeyUtil.isEmpty(contractName)) {
            toast("请输入联系人");
            return;
        }
        if (KeyUtil.isEmpty(contractPhone)) {
            toast("请输入联系人电话");
            return;
        }
        // A number passes if it matches either the landline or the mobile pattern; it is rejected
        // only when both checks fail.
        if (!KeyUtil.isTelephone(contractPhone) && !KeyUtil.isMobileNO(contractPhone)) {
            toast("电话号码格式不正确");
            return;
        }
        if (KeyUtil.isEmpty(jobsCertificate)) {
            toast("请输入从业资格证号码");
            return;
        }
        // The qualification certificate photo is the only image required to leave page one; the ID
        // card and driver licence photos are optional here.
        if (jobsUri == null){
            toast("请选择从业资格证照片");
            return;
        }
        llVerifyPage1.setVisibility(View.GONE);
        llVerifyPage2.setVisibility(View.VISIBLE);
        vNextStep.setBackgroundColor(getResources().getColor(R.color.main_color));
        ivNextStep.setImageResource(R.mipmap.zjxx_hs);
    }

    /**
     * 恢复到上一页
     */
    private void showLastPage(){
        // Shows page one, hides page two and greys the step indicator, the reverse of the last
        // steps of showNextPage.
        llVerifyPage1.setVisibility(View.VISIBLE);
        llVerifyPage2.setVisibility(View.GONE);
        vNextStep.setBackgroundColor(getResources().getColor(R.color.grey_qian));
        ivNextStep.setImageResource(R.mipmap.zjxx);
    }

    @Override
    protected void otherViewClick(View v) {
        // Each photo tile and its reset or delete text set the same photoTag. Picking again from
        // either one overwrites that slot's URI and thumbnail.
        switch (v.getId()){
            case R.id.tv_saw_lause:
                Intent intent1 = new Intent(this, AboutUsActivity.class);
                intent1.putExtra("title", "'星途货运'平台认证交易规则");
                intent1.putExtra("url", UrlHelper.BASE_URL + "/app/share/content?type=02");
                startActivity(intent1);
                break;
            case R.id.iv_idCard_Z: // 身份证正面
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.tv_idCard_Z_reset:
                photoTag = 0;
                showPhotoDialog();
                break;
            case R.id.iv_idCard_F: // 身份证反面
                photoTag = 1;
                showPhotoDialog();
                break;
            case R.id.tv_idCard_F_reset:
                photoTag = 1;
                showPhotoDialog();
                break;
            case R.id.iv_jobs_certificate:  // 从业资格证
                photoTag = 2;
                showPhotoDialog();
                break;
            case R.id.tv_jobs_certificate_delete:
                photoTag = 2;
                showPhotoDialog();
                break;
            case R.id.iv_driver_certificate: // 驾驶证
                photoTag = 3;
                showPhotoDialog();
                break;
            case R.id.tvv_driver_certificate_delete: // 驾驶证
                photoTag = 3;
                showPhotoDialog();
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            // Moving on runs the page-one validation; a failed check shows a toast and the page
            // stays put.
            case R.id.tv_btn_next_step:
                showNextPage();
                break;
            // 第二页按钮相关
            case R.id.iv_driver_license: // 行驶证
                photoTag = 4;
                showPhotoDialog();
                break;
            case R.id.iv_driver_license_reset: // 行驶证
                photoTag = 4;
                showPhotoDialog();
                break;
            case R.id.iv_road_transport_license: // 道路运输证
                photoTag = 5;
                showPhotoDialog();
                break;
            case R.id.iv_road_transport_license_reset: // 道路运输证
                photoTag = 5;
                showPhotoDialog();
                break;
            // The three selectors share one activity, told apart by select_type 1, 2 or 5. The
            // result extra names in onActivityResult end in the same digit, select_type_result_1,
            // _2 and _5.
            case R.id.ll_truck_model: // 车型
                Intent intent = new Intent();
                intent.putExtra("select_type", 1);
                intent.setClass(DriverVerifyActivityZY.this, SelectTypeActivityZY.class);
                startActivityForResult(intent, CODE_TRUCK_MODEL_REQUEST);
                break;
            case R.id.ll_truck_length: // 车长
                intent = new Intent();
                intent.putExtra("select_type", 2);
                intent.setClass(DriverVerifyActivityZY.this, SelectTypeActivityZY.class);
                startActivityForResult(intent, CODE_TRUCK_LENGTH_REQUEST);
                break;
            case R.id.ll_car_brand_model: // 车牌类型
                intent = new Intent();
                intent.putExtra("select_type", 5);
                intent.setClass(DriverVerifyActivityZY.this, SelectTypeActivityZY.class);
                startActivityForResult(intent, CODE_TRUCK_BRAND_REQUEST);
                break;
            case R.id.iv_truck_photo1: // 车辆照片
                photoTag = 6;
                showPhotoDialog();
                break;
            case R.id.iv_truck_photo2: // 车辆照片
                photoTag = 7;
                showPhotoDialog();
                break;
            // Tags 0 to 5 here follow photoTag's numbering, so showBigPic reads the slot that the
            // tile with the same tag filled.
            case R.id.iv_idCard_Z_photo:
                showBigPic(0);
                break;
            case R.id.iv_idCard_F_photo:
                showBigPic(1);
                break;
            case R.id.iv_jobs_certificate_photo:
                showBigPic(2);
                break;
            case R.id.iv_driver_certificate_photo:
                showBigPic(3);
                break;
            case R.id.iv_driver_license_photo:
                showBigPic(4);
                break;
            case R.id.iv_road_transport_license_photo:
                showBigPic(5);
                break;
            // 提交
            case R.id.tv_btn_verify_finish:
                // Submission validates everything first; the presenter is called only if all
                // checks pass.
                uploadVerify();
                break;
        }

    }
    // 显示大图
    private void showBigPic(int tag){
        Bitmap bitmap = null;
        switch (tag){
            case 0:
                bitmap = ImageUtils.getSmallBitmapSize(idCardZUri.getPath(), 800, 800);
                break;
            case 1:
                bitmap = ImageUtils.getSmallBitmapSize(idCardFUri.getPath(), 800, 800);
                break;
            case 2:
                bitmap = ImageUtils.getSmallBitmapSize(jobsUri.getPath(), 800, 800);
                break;
            case 3:
                bitmap = ImageUtils.getSmallBitmapSize(driverFUri.getPath(), 800, 800);
                break;
            case 4:
                bitmap = ImageUtils.getSmallBitmapSize(travelFUri.getPath(), 800, 800);
                break;
            case 5:
                bitmap = ImageUtils.getSmallBitmapSize(transportUri.getPath(), 800, 800);
                break;
        }
        // When decoding returns null, the popup keeps whatever bitmap it showed before.
        if (bitmap != null){
            pic.setImageBitmap(bitmap);
        }

        // Anchored to the decor view so it can show over the whole window, centered and shifted 40
        // pixels down.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 40);
        //设置背景颜色变暗
        BackgroudAlpha(0.5f);
    }


    //控制popupwindow背景是否更透明
    private void BackgroudAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 显示协议内容
     */
    private void showLauseDialog(){
        lauseDialog = new LauseDialog(this, "《星途平台货主认证协议》",
                "这里需要填写的是协议内容", "关闭", "我同意",
                new LauseDialog.DgClickListener() {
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
     * 身份证正面
     * @param isShow
     */
    private void showEmptyIdcardZ(boolean isShow){
        if (isShow) {
            ivIdCardZ.setVisibility(View.VISIBLE);
            tvIdCardZReset.setVisibility(View.GONE);
        } else {
            ivIdCardZ.setVisibility(View.GONE);
            tvIdCardZReset.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same toggle for the ID card back side, slot 1.
     */
    private void showEmptyIdcardF(boolean isShow){
        if (isShow) {
            ivIdCardF.setVisibility(View.VISIBLE);
            tvIdCardFReset.setVisibility(View.GONE);
        } else {
            ivIdCardF.setVisibility(View.GONE);
            tvIdCardFReset.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same toggle for the qualification certificate, slot 2.
     */
    private void showEmptyJobs(boolean isShow){
        if (isShow) {
            ivJobsCertificate.setVisibility(View.VISIBLE);
            tvJobsCertificateDelete.setVisibility(View.GONE);
        } else {
            ivJobsCertificate.setVisibility(View.GONE);
            tvJobsCertificateDelete.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same toggle for the driver licence, slot 3.
     */
    private void showEmptyDriver(boolean isShow){
        if (isShow) {
            ivDriverCertificate.setVisibility(View.VISIBLE);
            tvvDriverCertificateDelete.setVisibility(View.GONE);
        } else {
            ivDriverCertificate.setVisibility(View.GONE);
            tvvDriverCertificateDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle for slot 4, which stores travelFUri and uses the ivDriverLicense widgets.
     */
    private void showEmptyTravel(boolean isShow){
        if (isShow) {
            ivDriverLicense.setVisibility(View.VISIBLE);
            ivDriverLicenseReset.setVisibility(View.GONE);
        } else {
            ivDriverLicense.setVisibility(View.GONE);
            ivDriverLicenseReset.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same toggle for slot 5, the road transport licence. The truck photo slots 6 and 7 have no
     * toggle; their thumbnail simply replaces the tile image.
     */
    private void showEmptyTransport(boolean isShow){
        if (isShow){
            ivRoadTransportLicense.setVisibility(View.VISIBLE);
            ivRoadTransportLicenseReset.setVisibility(View.GONE);
        }else {
            ivRoadTransportLicense.setVisibility(View.GONE);
            ivRoadTransportLicenseReset.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 弹出获取图片方式对话框
     */
    private void showPhotoDialog(){
        // Builds a new dialog on every call. Either choice starts the permission check, which may
        // open the picker at once, and then closes the dialog.
        photoDialog = new PhotoDialog(this, "拍摄", "从相册选择照片", new PhotoDialog.DgClickListener() {
            @Override
            public void takePhoto() {   // 拍摄
                applyPermissionsCamera();
                photoDialog.closeDialog();
            }
            @Override
            public void takeAlbum() {   // 从相册选择
                applyPermissionsAlbum();
                photoDialog.closeDialog();
            }
        });
        photoDialog.showDialog();
    }
    /*
    第三方权限库的使用
     */
    // 相册、媒体库权限申请
    @AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
    private void applyPermissionsAlbum(){
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openAlbum();
        }else {
            EasyPermissions.requestPermissions(this, "申请相册、相机权限", PERMISSIONS_LOCAL_PHOTO, perms);
        }
    }
    /**
     * 相机權限申請
     */
    @AfterPermissionGranted(PERMISSIONS_CAMERA)
    private void applyPermissionsCamera(){
        // Needs only the camera permission. On a later grant, the annotation re-runs this method
        // so the camera opens without a second tap.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        }else {
            EasyPermissions.requestPermissions(this, "申请打开相机权限", PERMISSIONS_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    private void openAlbum () {
        // A pick action on external image media; the chosen item comes back in data under the
        // TYPE_IMAGE code.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, TYPE_IMAGE);
    }
    // 通过拍照上传图片
    private void openCamera () {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //照相机的固定参数.表示拍照后的图片输出到指定的路径
        file = ImageUtils.createImageFile();
        // The output URI is kept local. The slot picked by photoTag is set only when the
        // TYPE_CAMERA branch receives a successful shot, as a plain file URI.
        Uri cameraUri = ImageUtils.getUriForFile(this, file);
        // FileUtils.checkUri receives the intent and the output URI before they go to the camera.
        FileUtils.checkUri(this, intent, cameraUri);
        // With EXTRA_OUTPUT set, the camera writes into the given file, so the TYPE_CAMERA branch
        // reads from file and ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, TYPE_CAMERA);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // On a grant the matching picker is opened by the @AfterPermissionGranted method, not
        // here. Denials only show a message, and photoTag keeps its value.
        switch (requestCode){
            case PERMISSIONS_LOCAL_PHOTO:
                // 授权成功
                break;
            case PERMISSIONS_CAMERA:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only shows a message. The user must tap a tile again to retry.
        switch (requestCode){
            case PERMISSIONS_LOCAL_PHOTO:
                // 拒绝
                toast("申请相册权限已被拒绝");
                break;
            case PERMISSIONS_CAMERA:
                toast("申请相机权限已被拒绝");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here, so every slot, thumbnail and selection keeps
        // its earlier value.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case TYPE_IMAGE:
                //判断SDcard是否存在
                if (AvatorActivityZY.hasSdcard()) {
                    //从相册中选择时获取照片的uri
                    if (photoTag == 0){
                        // The album result is resolved to a filesystem path by ImageUtils and
                        // wrapped as a file URI, so getPath() later returns that path for decoding
                        // and upload.
                        idCardZUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        // Thumbnails are decoded at the size set by the photo_size dimension
                        // resources. A null decode leaves the old image but still stores the URI
                        // and swaps the placeholder.
                        bitmap = ImageUtils.getSmallBitmapSize(idCardZUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivIdCardZPhoto.setImageBitmap(bitmap);
                        }
                        showEmptyIdcardZ(false);
                    }else if (photoTag == 1){
                        idCardFUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(idCardFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivIdCardFPhoto.setImageBitmap(bitmap);
                        }
                        showEmptyIdcardF(false);
                    }else if (photoTag == 2){
                        jobsUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(jobsUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivJobsCertificatePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyJobs(false);
                    }else if (photoTag == 3){
                        driverFUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(driverFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivDriverCertificatePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyDriver(false);
                    }else if (photoTag == 4){
                        travelFUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(travelFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivDriverLicensePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyTravel(false);
                    }else if (photoTag == 5){
                        transportUri = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(transportUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivRoadTransportLicensePhoto.setImageBitmap(bitmap);
                        }
                        showEmptyTransport(false);
                    }else if (photoTag == 6){
                        // Truck photo slot 6 stores its URI and thumbnail but has no placeholder
                        // toggle.
                        truckUri1 = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivTruckPhoto1.setImageBitmap(bitmap);
                        }
                    }else {
                        // The final else covers tag 7 and any other value, so an unexpected tag
                        // lands in truckUri2.
                        truckUri2 = Uri.fromFile(
                                new File(ImageUtils.getPhotoPathByLocalUri(this, data)));
                        bitmap = ImageUtils.getSmallBitmapSize(truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                                getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                        if (bitmap != null){
                            ivTruckPhoto2.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    // Without external storage, no slot is set and the toast is the only effect.
                    toast("设备没有SD卡!");
                }
                break;
            case TYPE_CAMERA:
                if (photoTag == 0){
                    // Uri.fromFile(file) is stored, not the URI given to the camera, so getPath()
                    // returns the real path of the captured image.
                    idCardZUri = Uri.fromFile(file);
                    // Each camera branch mirrors the album branch: store the file URI, decode a
                    // thumbnail, swap the placeholder.
                    bitmap = ImageUtils.getSmallBitmapSize(idCardZUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivIdCardZPhoto.setImageBitmap(bitmap);
                    }
                    showEmptyIdcardZ(false);
                }else if (photoTag == 1){
                    idCardFUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(idCardFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivIdCardFPhoto.setImageBitmap(bitmap);
                    }
                    showEmptyIdcardF(false);
                }else  if (photoTag == 2){
                    jobsUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(jobsUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivJobsCertificatePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyJobs(false);
                }else if (photoTag == 3){
                    driverFUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(driverFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivDriverCertificatePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyDriver(false);
                }else if (photoTag == 4){
                    travelFUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(travelFUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivDriverLicensePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyTravel(false);
                }else if (photoTag == 5){
                    transportUri = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(transportUri.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivRoadTransportLicensePhoto.setImageBitmap(bitmap);
                    }
                    showEmptyTransport(false);
                }else if (photoTag == 6){
                    // Camera result for truck photo slot 6; like the album path, there is no
                    // placeholder toggle.
                    truckUri1 = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(truckUri1.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivTruckPhoto1.setImageBitmap(bitmap);
                    }
                }else {
                    // As in the album path, tag 7 and any other value fill truckUri2.
                    truckUri2 = Uri.fromFile(file);
                    bitmap = ImageUtils.getSmallBitmapSize(truckUri2.getPath(), getResources().getDimensionPixelOffset(R.dimen.photo_size_width),
                            getResources().getDimensionPixelOffset(R.dimen.photo_size_height));
                    if (bitmap != null){
                        ivTruckPhoto2.setImageBitmap(bitmap);
                    }
                }

                break;
            case CODE_TRUCK_MODEL_REQUEST:
                // The returned bean is kept whole. Its value fills the label and its key is what
                // uploadVerify sends.
                truckModel = data.getParcelableExtra("select_type_result_1");
                tvTruckModel.setText(truckModel.getValue());
                break;
            case CODE_TRUCK_LENGTH_REQUEST:
                // Same pattern for truck length, under the extra name ending in 2.
                truckLength = data.getParcelableExtra("select_type_result_2");
                tvTruckLength.setText(truckLength.getValue());
                break;
            case CODE_TRUCK_BRAND_REQUEST:
                // Same pattern for plate type, under the extra name ending in 5.
                truckBrandModel = data.getParcelableExtra("select_type_result_5");
                tvCarBrandModel.setText(truckBrandModel.getValue());
                break;
            default:
        }
    }
    // 提交
    private void uploadVerify(){
        // Reads every field from both pages again, so edits made after reaching page two are
        // included. Checks run in order, plate type first, and the first failure shows a toast and
        // ends the submission.
        String contractName = etContractName.getText().toString().trim();
        String contractPhone = etContractPhone.getText().toString().trim();
        String idcardNum = etIdcardNum.getText().toString().trim();
        String jobsCertificate = etJobsCertificate.getText().toString();
        String holderName = etHolderName.getText().toString().trim();
        String truckCarNum = etTruckCarNum.getText().toString().trim();
        String roadOpenLicense = etRoadOpenLicense.getText().toString().trim();
        String roadTransportNum = etRoadTransportNum.getText().toString().trim();
        String truckTrailerCarNum = etTruckTrailerCarNum.getText().toString().trim();
        String truckModel = tvTruckModel.getText().toString().trim();
        String truckLength = tvTruckLength.getText().toString().trim();
        String truckWeight = etTruckWeight.getText().toString().trim();

        String carBrandModel = tvCarBrandModel.getText().toString().trim();
        if (KeyUtil.isEmpty(carBrandModel)) {
            toast("请选择车牌类型");
            return;
        }
        if (KeyUtil.isEmpty(contractName)) {
            toast("请输入联系人");
            return;
        }
        if (KeyUtil.isEmpty(contractPhone)) {
            toast("请输入联系人电话");
            return;
        }
        if (!KeyUtil.isTelephone(contractPhone) && !KeyUtil.isMobileNO(contractPhone)) {
            toast("电话号码格式不正确");
            return;
        }
        if (KeyUtil.isEmpty(jobsCertificate)) {
            toast("请输入从业资格证号码");
            return;
        }
        if (KeyUtil.isEmpty(holderName)) {
            toast("请输入车辆所有人");
            return;
        }
        if (KeyUtil.isEmpty(truckCarNum)) {
            toast("请输入车牌号");
            return;
        }
        // The road transport licence photo is the only image required here; the qualification
        // photo was already required by showNextPage.
        if (transportUri == null){
            toast("请选择道路运输许可证照片");
            return;
        }
        if (KeyUtil.isEmpty(roadOpenLicense)) {
            toast("请输入道路经营许可证号");
            return;
        }
        if (KeyUtil.isEmpty(roadTransportNum)) {
            toast("请输入道路运输许可证号");
            return;
        }
        // Up to 18 characters pass: a 19-character number is rejected, an 18-character one goes
        // through.
        if (roadTransportNum.length()>18){
            toast("道路运输许可证号最大18位");
            return;
        }
        // These checks test the label text. The keys sent further down come from the truckModel,
        // truckLength and truckBrandModel beans, filled either by the selector results or by the
        // prefill.
        if (KeyUtil.isEmpty(truckModel)) {
            toast("请选择车型");
            return;
        }
        if (KeyUtil.isEmpty(truckLength)) {
            toast("请选择车长");
            return;
        }
        if (KeyUtil.isEmpty(truckWeight)) {
            toast("请输入载重");
            return;
        }

        List<File> files = new ArrayList<>();
        // The agreement box is checked last, after all field checks have passed.
        if (!cbAgreeLause.isChecked()) {
            toast("请确认协议");
            return;
        }
        String driverLengthKey = this.truckModel.getKey();

        // Text values go as request bodies. Each photo slot adds a named file part only when its
        // URI is set and passes null otherwise. The arguments are positional, so their order must
        // follow the presenter's driverCertified parameters.
        getPresenter().driverCertified(RequestParameter.getRequestBody(contractName),
                RequestParameter.getRequestBody(contractPhone),
                RequestParameter.getRequestBody(idcardNum),
                idCardZUri == null ? null :  RequestParameter.getFilePart("positiveIdCard", idCardZUri.getPath()),
                RequestParameter.getRequestBody(jobsCertificate),
                idCardFUri == null ? null :  RequestParameter.getFilePart("backIdCard", idCardFUri.getPath()),
                jobsUri == null ? null :  RequestParameter.getFilePart("qualCerPhoto", jobsUri.getPath()),
                driverFUri == null ? null :  RequestParameter.getFilePart("qrivingLicPhoto", driverFUri.getPath()),
                RequestParameter.getRequestBody(holderName),
                RequestParameter.getRequestBody(truckCarNum),
                travelFUri == null ? null :  RequestParameter.getFilePart("carQrivingLicPhoto", travelFUri.getPath()),
                transportUri == null ? null :  RequestParameter.getFilePart("roadTraCerLic", transportUri.getPath()),
                RequestParameter.getRequestBody(roadOpenLicense),
                RequestParameter.getRequestBody(roadTransportNum),
                RequestParameter.getRequestBody(truckTrailerCarNum),
                RequestParameter.getRequestBody(this.truckModel.getKey()),
                RequestParameter.getRequestBody(this.truckLength.getKey()),
                RequestParameter.getRequestBody(truckWeight),
                RequestParameter.getRequestBody(truckBrandModel.getKey()),
                truckUri1 == null ? null :  RequestParameter.getFilePart("CarPhoto", truckUri1.getPath()),
                truckUri2 == null ? null :  RequestParameter.getFilePart("CarPhoto1", truckUri2.getPath()),
                RequestParameter.getRequestBody(SPUtils.getInstance().getString("user_id")),
                2002);
    }

    @Override
    protected int getLayoutId() {
        // The same layout that initData inflates a second time.
        return R.layout.act_verify_driver;
    }

    @Override
    public void showLoadingDialog() {
        // Uses a fixed waiting message for every request the presenter shows progress for.
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucDriverVerify(String msg) {
        toast("认证资料提交完成");
        setResult(-1);
        finish();
    }

    @Override
    public void sucGetDriverBVerifyDetInfo(DriverPubVO driverPubVO) {
        etContractName.setText(driverPubVO.getEmpName());
        etTruckCarNum.setText(driverPubVO.getLicPlateNum());
        etIdcardNum.setText(driverPubVO.getDirIdCard());
        tvCarBrandModel.setText(driverPubVO.getLicenseplatetypecode());
        etTruckCarNum.setText(driverPubVO.getLicPlateNum());
        tvTruckModel.setText(driverPubVO.getVehicleclassificationcode());
        tvTruckLength.setText(driverPubVO.getCarLength());
        etTruckWeight.setText(driverPubVO.getCarLoad());
        etContractPhone.setText(driverPubVO.getPhone());
        String carPhoto = driverPubVO.getCarPhoto();

        String vehicleCode = driverPubVO.getVehicleCode();// 车类型code

        // The label shows the classification code while the bean key holds the vehicle code, so
        // the displayed text and the sent key can differ.
        truckModel = new CommonParameters.BeanListBean();
        truckModel.setKey(driverPubVO.getVehicleCode());
        truckLength = new CommonParameters.BeanListBean();
        truckLength.setKey(driverPubVO.getCarLengthCode());
        truckBrandModel = new CommonParameters.BeanListBean();
        truckBrandModel.setKey(driverPubVO.getLicenseCode());

        // A null or empty photo field loads nothing, and the truck tiles keep their placeholders.
        if (carPhoto == null || "".equals(carPhoto)){
        }else {
            // substring over the full length gives back the same content.
            String str = carPhoto.substring(0, carPhoto.length());
            String[] strings = null;
            // A comma-separated value is split, so "a.jpg,b.jpg" gives two names; without a comma
            // the whole string is one name.
            if (str.contains(",")){
                strings = str.split(",");
            }else {
                strings = new String[]{str};
            }

            if (strings.length == 1){
                // One name fills the first truck tile. With two or more, the first two fill both
                // tiles and any further names are ignored.
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + strings[0]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
            }else if (strings.length > 1){
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + strings[0]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + strings[1]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto2);
            }
        }
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }
}
