/*
 * Holds a paged result of records: an int total plus a list of ListBean items made of ids, state
 * strings, places, contact details, money amounts and time values. It is a plain bean with getters
 * and setters only; unlike SupplyList.ListBean it has no Parcelable support, so its entries cannot
 * be written to a Parcel. Several fields are typed Object, so their runtime type depends on
 * whatever fills them, and callers must check it before use.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.List;

/**
 * total is independent of list; nothing keeps it equal to list.size(), and list is null until set.
 */
public class Test2 {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record; every field defaults to null, or 0.0 for mileage, and changes only through its
     * setter.
     */
    public static class ListBean {

        private String id;
        private String quotationId;
        private String waybillAwb;
        private String goodsSupplyId;
        private String driverId;
        private String waybillAgId;
        /**
         * Typed Object rather than a concrete type; getLargeTextId and the matching getters for
         * attachment, confirmLoadTime, confirmUnloadTime, shiComTime and cancelTime return
         * whatever was stored, so a caller needs an instanceof check or cast before using the
         * value.
         */
        private Object largeTextId;
        private String waybillState;
        private Object attachment;
        /**
         * The only numeric field; a double here, while SupplyList.ListBean keeps mileage as a
         * String.
         */
        private double mileage;
        private Object confirmLoadTime;
        private Object confirmUnloadTime;
        /**
         * A String, unlike the Object-typed time fields around it, so it can be used as text
         * without a cast.
         */
        private String affProTime;
        private Object shiComTime;
        private Object cancelTime;
        private String evaluateState;
        private String ownerId;
        /**
         * Start and end places are plain strings; no coordinates or region codes are stored,
         * unlike SupplyList.ListBean.
         */
        private String startPlace;
        private String endPlace;
        private String demandModels;
        private String demandVehicleLength;
        private String goodsType;
        /**
         * Kept as raw text; nothing here parses or checks its format.
         */
        private String loadingTime;
        private String driverPhone;
        private String ownerPhone;
        private String ownerName;
        /**
         * Money-related values are Strings, so any arithmetic needs parsing first, and a null or
         * non-numeric value would fail at that parse rather than here.
         */
        private String freightPrepaidSum;
        /**
         * The field is spelled freifhtTailedSum and its accessors repeat that spelling, so code
         * using it must use the same name.
         */
        private String freifhtTailedSum;
        private String otherExpensesSum;
        /**
         * Stored on its own; nothing here checks it against the prepaid, tailed or other sums.
         */
        private String amount;
        private String driveName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(String quotationId) {
            this.quotationId = quotationId;
        }

        public String getWaybillAwb() {
            return waybillAwb;
        }

        public void setWaybillAwb(String waybillAwb) {
            this.waybillAwb = waybillAwb;
        }

        public String getGoodsSupplyId() {
            return goodsSupplyId;
        }

        public void setGoodsSupplyId(String goodsSupplyId) {
            this.goodsSupplyId = goodsSupplyId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getWaybillAgId() {
            return waybillAgId;
        }

        public void setWaybillAgId(String waybillAgId) {
            this.waybillAgId = waybillAgId;
        }

        /**
         * Returns the stored Object as is; null until setLargeTextId is called.
         */
        public Object getLargeTextId() {
            return largeTextId;
        }

        public void setLargeTextId(Object largeTextId) {
            this.largeTextId = largeTextId;
        }

        public String getWaybillState() {
            return waybillState;
        }

        public void setWaybillState(String waybillState) {
            this.waybillState = waybillState;
        }

        public Object getAttachment() {
            return attachment;
        }

        public void setAttachment(Object attachment) {
            this.attachment = attachment;
        }

        /**
         * Returns 0.0 when never set, which cannot be told apart from a real zero value.
         */
        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public Object getConfirmLoadTime() {
            return confirmLoadTime;
        }

        /**
         * Accepts any Object, so a value of one type can later be replaced by one of a different
         * type.
         */
        public void setConfirmLoadTime(Object confirmLoadTime) {
            this.confirmLoadTime = confirmLoadTime;
        }

        public Object getConfirmUnloadTime() {
            return confirmUnloadTime;
        }

        public void setConfirmUnloadTime(Object confirmUnloadTime) {
            this.confirmUnloadTime = confirmUnloadTime;
        }

        public String getAffProTime() {
            return affProTime;
        }

        public void setAffProTime(String affProTime) {
            this.affProTime = affProTime;
        }

        public Object getShiComTime() {
            return shiComTime;
        }

        public void setShiComTime(Object shiComTime) {
            this.shiComTime = shiComTime;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getEvaluateState() {
            return evaluateState;
        }

        public void setEvaluateState(String evaluateState) {
            this.evaluateState = evaluateState;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public String getDemandModels() {
            return demandModels;
        }

        public void setDemandModels(String demandModels) {
            this.demandModels = demandModels;
        }

        public String getDemandVehicleLength() {
            return demandVehicleLength;
        }

        public void setDemandVehicleLength(String demandVehicleLength) {
            this.demandVehicleLength = demandVehicleLength;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getFreightPrepaidSum() {
            return freightPrepaidSum;
        }

        public void setFreightPrepaidSum(String freightPrepaidSum) {
            this.freightPrepaidSum = freightPrepaidSum;
        }

        public String getFreifhtTailedSum() {
            return freifhtTailedSum;
        }

        public void setFreifhtTailedSum(String freifhtTailedSum) {
            this.freifhtTailedSum = freifhtTailedSum;
        }

        public String getOtherExpensesSum() {
            return otherExpensesSum;
        }

        public void setOtherExpensesSum(String otherExpensesSum) {
            this.otherExpensesSum = otherExpensesSum;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDriveName() {
            return driveName;
        }

        public void setDriveName(String driveName) {
            this.driveName = driveName;
        }
    }
}
