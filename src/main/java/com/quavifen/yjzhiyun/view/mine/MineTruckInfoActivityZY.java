/*
 * Shows the details of one truck handed over in the launching intent: owner, plate number,
 * certificate numbers, model, length and load, plus certificate and truck photos loaded with
 * Glide. initListener reads the truck from the intent and sets the title from its audit state.
 * initData then fills every view from that same object, so it depends on initListener having run
 * first, or truckDet is still unset. The back button is the only click handled, and it closes the
 * screen.
 */
package com.quavifen.yjzhiyun.view.mine;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.utils.ImageUtils;

public class MineTruckInfoActivityZY extends ZYBaseActivity {
    /**
     * Intent extra key under which the caller must put a parcelable MineTruck.ListBean.
     */
    public static final String TRUCK_DET_VALUE="truck_det_value";
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_holder)
    TextView tvHolder;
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
     * Set from the intent in initListener and read by initData.
     */
    private MineTruck.ListBean truckDet;
    @Override
    protected void initData() {
        tvHolder.setText(truckDet.getUserName());
        tvTruckCarNum.setText(truckDet.getLicPlateNum());

        // Photo fields hold paths relative to BASE_IMG_URL, so each is prefixed before Glide loads
        // it into its view.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL+truckDet.getQrivingLicPhoto()).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTravelCertificate);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL+truckDet.getRoadTraCerLic()).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTransportCertificate);

        tvRoadBusCertificate.setText(truckDet.getRoadTraBuLicNum());
        tvRoadTransportCertificate.setText(truckDet.getRoadTraCerNum());
        tvTruckCertificate.setText(truckDet.getTrailerRegistrationNum());
        tvTruckModel.setText(truckDet.getVehicleclassificationcode());
        tvTruckLength.setText(truckDet.getCarLength());
        tvTruckWeight.setText(truckDet.getCarLoad()+"吨");

        String carPhotoStr=truckDet.getCarPhoto();
        if(carPhotoStr==null || "".equals(carPhotoStr)){
            ivTruckPhoto1.setVisibility(View.GONE);
            ivTruckPhoto2.setVisibility(View.GONE);
        }else {
            // drop the trailing separator before splitting
            carPhotoStr=carPhotoStr.substring(0,carPhotoStr.length()-1);
            // Example: "a.jpg,b.jpg," is trimmed to "a.jpg,b.jpg" and split into two entries,
            // while "a.jpg," becomes the single entry "a.jpg". Any entries past the second are
            // never shown.
            String[] carPhotoUrls=carPhotoStr.contains(",")?carPhotoStr.split(","):new String[]{carPhotoStr};
            if(carPhotoUrls.length==1){
                Glide.with(this).load(UrlHelper.BASE_IMG_URL+carPhotoUrls[0]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
                // With one photo, the second slot is hidden rather than left blank.
                ivTruckPhoto2.setVisibility(View.GONE);
            }else if(carPhotoUrls.length>1){
                Glide.with(this).load(UrlHelper.BASE_IMG_URL+carPhotoUrls[0]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto1);
                Glide.with(this).load(UrlHelper.BASE_IMG_URL+carPhotoUrls[1]).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivTruckPhoto2);
            }
        }
    }

    @Override
    protected void initListener() {
        ivBtnBack.setOnClickListener(this);
        // Callers must supply TRUCK_DET_VALUE, because the audit state is read from it on the next
        // line.
        truckDet=getIntent().getParcelableExtra(TRUCK_DET_VALUE);
        String authState=truckDet.getAuditState();
        // Audit codes 01, 02 and 03 each map to their own title label; any other code falls
        // through to the last label.
        if(authState.equals("01")){
            tvTitle.setText("已认证");
        }else if(authState.equals("02")){
            tvTitle.setText("待认证");
        }else if(authState.equals("03")){
            tvTitle.setText("未认证");
        }else{
            tvTitle.setText("认证失败");
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            // Only the back button is registered with this listener, in initListener.
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_truck_info;
    }
}
