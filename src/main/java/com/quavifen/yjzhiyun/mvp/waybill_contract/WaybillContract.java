package com.quavifen.yjzhiyun.mvp.waybill_contract;

import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

/**
 * List queries report through sucWaybillDriver, sucWaybillOwner or Fail. Single-waybill actions
 * report through sucEvent or failEvent, keyed by reqCode.
 */
public interface WaybillContract {


    // 定义View必须实现的接口
    interface WaybillView extends IView {

        /**
         * Carries isRefreshing so the view can end a running refresh when a list query fails.
         */
        void Fail(String mes, int reqCode, boolean isRefreshing);

        void sucEvent(String mes, int reqCode);

        void failEvent(String mes, int reqCode);

        void sucWaybillDriver(ArrayList<WayBillDet> wayBills, boolean isRefreshing);

        void sucWaybillOwner(ArrayList<WayBillDet> wayBills, boolean isRefreshing);

        /**
         * The presenter only calls this with true, and only when a query is a refresh; the view
         * must reset it itself.
         */
        void startRefresh(boolean isRefreshing);
    }

    /**
     * pageNum and pageSize are strings and are passed through unchanged.
     */
    interface WaybillPresent extends IPresenter<WaybillView> {

        /**
         * 根据货主查询运单
         *
         * @param userId
         * @param token
         * @param type
         * @param reqCode
         * @param pageNum
         * @param pageSize
         * @param isRefreshing
         */
        void findWaybillByOwner(String userId, String token, String type, int reqCode, String pageNum, String pageSize, boolean isRefreshing);

        /**
         * 司机查询运单
         *
         * @param userId
         * @param token
         * @param type
         * @param reqCode
         * @param pageNum
         * @param pageSize
         * @param isRefreshing
         */
        void findWaybillByDriver(String userId, String token, String type, int reqCode, String pageNum, String pageSize, boolean isRefreshing);

        /**
         * 运单取消
         *
         * @param waybillId
         * @param userId
         * @param reqCode
         */
        void waybillCancel(String waybillId, String userId, int reqCode);

        /**
         * 司机确认装车
         *
         * @param mWaybillId
         * @param deriverId
         * @param reqCode
         */
        void confrimLoadTruckDriver(String mWaybillId, String deriverId, int reqCode);

        /**
         * 货主确认装车
         *
         * @param mWaybillId
         * @param ownerId
         * @param driverId
         * @param reqCode
         */
        void confrimLoadTruckOnwer(String mWaybillId, String ownerId, String driverId, int reqCode);

        /**
         * 司机确认收货
         *
         * @param mWaybillId
         * @param deriverId
         * @param reqCode
         */
        void confrimAcceptDriver(String mWaybillId, String deriverId, int reqCode);

        /**
         * 货主确认收货
         *
         * @param mWaybillId
         * @param ownerId
         * @param deriverId
         * @param pageNum
         * @param pageSize
         * @param reqCode
         */
        void confrimAcceptOwner(String mWaybillId, String ownerId, String deriverId, String pageNum, String pageSize, int reqCode);
    }
}
