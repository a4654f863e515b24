/*
 * Collects a freight-supply listing on one form screen and submits it through the presenter.
 * Tapping a row opens a picker screen for the start, the end, the goods type, the truck model or
 * the truck length. onActivityResult stores each returned object and shows its text, and choosing
 * addresses also fetches a road distance into the mileage field. The submit click checks the
 * texts, converts the numbers and hands the stored ids and keys to the presenter. The view
 * callbacks sucPublishSupy and Fail handle the outcome; on success the form values go to the
 * success screen and this one finishes.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.mvp.publish_supply.PublishSupyContract;
import com.quavifen.yjzhiyun.mvp.publish_supply.PublishSupyModel;
import com.quavifen.yjzhiyun.mvp.publish_supply.PublishSupyPresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.LngLat;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;
import com.quavifen.yjzhiyun.widget.pickerview.TimePickerDialog;
import com.quavifen.yjzhiyun.widget.pickerview.data.Type;
import com.quavifen.yjzhiyun.widget.pickerview.listener.OnDateSetListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PublishSupplyActivityZY extends ZYBaseRActivity<PublishSupyContract.PublishSupyPresent> implements OnDateSetListener, PublishSupyContract.PublishSupyView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_start_pos)
    TextView tvStartPos;
    @BindView(R.id.ll_start_pos)
    LinearLayout llStartPos;
    @BindView(R.id.tv_end_pos)
    TextView tvEndPos;
    @BindView(R.id.ll_end_pos)
    LinearLayout llEndPos;
    @BindView(R.id.tv_count_distance)
    TextView tvCountDistance;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.et_goods_weight)
    EditText etGoodsWeight;
    @BindView(R.id.et_goods_volume)
    EditText etGoodsVolume;
    @BindView(R.id.et_goods_amount)
    EditText etGoodsAmount;
    @BindView(R.id.et_goods_unitPrice)
    EditText etGoodsUnitPrice;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.ll_goods_carModel)
    LinearLayout llGoodsCarModel;
    @BindView(R.id.tv_car_length)
    TextView tvCarLength;
    @BindView(R.id.ll_goods_carLength)
    LinearLayout llGoodsCarLength;
    @BindView(R.id.tv_car_time)
    TextView tvCarTime;
    @BindView(R.id.ll_goods_carTime)
    LinearLayout llGoodsCarTime;
    @BindView(R.id.et_goods_beizhu)
    EditText etGoodsBeizhu;
    @BindView(R.id.tv_post_right)
    TextView tvPostRight;

    /**
     * Request codes for the picker screens. onActivityResult tells the results apart only by
     * these, so each must stay distinct (0x65 to 0x69 are 101 to 105).
     */
    private static final int REQ_CAR_MODEL = 0x65;
    private static final int REQ_CAR_lENGTH = 0x66;
    private static final int REQ_GOODS_TYPE = 0x67;
    /**
     * Selected start and end address beans, whose ids are submitted. A non-null startPos is what
     * lets the end picker open.
     */
    AddressBean.BeanListBean startPos,endPos;
    private static final int REQ_START_POS = 0x68;
    private static final int REQ_END_POS = 0x69;
    /**
     * Coordinates parsed from the address picker results. Only the start longitude has a default;
     * the others stay null until their address is chosen, and requestDistance turns them back into
     * text.
     */
    private Double stratlongitude=0.0,stratendlatitude,endlongitude,endlatitude;
    private AMap aMap;
    /**
     * disTance holds the last distance text from the service; sourceId stores the id passed to
     * sucPublishSupy.
     */
    private String disTance,sourceId;
    /**
     * Picker results: getValue is what the text views show, and getKey is what publishSupply
     * submits.
     */
    private CommonParameters.BeanListBean  truckModel,truckLength,supplyModel;
    /**
     * Built once in initData and reused by every showSelectTime call.
     */
    TimePickerDialog mDialogAll;

    @Override
    protected PublishSupyContract.PublishSupyPresent onLoadPresenter() {
        return new PublishSupyPresent(new PublishSupyModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_supply;
    }

    @Override
    protected void initData() {
        // The picker allows 315360000000 ms (3650 days) either side of the moment it is built and
        // starts at now. It shows year through minute and delivers the chosen time to onDateSet
        // through setCallBack(this).
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("装车时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 315360000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.color_white))
                .setToolBarTextColor(getResources().getColor(R.color.black_text))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.black_text))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.green))
                .setWheelItemTextSize(16)
                .build();
    }

    @Override
    protected void initListener() {
        tvTitle.setText("发布货源");
        // Every clickable row and the submit text use this activity as their listener, and
        // otherViewClick below tells them apart by view id.
        ivBtnBack.setOnClickListener(this);
        llStartPos.setOnClickListener(this);
        llEndPos.setOnClickListener(this);
        llGoodsType.setOnClickListener(this);
        llGoodsCarModel.setOnClickListener(this);
        llGoodsCarLength.setOnClickListener(this);
        llGoodsCarTime.setOnClickListener(this);
        tvPostRight.setOnClickListener(this);

    }

    @Override
    protected void otherViewClick(View v) {
        // A new Intent is made per click, and only the branch that starts a screen fills it.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_start_pos:
                intent.putExtra("address_type","01");
                intent.setClass(this, SelectAddActivityZY.class);
                startActivityForResult(intent,REQ_START_POS);
                break;
            case R.id.ll_end_pos:
                // The end picker is refused until a start is chosen, because the end result reuses
                // the start coordinates for the route and distance request.
                if(startPos==null){
                    toast("请选择起始地");
                    return;
                }
                intent.putExtra("address_type","02");
                intent.setClass(this, SelectAddActivityZY.class);
                startActivityForResult(intent,REQ_END_POS);
                break;
            case R.id.ll_goods_type:
                // select_type 0, 1 and 2 must match the suffix onActivityResult uses to read
                // select_type_result_0, _1 and _2.
                intent.putExtra("select_type",0);
                intent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent,REQ_GOODS_TYPE);
                break;
            case R.id.ll_goods_carModel:
                intent.putExtra("select_type",1);
                intent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent,REQ_CAR_MODEL);
                break;
            case R.id.ll_goods_carLength:
                intent.putExtra("select_type",2);
                intent.setClass(this, SelectTypeActivityZY.class);
                startActivityForResult(intent,REQ_CAR_lENGTH);
                break;
            case R.id.ll_goods_carTime:
                showSelectTime();
                break;
            case R.id.tv_post_right:
                // Number text that does not parse, such as ".", is refused with a toast.
                try {
                    // 3001 is handed unchanged to the presenter as clickType.
                    publishSupply(3001);
                } catch (NumberFormatException e) {
                    toast("请输入正确的数字");
                }
                break;
        }
    }
    /**
     * Reads every field first, then stops at the first missing required one with a toast. The
     * order is start, end, mileage, name, goods type, weight, truck model, truck length, loading
     * time. Volume, count, unit price and note may be blank, and the user id comes from SPUtils.
     */
    private void publishSupply(int clickType){
        String startAddress=tvStartPos.getText().toString().trim();
        String endAddress=tvEndPos.getText().toString().trim();
        String mileage= tvCountDistance.getText().toString().trim();
        String commodityName=etGoodsName.getText().toString().trim();
        String demandVehicle= etGoodsWeight.getText().toString().trim();
        // A blank optional field becomes "0", so Double.valueOf below receives number text for it
        // unless the user typed text that does not parse, such as ".".
        String goodsVolume=!KeyUtil.isEmpty(etGoodsVolume.getText().toString().trim())?etGoodsVolume.getText().toString().trim():"0";
        String goodsNum=!KeyUtil.isEmpty(etGoodsAmount.getText().toString().trim())?etGoodsAmount.getText().toString().trim():"0";
        String freightUnitPrice= !KeyUtil.isEmpty(etGoodsUnitPrice.getText().toString().trim())?etGoodsUnitPrice.getText().toString().trim():"0";
        String demandModels=tvCarModel.getText().toString().trim();
        String demandVehicleLength=tvCarLength.getText().toString().trim();
        String loadingTime=tvCarTime.getText().toString().trim();
        String note=etGoodsBeizhu.getText().toString().trim();
        String saasUserId=SPUtils.getInstance().getString("user_id");
        String goodsType=tvGoodsType.getText().toString().trim();
        if(KeyUtil.isEmpty(startAddress)){
            toast("请选择起始地");
            return;
        }
        if(KeyUtil.isEmpty(endAddress)){
            toast("请选择目的地");
            return;
        }
        if(KeyUtil.isEmpty(mileage)){
            toast("请填写估算里程");
            return;
        }
        if(KeyUtil.isEmpty(commodityName)){
            toast("请填写货物名称");
            return;
        }
        if(KeyUtil.isEmpty(goodsType)){
            toast("请选择货物类型");
            return;
        }
        if(KeyUtil.isEmpty(demandVehicle)){
            toast("请填写货物重量");
            return;
        }
        if(KeyUtil.isEmpty(demandModels)){
            toast("请选择车型");
            return;
        }
        if(KeyUtil.isEmpty(demandVehicleLength)){
            toast("请选择车长");
            return;
        }
        if(KeyUtil.isEmpty(loadingTime)){
            toast("请选择装车时间");
            return;
        }
        // The non-empty text checks are the only guard before startPos, endPos, truckModel,
        // truckLength and supplyModel are dereferenced. Each of these is set in onActivityResult
        // together with its text view. Mileage and weight go through Double.valueOf; text that is
        // not a number throws NumberFormatException, which the click handler turns into a toast.
        getPresenter().publishSupply(startPos.getId(),endPos.getId(),Double.valueOf(mileage),commodityName
        ,Double.valueOf(demandVehicle),Double.valueOf(goodsVolume),Double.valueOf(goodsNum),Double.valueOf(freightUnitPrice),
                truckModel.getKey(),truckLength.getKey(),loadingTime,note,saasUserId,supplyModel.getKey(),clickType);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the earlier choice and its text
        // unchanged.
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode) {
                case REQ_CAR_MODEL:
                    // The extra key suffix 1 matches the select_type sent for the truck model; 2
                    // and 0 below match truck length and goods type the same way.
                    truckModel=data.getParcelableExtra("select_type_result_"+1);
                    tvCarModel.setText(truckModel.getValue());
                    break;
                case REQ_CAR_lENGTH:
                    truckLength=data.getParcelableExtra("select_type_result_"+2);
                    tvCarLength.setText(truckLength.getValue());
                    break;
                case REQ_GOODS_TYPE:
                    supplyModel=data.getParcelableExtra("select_type_result_"+0);
                    tvGoodsType.setText(supplyModel.getValue());
                    break;
                case REQ_START_POS:
                    tvStartPos.setText(data.getStringExtra("select_add_result_det"));
                    startPos=data.getParcelableExtra("select_add_result");
                    // Coordinates arrive as strings. For example "116.4" becomes 116.4, which
                    // requestDistance later turns back into "116.4".
                    stratlongitude=Double.valueOf(data.getStringExtra("longitude"));
                    stratendlatitude=Double.valueOf(data.getStringExtra("latitude"));
                    if(endPos!=null){
                        // Clearing the mileage makes the submit check refuse until the new
                        // distance arrives, so a distance for the previous start is not submitted.
                        tvCountDistance.setText("");
                        requestDistance();
                    }
                    break;
                // The distance is requested here, and again when a new start is chosen after the
                // end.
                case REQ_END_POS:
                    tvEndPos.setText(data.getStringExtra("select_add_result_det"));
                    endPos=data.getParcelableExtra("select_add_result");
                    endlongitude=Double.valueOf(data.getStringExtra("longitude"));
                    endlatitude=Double.valueOf(data.getStringExtra("latitude"));
                    // LatLonPoint takes latitude first, then longitude.
                    LatLonPoint latLonPoint=new LatLonPoint(stratendlatitude,stratlongitude);
                    LatLonPoint latLonPoint1=new LatLonPoint(endlatitude,endlongitude);
                    RouteSearch routeSearch = new RouteSearch(this);
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            latLonPoint, latLonPoint1);
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    routeSearch.calculateDriveRouteAsyn(query);
                    Log.i("hhhh",tvEndPos+","+endPos+","+endlongitude+","+endlatitude);
                    requestDistance();
                    break;
            }

        }
    }

    /**
     * 显示时间选择器
     */
    private void showSelectTime(){
        // The dialog is shown as a fragment under the tag "all"; the chosen time comes back
        // through onDateSet.
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * The service takes a "longitude,latitude" string for each end. Its "distance" value fills
     * tvCountDistance, which publishSupply later submits as mileage. Until the reply arrives, that
     * field keeps the text it had.
     */
    private void requestDistance(){
        // Each end becomes "longitude,latitude", for example "116.4,39.9". The request runs on the
        // IO scheduler and is observed on the main thread, so the text view is updated on the UI
        // thread.
        Http.getHttpService().getDistance(stratlongitude.toString()+","+stratendlatitude.toString(),endlongitude.toString()+","+endlatitude.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, String>>() {
                    @Override
                    protected void onSuccees(Map<String, String> objectBaseHttpBean) throws Exception {
                        // The map's "distance" entry is kept and shown as the text it arrives in.
                        disTance=objectBaseHttpBean.get("distance");
                        tvCountDistance.setText(disTance);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // On failure only the message is shown, and the mileage field keeps its
                        // text, which is blank if the start was just changed.
                        toast(msg);
                    }
                });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Converts the picked milliseconds with the shared formatter sf.
        String text = getDateToString(millseconds);
        tvCarTime.setText(text);
    }
    /**
     * Shared by getDateToString. The pattern gives date then time in 24-hour form, 19 characters,
     * in the device's default time zone.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    @Override
    public void showLoadingDialog() {
        // Shows the base class's loading dialog with a fixed message.
        showLoadingDialog("请稍后");

    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucPublishSupy(String sourceId,String msg,String title) {

        Log.i("hhhh","sucPublishSupy sourceId:"+sourceId);
        this.sourceId=sourceId;
        Intent intent = new Intent();
        intent.putExtra("startAddress", tvStartPos.getText().toString().trim());
        intent.putExtra("endAddress", tvEndPos.getText().toString().trim());
        intent.putExtra("mileage", tvCountDistance.getText().toString().trim());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The release time is now, formatted with the same pattern as the loading time.
        String render = sf.format(new Date(System.currentTimeMillis()));
        intent.putExtra("releasetime",render);
        intent.putExtra("commodityName",etGoodsName.getText().toString().trim());
        intent.putExtra("demandVehicle",etGoodsWeight.getText().toString().trim());
        // Blank optional fields are forwarded as "0", the same defaults publishSupply submitted.
        intent.putExtra("goodsVolume",!KeyUtil.isEmpty(etGoodsVolume.getText().toString().trim())?etGoodsVolume.getText().toString().trim():"0");
        intent.putExtra("goodsNum",!KeyUtil.isEmpty(etGoodsAmount.getText().toString().trim())?etGoodsAmount.getText().toString().trim():"0");
        intent.putExtra("freightUnitPrice",!KeyUtil.isEmpty(etGoodsUnitPrice.getText().toString().trim())?etGoodsUnitPrice.getText().toString().trim():"0");
        intent.putExtra("goodsType",tvGoodsType.getText().toString().trim());
        intent.putExtra("demandModels",tvCarModel.getText().toString().trim());
        intent.putExtra("demandVehicleLength",tvCarLength.getText().toString().trim());
        intent.putExtra("loadingTime",tvCarTime.getText().toString().trim());
        intent.putExtra("note",etGoodsBeizhu.getText().toString().trim());
        intent.putExtra("publish_suc_supply_id",sourceId);
        intent.putExtra("msg",msg);
        intent.putExtra("title",title);

        intent.setClass(this,PublishSucActivityZY.class);
        startActivity(intent);
        // Finishing removes the form, so going back from the success screen does not return to it.
        finish();
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }


    /**
     * 计算两个坐标点间的距离
     *
     * @param first  坐标点一
     * @param second 坐标点二
     * @return 两个坐标点间的距离（米）
     */
    public static double calculateLineDistance(LngLat first, LngLat second) {
        // Both points are required; a null point throws instead of yielding a distance.
        if (first == null || second == null) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }
        // 0.01745329251994329 is pi/180, so degrees become radians.
        double d1 = first.longitude * 0.01745329251994329;//经度1
        double d2 = first.latitude * 0.01745329251994329;//纬度1
        double d3 = second.longitude * 0.01745329251994329;//经度2
        double d4 = second.latitude * 0.01745329251994329;//纬度2

        // 两点在单位球上的直角坐标
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        // Both points lie on the unit sphere, so the chord below is between 0 and 2 and asin(chord
        // / 2) is always defined.
        p1[0] = Math.cos(d1) * Math.cos(d2);
        p1[1] = Math.cos(d2) * Math.sin(d1);
        p1[2] = Math.sin(d2);
        p2[0] = Math.cos(d3) * Math.cos(d4);
        p2[1] = Math.cos(d4) * Math.sin(d3);
        p2[2] = Math.sin(d4);

        // asin(chord / 2) is half the central angle, so multiplying by the diameter equals the
        // angle times the radius.
        double chord = Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1])
                + (p1[2] - p2[2]) * (p1[2] - p2[2]));

        // 由弦长求弧长，乘以地球直径，单位 m
        double distance = Math.asin(chord / 2.0) * 1.27420015798544E07;

        // Example: (lon 0, lat 0) and (lon 0, lat 90) give a chord of √2, asin(0.7071) = 0.7854,
        // and a distance of about 10,007,543 m.
        return distance;
    }
}
