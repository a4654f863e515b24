package com.quavifen.yjzhiyun.mvp.waybill_det;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaybillDetModel extends BaseModel {
    /**
     * Callbacks reported to by this model; they run on the Android main thread because every
     * request below observes on it.
     */
    public interface WaybillDetInfohint{
        void sucWayBillDet(WayBillDet wayBillDet);
        void sucEvent(String message, int reqCode);
        void failEvent(String message, int reqCode);
    }

    /**
     * The request runs on the RxJava io scheduler and hands the parsed WayBillDet to
     * sucWayBillDet; only a failure echoes reqCode back.
     */
    public void queryWayBillDet(String waybill_id, final int reqCode, final WaybillDetInfohint infohint){
        httpService.queryWayBillDet(waybill_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WayBillDet>() {
                    @Override
                    protected void onSuccees(WayBillDet wayBillDet) throws Exception {
                        infohint.sucWayBillDet(wayBillDet);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

    public void WaybillDetCancel(String driverid, String waybill_id, final int reqCode, final WaybillDetInfohint infohint){
        httpService.waybillCancel(driverid, waybill_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The success reply's content is not used; a fixed message is sent
                        // instead, while a failure passes on the message given to onFailure.
                        infohint.sucEvent("已取消运单", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

    /**
     * Same pattern as the cancel call: exactly one sucEvent or failEvent per request, tagged with
     * the caller's reqCode.
     */
    public void confrimLoadTruckDriver(String waybill_id, String driver_id, final int reqCode, final WaybillDetInfohint infohint){
        httpService.confrimLoadTruckDriver(waybill_id, driver_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认装车", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

    /**
     * Shares the "已确认装车" success text with the driver version, so only reqCode tells the two apart
     * on the view side.
     */
    public void confrimLoadTruckOnwer(String driver_id, String waybill_id,
                                      String owner_id, final int reqCode, final WaybillDetInfohint infohint){
        httpService.confrimLoadTruckOnwer(driver_id, waybill_id, owner_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认装车", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

    /**
     * Shares its success text with confrimAcceptOwner; reqCode separates them.
     */
    public void confrimAcceptDriver(String waybill_id, String driver_id, final int reqCode, final WaybillDetInfohint infohint){
        httpService.confrimAcceptDriver(waybill_id, driver_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认收货", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

    /**
     * lat and lng are passed to the server as given, as strings, with no range check here.
     */
    public void confrimAcceptOwner(String driver_id, String owner_id, String waybill_id,
                                   String lat, String lng, final int reqCode, final WaybillDetInfohint infohint){
        httpService.confrimAcceptOwner(driver_id, owner_id, waybill_id, lat, lng).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认收货", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message, reqCode);
                    }
                });
    }

}
