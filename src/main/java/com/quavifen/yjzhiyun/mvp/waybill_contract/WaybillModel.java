/*
 * Wraps the waybill HTTP calls: two paged queries, one for the owner list and one for the driver
 * list, and five actions that cancel a waybill or confirm loading or receipt as driver or owner.
 * Every call runs on RxJava's IO scheduler and delivers on the Android main thread to a
 * WaybillInfohint, which WaybillPresent implements. The observers capture the caller's reqCode,
 * and for the queries isRefreshing, and echo them back unchanged. The presenter and view can
 * therefore tell which request a reply belongs to, and the model keeps no state of its own.
 */
package com.quavifen.yjzhiyun.mvp.waybill_contract;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.MineWaybill;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WaybillModel extends BaseModel {
    /**
     * 根据货主查询运单
     */
    public void findWaybillByOwner(String userId, String token, String type, final int reqCode, String pageNum, String pageSize, final boolean isRefreshing, final WaybillInfohint infohint) {
        // pageNum and pageSize are sent as strings exactly as given, with no paging arithmetic
        // here. reqCode and isRefreshing are not sent to the server; they are kept only for the
        // callback, which is why they are final.
        httpService.findWaybillByOwner(userId, token, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MineWaybill>() {
                    @Override
                    protected void onSuccees(MineWaybill wayBillDetBean) throws Exception {
                        // Only the list inside MineWaybill is forwarded, and the other fields of
                        // the page object are dropped. Query failures use failInfo, which carries
                        // isRefreshing, while the action calls below use failEvent.
                        infohint.sucWaybillOwner(wayBillDetBean.getList(), isRefreshing, reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failInfo(reqCode, errorMsg, isRefreshing);
                    }
                });
    }

    /**
     * 司机查询运单
     */
    public void findWaybillByDriver(String userId, String token, String type, final int reqCode, String pageNum, String pageSize, final boolean isRefreshing, final WaybillInfohint infohint) {
        // Same flow as the owner query, but against the driver endpoint and reported through
        // sucWaybillDriver, so the presenter routes the list to the driver view method.
        httpService.findWaybillByDriver(userId, token, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MineWaybill>() {
                    @Override
                    protected void onSuccees(MineWaybill wayBillDetBean) throws Exception {
                        infohint.sucWaybillDriver(wayBillDetBean.getList(), isRefreshing, reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failInfo(reqCode, errorMsg, isRefreshing);
                    }
                });
    }

    /**
     * 运单取消
     *
     * @param wayBillId
     * @param userId
     * @param reqCode
     * @param infohint
     */
    public void waybillCancel(String wayBillId, String userId, final int reqCode, final WaybillInfohint infohint) {
        // All five action methods share one shape. The BasicBean reply is not read; success sends
        // a fixed message with reqCode to sucEvent, and failure sends the server's errorMsg with
        // reqCode to failEvent. errorCode is dropped in every case.
        httpService.waybillCancel(wayBillId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已取消运单", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failEvent(errorMsg, reqCode);
                    }
                });
    }

    /**
     * 司机确认装车
     *
     * @param mWaybillId
     * @param mDeriverId
     * @param reqCode
     * @param infohint
     */
    public void confrimLoadTruckDriver(String mWaybillId, String mDeriverId, final int reqCode, final WaybillInfohint infohint) {
        // Driver and owner loading confirmations produce the same success message, so in the
        // callback only reqCode tells them apart.
        httpService.confrimLoadTruckDriver(mWaybillId, mDeriverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认装车", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failEvent(errorMsg, reqCode);
                    }
                });
    }

    /**
     * 货主确认装车
     *
     * @param mWaybillId
     * @param mOwnerId
     * @param mDriverId
     * @param reqCode
     * @param infohint
     */
    public void confrimLoadTruckOnwer(String mWaybillId, String mOwnerId, String mDriverId, final int reqCode, final WaybillInfohint infohint) {
        // The owner variant sends the driver id as well as the owner id.
        httpService.confrimLoadTruckOnwer(mWaybillId, mOwnerId, mDriverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认装车", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failEvent(errorMsg, reqCode);
                    }
                });
    }

    /**
     * 司机确认收货
     *
     * @param mWaybillId
     * @param mDeriverId
     * @param reqCode
     * @param infohint
     */
    public void confrimAcceptDriver(String mWaybillId, String mDeriverId, final int reqCode, final WaybillInfohint infohint) {
        // The driver's receipt confirmation has the same success message as the owner's, so
        // reqCode is again the only distinguishing value.
        httpService.confrimAcceptDriver(mWaybillId, mDeriverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认收货", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failEvent(errorMsg, reqCode);
                    }
                });
    }

    /**
     * 货主确认收货
     *
     * @param mWaybillId
     * @param mOwnerId
     * @param mDeriverId
     * @param reqCode
     * @param infohint
     */
    public void confrimAcceptOwner(String mWaybillId, String mOwnerId, String mDeriverId, String pageNum, String pageSize, final int reqCode, final WaybillInfohint infohint) {
        // Besides the ids, this action forwards pageNum and pageSize to the server. The reply is
        // still treated as a plain BasicBean, and no list comes back to the caller.
        httpService.confrimAcceptOwner(mWaybillId, mOwnerId, mDeriverId, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infohint.sucEvent("已确认收货", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failEvent(errorMsg, reqCode);
                    }
                });
    }


    /**
     * P层状态回调接口
     */
    public interface WaybillInfohint {

        /**
         * Callbacks arrive on the main thread. The two list callbacks carry the page contents plus
         * the echoed isRefreshing and reqCode. failInfo reports a failed query with its
         * isRefreshing flag, and sucEvent and failEvent report the outcome of the five actions
         * with their reqCode. failInfo takes reqCode first, while failEvent takes the message
         * first.
         */
        void sucWaybillDriver(List<WayBillDet> wayBillDetIPage, boolean isRefreshing, int reqCode);

        void sucWaybillOwner(List<WayBillDet> wayBillDetIPage, boolean isRefreshing, int reqCode);

        void failInfo(int reqCode, String mes, boolean isRefreshing);

        void sucEvent(String mes, int reqCode);

        void failEvent(String mes, int reqCode);
    }
}
