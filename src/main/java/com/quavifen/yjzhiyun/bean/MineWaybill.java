/*
 * Models a page of waybill results: total is a count, and list holds WayBillDet elements. The
 * nested ListBean is a separate Parcelable record for one waybill, with identifiers, state,
 * timestamps, route, cargo, driver, vehicle, owner and fee totals. The outer list is typed to
 * WayBillDet rather than ListBean, and the outer class does not implement Parcelable. Inside
 * ListBean, writeToParcel and the Parcel constructor reached through CREATOR must walk the same 44
 * fields in the same order with matching String and double calls. A Parcel keeps no field names,
 * so one mismatch shifts every value after it.
 */
package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 我的运单
public class MineWaybill {

    /**
     * Independent of list, so setting one never updates the other, and total can differ from
     * list.size().
     */
    private int total;
    /**
     * Null until setList is called. getList returns the stored reference itself, so edits through
     * it affect this object.
     */
    private List<WayBillDet> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WayBillDet> getList() {
        return list;
    }

    public void setList(List<WayBillDet> list) {
        this.list = list;
    }

    /**
     * One waybill record. Four fields are doubles (mileage, demandVehicle, driveScore and
     * ownerScore), and the other 40 are Strings. Each field's type decides which Parcel call
     * writes and reads it.
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String quotationId;
        private String waybillAwb;
        private String goodsSupplyId;
        private String driverId;
        private String waybillAgId;
        private String largeTextId;
        private String waybillState;
        private String attachment;
        /**
         * A double here, while MineQuote.ListBean keeps mileage as a String, so copying a value
         * between the two needs an explicit conversion.
         */
        private double mileage;
        private String confirmLoadTime;
        private String confirmUnloadTime;
        private String affProTime;
        private String shiComTime;
        private String cancelTime;
        /**
         * Also a double, unlike the String demandVehicle in MineQuote.ListBean. When unset it
         * reads as 0.0, which cannot be told apart from a real zero.
         */
        private double demandVehicle;
        private String consignee;
        private String consigneePhone;
        private String goodsTime;
        private String evaluateState;
        private String ownerId;
        private String startPlace;
        private String endPlace;
        private String demandModels;
        private String demandVehicleLength;
        private String goodsType;
        private String loadingTime;
        private String driverPhone;
        /**
         * driveScore and ownerScore are primitives too, so an entry with no score set carries 0.0
         * rather than null.
         */
        private double driveScore;
        private String driverHeadImage;
        private String licPlateNum;
        private String vehicleclassificationcode;
        private String carLength;
        private String carLoad;
        private String ownerPhone;
        private String ownerName;
        private double ownerScore;
        private String ownerHeadImage;
        private String ownerType;

        /**
         * The five fields below are Strings, so this class does no arithmetic, rounding or number
         * parsing on the sums. They are serialized last, right after ownerType.
         */
        private String freightPrepaidSum;    //预付报销费用
        private String freifhtTailedSum;        //到付报销费用
        private String otherExpensesSum;   //其他费用总计
        private String amount;              //垫支费用总计 -- 合计收款
        private String driveName;           //司机姓名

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

        public String getLargeTextId() {
            return largeTextId;
        }

        public void setLargeTextId(String largeTextId) {
            this.largeTextId = largeTextId;
        }

        public String getWaybillState() {
            return waybillState;
        }

