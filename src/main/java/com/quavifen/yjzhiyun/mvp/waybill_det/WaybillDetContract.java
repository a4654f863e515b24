package com.quavifen.yjzhiyun.mvp.waybill_det;

import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

/**
 * Each request carries a reqCode that comes back in sucEvent or failEvent, so one screen can tell
 * which action a result belongs to.
 */
public interface WaybillDetContract {
    interface WaybillDetView extends IView{
        void sucWayBillDet(WayBillDet wayBillDet);
        void sucEvent(String message, int reqCode);
        void failEvent(String message, int reqCode);
    }

    interface WaybillDetPresent extends IPresenter<WaybillDetView>{
        void queryWayBillDet(String waybill_id, int reqCode);
        void WaybillDetCancel(String driverid, String waybill_id, int reqCode);
        void confrimLoadTruckDriver(String driverid, String waybill_id, int reqCode);
        void confrimLoadTruckOnwer(String driverid, String ownerid, String waybill_id, int reqCode);
        void confrimAcceptDriver(String driverid, String waybill_id, int reqCode);
        void confrimAcceptOwner(String driverid, String ownerid, String waybill_id, String lat, String lng, int reqCode);
    }
}
