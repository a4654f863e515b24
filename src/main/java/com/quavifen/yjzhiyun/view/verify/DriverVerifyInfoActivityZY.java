/*
 * Shows one driver's verification details on a read-only screen. onLoadPresenter supplies the
 * presenter. initData labels the account type from a stored role code and asks the presenter for
 * the details of the stored user id. The result arrives in sucDriverInfo, which fills the text
 * fields, loads each certificate and vehicle photo with Glide from the image base URL plus a
 * relative path, and makes the image views open a preview activity. Loading and failure states
 * come back through showLoadingDialog, hideLoadingDialog and Fail. initData also builds a picture
 * popup that dims the window while it is shown, and its dismiss listener restores full opacity.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.mvp.driver_info.DriverInfoContract;
import com.quavifen.yjzhiyun.mvp.driver_info.DriverInfoModel;
import com.quavifen.yjzhiyun.mvp.driver_info.DriverInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.dialog.ApplyVerifyDialog;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;

public class DriverVerifyInfoActivityZY extends ZYBaseRActivity<DriverInfoContract.DriverInfoPresent> implements DriverInfoContract.DriverInfoView {
    /**
     * Each bound field below is assigned by DriverVerifyInfoActivityZY_ViewBinding, so it must
     * stay non-private, and its ID must exist in the layout returned by getLayoutId.
     */
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_user_avator)
    ImageView tvUserAvator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_verify_name)
    TextView tvVerifyName;
    @BindView(R.id.tv_verify_phone)
    TextView tvVerifyPhone;
    @BindView(R.id.tv_verify_idcard_num)
    TextView tvVerifyIdcardNum;
    @BindView(R.id.tv_job_certificate)
    TextView tvJobCertificate;
    @BindView(R.id.iv_job_certificate)
    ImageView ivJobCertificate;
    @BindView(R.id.iv_driver_certificate)
    ImageView ivDriverCertificate;
    @BindView(R.id.tv_holder)
    TextView tvHolder;
    @BindView(R.id.tv_holder_idcard_num)
    TextView tvHolderIdcardNum;
    @BindView(R.id.tv_truck_carNum)
    TextView tvTruckCarNum;
    @BindView(R.id.iv_travel_certificate)
    ImageView ivTravelCertificate;
    @BindView(R.id.iv_transport_certificate)
    ImageView ivTransportCertificate;
    @BindView(R.id.tv_road_bus_certificate)
    TextView tvRoadBusCertificate;
    @BindView(R.id.tv_road_transport_certificate)
    TextView tvRoadTransportCertificate;
    @BindView(R.id.tv_truck_certificate)
    TextView tvTruckCertificate;
    @BindView(R.id.tv_truck_model)
    TextView tvTruckModel;
    @BindView(R.id.tv_truck_length)
    TextView tvTruckLength;
    @BindView(R.id.tv_truck_weight)
    TextView tvTruckWeight;
    @BindView(R.id.iv_truck_photo1)
    ImageView ivTruckPhoto1;
    @BindView(R.id.iv_truck_photo2)
    ImageView ivTruckPhoto2;
    /**
     * The image view inside the popup layout; initData sets it and showBigPic gives it a bitmap.
     */
    private ImageView pic;//图片的布局
    /**
     * Sized in initData to 80% of the display width and 50% of its height.
     */
    private PopupWindow popupWindow;//弹出框

    private View currean_View;
    private ApplyVerifyDialog applyVerifyDialog;

    @Override
    protected DriverInfoContract.DriverInfoPresent onLoadPresenter() {
        // Builds a new presenter over a new model each time the base class asks for one.
        return new DriverInfoPresent(new DriverInfoModel());
    }
    @Override
    protected void initData() {
        // The role code is read from shared preferences. Codes other than 02, 03 and 04 leave the
        // label unchanged here, and 01 gets its label only in sucDriverInfo.
        String user_role_Type = SPUtils.getInstance().getString("user_role_type");
        switch (user_role_Type) {
            case "02"://发货方
                tvAccountType.setText("货主");
                break;
            case "03"://承运方
                tvAccountType.setText("司机");
                break;
            case "04":
                tvAccountType.setText("物流企业");
                break;
        }
        // The details come back to this view through the DriverInfoView callbacks sucDriverInfo
        // and Fail.
        getPresenter().driverVerifyDetInfo(SPUtils.getInstance().getString("user_id"));

        currean_View = getLayoutInflater().inflate(R.layout.act_verify_driver, null);
        View mView = getLayoutInflater().inflate(R.layout.pop_pic, null);
        pic = mView.findViewById(R.id.iv_show_pic);// 这是pic 弹出的图片
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The sizes are in pixels. For example, a 1080 x 1920 display gives an 864 x 960 popup in
        // the next step.
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        popupWindow = new PopupWindow(mView, (int) (screenWidth * 0.8), (int) (screenHeight * 0.5));
        // Because the popup is focusable and touchable outside, a tap outside it or the back key
        // dismisses it, and each dismissal runs PopupWindowDismissListener.
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸

        popupWindow.setOnDismissListener(new PopupWindowDismissListener());
        // A tap on the enlarged picture also dismisses the popup and so restores the background.
        pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void BackgroudAlpha(float bgAlpha) {
        // Changing alpha in the window attributes fades the whole activity window, and it takes
        // effect only once the attributes are set back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    @Override
    protected void initListener() {
        tvTitle.setText("司机认证信息");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("客服");

        // The activity itself is the listener. otherViewClick below branches on these same two
        // IDs.
        tvTitleRight.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);

    }

    @Override
    protected void otherViewClick(View v) {
        // Clicks on any other ID do nothing.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right://客服
                Intent intent = new Intent();
                intent.setClass(this, ClientServiceActivityZY.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucDriverInfo(DriverInfo driverInfo) {
        tvUserName.setText(driverInfo.getEmpName());
        driverInfo.getPhoneNum();
        //账户类型
        String user_role_Type = SPUtils.getInstance().getString("user_role_type");
        // Unlike initData, this switch also labels role 01, so after a successful load the label
        // covers codes 01 to 04.
        switch (user_role_Type) {
            case "01":
                tvAccountType.setText("无车承运人");
                break;
            case "02"://发货方
                tvAccountType.setText("货主");
                break;
            case "03"://承运方
                tvAccountType.setText("司机");
                break;
            case "04":
                tvAccountType.setText("物流企业");
                break;
        }
        tvVerifyName.setText(driverInfo.getName());
        tvVerifyPhone.setText(driverInfo.getPhone());
        tvVerifyIdcardNum.setText(driverInfo.getDirIdCard());
        tvJobCertificate.setText(driverInfo.getQualCerNum());
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + driverInfo.getQualCerPhoto())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivJobCertificate);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + driverInfo.getHeadPicture())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(tvUserAvator);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + driverInfo.getQrivingLicPhoto())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivDriverCertificate);
        tvHolder.setText(driverInfo.getCarUser());
        tvHolderIdcardNum.setText(driverInfo.getOwnerIdNum());
        tvTruckCarNum.setText(driverInfo.getLicPlateNum());
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + driverInfo.getCarQrivingLicPhoto())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTravelCertificate);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + driverInfo.getRoadTraCerLic())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTransportCertificate);
        tvRoadBusCertificate.setText(driverInfo.getRoadTraBuLicNum());
        tvRoadTransportCertificate.setText(driverInfo.getRoadTraCerNum());
        tvTruckCertificate.setText(driverInfo.getTrailerRegistrationNum());
        tvTruckModel.setText(driverInfo.getVehicleclassificationcode());
        tvTruckLength.setText(driverInfo.getCarLength());
        tvTruckWeight.setText(driverInfo.getCarLoad());
        // The vehicle photos are a comma-separated list of relative paths, and at most the first
        // two are shown. For example, "a.jpg,b.jpg,c.jpg" loads a.jpg and b.jpg, and c.jpg is
        // ignored.
        String carimgs = driverInfo.getCarPhoto();//车俩照片
        // A null or empty value hides both photo views.
        if (carimgs == null || "".equals(carimgs)) {
            ivTruckPhoto1.setVisibility(View.GONE);
            ivTruckPhoto2.setVisibility(View.GONE);
        } else {
            String imgesUrl = carimgs.substring(0, carimgs.length());
            String imgs[];
            // A value without a comma becomes a one-element array. A value made only of commas
            // splits to an empty array, which is treated like no names.
            if (imgesUrl.contains(",")) {
                imgs = imgesUrl.split(",");
            } else {
                imgs = new String[]{imgesUrl};
            }
            if (imgs.length == 0) {
                ivTruckPhoto1.setVisibility(View.GONE);
                ivTruckPhoto2.setVisibility(View.GONE);
            } else if (imgs.length == 1) {
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + imgs[0])
                        .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
            } else {
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + imgs[0])
                        .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
                Glide.with(this).load(UrlHelper.BASE_IMG_URL + imgs[1])
                        .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto2);
            }


        }
        // On a click, the listener stores the drawable currently shown in the shared static
        // ImageUtils.mShowBitmap. It then opens LookBitMapActivity with the full URL under
        // "bitmapUri", so the preview can use either one.
        View.OnClickListener imageClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URL stays empty for any view not listed below.
                String imageUrl = "";
                switch (v.getId()) {
                    case R.id.iv_job_certificate://资格证
                        ImageUtils.mShowBitmap = ivJobCertificate.getDrawable();

                        imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getQualCerPhoto();
                        break;
                    case R.id.iv_driver_certificate://司机
                        ImageUtils.mShowBitmap = ivDriverCertificate.getDrawable();

                        imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getQrivingLicPhoto();
                        break;
                    case R.id.iv_transport_certificate://道路运输
                        ImageUtils.mShowBitmap = ivTransportCertificate.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getRoadTraCerLic();
                        break;
                    case R.id.iv_travel_certificate://行驶证
                        ImageUtils.mShowBitmap = ivTravelCertificate.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getCarQrivingLicPhoto();
                        break;
                    case R.id.iv_truck_photo1://车辆1
                        ImageUtils.mShowBitmap = ivTruckPhoto1.getDrawable();
                        // The raw value is split again here. For example, "a.jpg" splits into one
                        // element, so a click on photo 2 passes an empty URL.
                        if (driverInfo.getCarPhoto().split(",").length > 0) {
                            imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getCarPhoto().split(",")[0];
                        }

                        break;
                    case R.id.iv_truck_photo2://车辆2
                        ImageUtils.mShowBitmap = ivTruckPhoto2.getDrawable();
                        if (driverInfo.getCarPhoto().split(",").length > 1) {
                            imageUrl = UrlHelper.BASE_IMG_URL + driverInfo.getCarPhoto().split(",")[1];
                        }

                        break;
                }
                Log.i("ImagePreview", "imageUrl" + imageUrl);
                Intent intent = new Intent(DriverVerifyInfoActivityZY.this, LookBitMapActivity.class);
                intent.putExtra("bitmapUri", imageUrl);
                startActivity(intent);

            }
        };
        // The same listener is attached again on each successful load, replacing the previous one,
        // so clicks always use the newest driverInfo.
        ivJobCertificate.setOnClickListener(imageClickListener);
        ivDriverCertificate.setOnClickListener(imageClickListener);
        ivTravelCertificate.setOnClickListener(imageClickListener);
        ivTransportCertificate.setOnClickListener(imageClickListener);
        ivTruckPhoto1.setOnClickListener(imageClickListener);
        ivTruckPhoto2.setOnClickListener(imageClickListener);

    }

    /**
     * Type 0 decodes the full bitmap, and types 1 to 5 decode it scaled to an 800 x 800 limit. Any
     * other type leaves the bitmap null, so the popup keeps its previous picture. The popup is
     * then centred over the decor view with a 40-pixel y offset, and the window is dimmed to half
     * opacity.
     */
    private void showBigPic(int type, String pic_url) {//显示大图

        // 这是弹出的图片设置Bitmap
        Bitmap bitmap = null;
        switch (type) {
            case 0:
                bitmap = ImageUtils.getBitmap(pic_url);
                break;
            case 1:
                bitmap = ImageUtils.getSmallBitmapSize(pic_url, 800, 800);
                break;
            case 2:
                bitmap = ImageUtils.getSmallBitmapSize(pic_url, 800, 800);
                break;
            case 3:
                bitmap = ImageUtils.getSmallBitmapSize(pic_url, 800, 800);
                break;


            case 4:
                bitmap = ImageUtils.getSmallBitmapSize(pic_url, 800, 800);
                break;
            case 5:
                bitmap = ImageUtils.getSmallBitmapSize(pic_url, 800, 800);
                break;
        }
        if (bitmap != null) {
            pic.setImageBitmap(bitmap);

        }

        // 显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 40);
        BackgroudAlpha(0.5f);//0.0-1.0
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Undoes the 0.5 dimming set in showBigPic, whichever way the popup was dismissed.
     */
    class PopupWindowDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置屏幕背景透明度，去除阴影效果
            BackgroudAlpha(1.0f);//0.0-1.0
        }

    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's failure message as a toast.
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        // The layout for this screen. It must contain every view ID that the binding class looks
        // up.
        return R.layout.act_verify_driver_info;
    }
}