        public void setWaybillState(String waybillState) {
            this.waybillState = waybillState;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public String getConfirmLoadTime() {
            return confirmLoadTime;
        }

        public void setConfirmLoadTime(String confirmLoadTime) {
            this.confirmLoadTime = confirmLoadTime;
        }

        public String getConfirmUnloadTime() {
            return confirmUnloadTime;
        }

        public void setConfirmUnloadTime(String confirmUnloadTime) {
            this.confirmUnloadTime = confirmUnloadTime;
        }

        public String getAffProTime() {
            return affProTime;
        }

        public void setAffProTime(String affProTime) {
            this.affProTime = affProTime;
        }

        public String getShiComTime() {
            return shiComTime;
        }

        public void setShiComTime(String shiComTime) {
            this.shiComTime = shiComTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public double getDemandVehicle() {
            return demandVehicle;
        }

        public void setDemandVehicle(double demandVehicle) {
            this.demandVehicle = demandVehicle;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getGoodsTime() {
            return goodsTime;
        }

        public void setGoodsTime(String goodsTime) {
            this.goodsTime = goodsTime;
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

        public double getDriveScore() {
            return driveScore;
        }

        public void setDriveScore(double driveScore) {
            this.driveScore = driveScore;
        }

        public String getDriverHeadImage() {
            return driverHeadImage;
        }

        public void setDriverHeadImage(String driverHeadImage) {
            this.driverHeadImage = driverHeadImage;
        }

        public String getLicPlateNum() {
            return licPlateNum;
        }

        public void setLicPlateNum(String licPlateNum) {
            this.licPlateNum = licPlateNum;
        }

        public String getVehicleclassificationcode() {
            return vehicleclassificationcode;
        }

        public void setVehicleclassificationcode(String vehicleclassificationcode) {
            this.vehicleclassificationcode = vehicleclassificationcode;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getCarLoad() {
            return carLoad;
        }

        public void setCarLoad(String carLoad) {
            this.carLoad = carLoad;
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

        public double getOwnerScore() {
            return ownerScore;
        }

        public void setOwnerScore(double ownerScore) {
            this.ownerScore = ownerScore;
        }

        public String getOwnerHeadImage() {
            return ownerHeadImage;
        }

        public void setOwnerHeadImage(String ownerHeadImage) {
            this.ownerHeadImage = ownerHeadImage;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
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

        /**
         * Returns 0 because no field holds a file descriptor, the only case the describeContents
         * flag bits report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 44 fields in declaration order. The doubles are at positions 10 (mileage), 16
         * (demandVehicle), 29 (driveScore) and 37 (ownerScore), and the constructor must call
         * readDouble at exactly those positions. For example, if mileage were written before
         * attachment but still read after it, the readString at position 9 would consume the
         * double's bytes. Every later field would then come back misaligned. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.quotationId);
            dest.writeString(this.waybillAwb);
            dest.writeString(this.goodsSupplyId);
            dest.writeString(this.driverId);
            dest.writeString(this.waybillAgId);
            dest.writeString(this.largeTextId);
            dest.writeString(this.waybillState);
            dest.writeString(this.attachment);
            // Position 10, the first double in the stream.
            dest.writeDouble(this.mileage);
            dest.writeString(this.confirmLoadTime);
            dest.writeString(this.confirmUnloadTime);
            dest.writeString(this.affProTime);
            dest.writeString(this.shiComTime);
            dest.writeString(this.cancelTime);
            // Position 16, the second double.
            dest.writeDouble(this.demandVehicle);
            dest.writeString(this.consignee);
            dest.writeString(this.consigneePhone);
            dest.writeString(this.goodsTime);
            dest.writeString(this.evaluateState);
            dest.writeString(this.ownerId);
            dest.writeString(this.startPlace);
            dest.writeString(this.endPlace);
            dest.writeString(this.demandModels);
            dest.writeString(this.demandVehicleLength);
            dest.writeString(this.goodsType);
            dest.writeString(this.loadingTime);
            dest.writeString(this.driverPhone);
            // Position 29, the third double.
            dest.writeDouble(this.driveScore);
            dest.writeString(this.driverHeadImage);
            dest.writeString(this.licPlateNum);
            dest.writeString(this.vehicleclassificationcode);
            dest.writeString(this.carLength);
            dest.writeString(this.carLoad);
            dest.writeString(this.ownerPhone);
            dest.writeString(this.ownerName);
            // Position 37, the last double; every value written after it is a String.
            dest.writeDouble(this.ownerScore);
            dest.writeString(this.ownerHeadImage);
            dest.writeString(this.ownerType);
            // The fee totals and driveName come at the very end. A new field can therefore be
            // appended after driveName here, and after the matching read in the constructor,
            // without moving any existing position.
            dest.writeString(this.freightPrepaidSum);
            dest.writeString(this.freifhtTailedSum);
            dest.writeString(this.otherExpensesSum);
            dest.writeString(this.amount);
            dest.writeString(this.driveName);
        }

        /**
         * Leaves the Strings null and the four doubles at 0.0 until the setters run.
         */
        public ListBean() {
        }

        /**
         * Reads back what writeToParcel wrote, in the same order, from a Parcel positioned at the
         * start of that data. readString returns null where null was written, so unset Strings
         * stay null after a round trip.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.quotationId = in.readString();
            this.waybillAwb = in.readString();
            this.goodsSupplyId = in.readString();
            this.driverId = in.readString();
            this.waybillAgId = in.readString();
            this.largeTextId = in.readString();
            this.waybillState = in.readString();
            this.attachment = in.readString();
            // Matches writeDouble(mileage) at position 10.
            this.mileage = in.readDouble();
            this.confirmLoadTime = in.readString();
            this.confirmUnloadTime = in.readString();
            this.affProTime = in.readString();
            this.shiComTime = in.readString();
            this.cancelTime = in.readString();
            // Matches writeDouble(demandVehicle) at position 16.
            this.demandVehicle = in.readDouble();
            this.consignee = in.readString();
            this.consigneePhone = in.readString();
            this.goodsTime = in.readString();
            this.evaluateState = in.readString();
            this.ownerId = in.readString();
            this.startPlace = in.readString();
            this.endPlace = in.readString();
            this.demandModels = in.readString();
            this.demandVehicleLength = in.readString();
            this.goodsType = in.readString();
            this.loadingTime = in.readString();
            this.driverPhone = in.readString();
            // Matches writeDouble(driveScore) at position 29.
            this.driveScore = in.readDouble();
            this.driverHeadImage = in.readString();
            this.licPlateNum = in.readString();
            this.vehicleclassificationcode = in.readString();
            this.carLength = in.readString();
            this.carLoad = in.readString();
            this.ownerPhone = in.readString();
            this.ownerName = in.readString();
            // Matches writeDouble(ownerScore) at position 37.
            this.ownerScore = in.readDouble();
            this.ownerHeadImage = in.readString();
            this.ownerType = in.readString();
            // The fee block is read last, mirroring the write order.
            this.freightPrepaidSum = in.readString();
            this.freifhtTailedSum = in.readString();
            this.otherExpensesSum = in.readString();
            this.amount = in.readString();
            this.driveName = in.readString();
        }

        /**
         * Android finds this by the field name CREATOR when reading a ListBean out of a Parcel, so
         * it must stay public, static and final under this name.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which does all the field reading.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // it.
                return new ListBean[size];
            }
        };
    }
}
