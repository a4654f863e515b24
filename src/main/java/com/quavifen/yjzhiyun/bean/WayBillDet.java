/*
 * Carries the full details of one waybill between Android components and, through Java
 * serialization, to other consumers. The details cover identifiers, states, timestamps as text,
 * driver and owner contact data, vehicle needs, freight sums, route coordinates and three
 * fee-detail lists. The Parcel constructor and writeToParcel form a matched pair over one shared
 * field sequence: whatever writeToParcel puts into a Parcel, CREATOR hands to the constructor,
 * which must read it back in the same order and with the same types. The getters and setters only
 * read or replace fields, with no checks or conversion.
 */
package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing both interfaces gives two separate persistence paths: Parcelable uses the
 * hand-written field order below, while Serializable relies on default Java serialization of every
 * non-transient field, including the three lists.
 */
public class WayBillDet implements Parcelable, Serializable {
    /**
     * First value in the Parcel stream, so writeToParcel must write it first and the constructor
     * must read it first.
     */
    private String id;
    //报价单ID
    private String quotationId;
    //运单编号
    private String waybillAwb;
    //货源id
    private String goodsSupplyId;
    //司机id
    private String driverId;
    //物流id
    private String waybillAgId;
    //货物详细信息id
    private String largeTextId;
    //状态
    private String waybillState;
    //附件(货物凭证)
    private String attachment;
    //公里数
    private double mileage;
    //司机确认装货
    private String confirmLoadTime;
    //司机确认卸货
    private String confirmUnloadTime;
    //代办证明
    private String affProTime;
    //运输委托书
    private String shiComTime;
    //撤销运单
    private String cancelTime;
    //需要车辆（需要多少辆车）
    private double demandVehicle;
    //收货人
    private String consignee;
    //收货人联系电话
    private String consigneePhone;
    //提货时间
    private String goodsTime;
    //评价状态
    private String evaluateState;
    //货主审核状态
    private String reviewedState;
    //货主id
    private String ownerId;

    //开始地点
    private String startPlace;

    //结束地点
    private String endPlace;

    //货车需求
    private String demandModels;

    //需要车长
    private String demandVehicleLength;

    //货物类型
    private String goodsType;

    //装车时间
    private String loadingTime;

    //司机姓名
    private String driveName;

    //司机电话
    private String driverPhone;

    //司机评分
    private double driveScore;

    //司机头像
    private String driverHeadImage;

    //车牌号转化名称
    private String licPlateNum;

    //车辆车型
    private String vehicleclassificationcode;

    //车长转换名称
    private String carLength;

    //载重转换名称
    private String carLoad;

    //货主电话
    private String ownerPhone;

    //货主姓名
    private String ownerName;

    //货主评价分数
    private double ownerScore;

    //货主头像
    private String ownerHeadImage;

    //货主类型
    private String ownerType;


    //预付运费总和
    private String freightPrepaidSum;

    //尾付运费总和
    private String freifhtTailedSum;

    //其他费用总和
    private String otherExpensesSum;

    //尾付和预付总和
    private String amount;

    //发票开具状态
    private String invoiceStatus;

    //发开票状态
    private String invoiceState;

    //起始点经度
    private BigDecimal originLongitude;

    //起始点纬度
    private BigDecimal originLatitude;

    //终点经度
    private BigDecimal destinationLongitude;

    //终点纬度
    private BigDecimal destinationLatitude;


    //其他费用明细
    private List<UploadJson.OtherExpensesBean> otherExpenses;

    //预付运费明细
    private List<UploadJson.FreightPrepaidBean> freightPrepaid;

    //尾付运费明细
    private List<UploadJson.FreightTailedBean> freightTailed;

    /**
     * Rebuilds an instance from a Parcel positioned at the start of data written by writeToParcel;
     * Parcel values carry no field names, so each read takes whatever sits at the current
     * position, and any difference in order or type from writeToParcel silently shifts every later
     * field.
     */
    protected WayBillDet(Parcel in) {
        // Strings written as null by writeString come back as null here, so a waybill with missing
        // text fields survives the round trip unchanged.
        this.id = in.readString();
        this.quotationId = in.readString();
        this.waybillAwb = in.readString();
        this.goodsSupplyId = in.readString();
        this.driverId = in.readString();
        this.waybillAgId = in.readString();
        this.largeTextId = in.readString();
        this.waybillState = in.readString();
        this.attachment = in.readString();
        // Read as a raw double because writeToParcel uses writeDouble at this same position;
        // reading it with readString instead would consume the wrong bytes and misalign everything
        // after it.
        this.mileage = in.readDouble();
        this.confirmLoadTime = in.readString();
        this.confirmUnloadTime = in.readString();
        this.affProTime = in.readString();
        this.shiComTime = in.readString();
        this.cancelTime = in.readString();
        // Also a primitive double, so an absent value cannot be represented: an instance that
        // never had it set round-trips as 0.0.
        this.demandVehicle = in.readDouble();
        this.consignee = in.readString();
        this.consigneePhone = in.readString();
        this.goodsTime = in.readString();
        this.evaluateState = in.readString();
        this.reviewedState = in.readString();
        this.ownerId = in.readString();
        this.startPlace = in.readString();
        this.endPlace = in.readString();
        this.demandModels = in.readString();
        this.demandVehicleLength = in.readString();
        this.goodsType = in.readString();
        this.loadingTime = in.readString();
        this.driverPhone = in.readString();
        // Third double in the sequence, placed between driverPhone and driverHeadImage exactly as
        // in writeToParcel.
        this.driveScore = in.readDouble();
        this.driverHeadImage = in.readString();
        this.licPlateNum = in.readString();
        this.vehicleclassificationcode = in.readString();
        this.carLength = in.readString();
        this.carLoad = in.readString();
        this.ownerPhone = in.readString();
        this.ownerName = in.readString();
        // Fourth and last double; after it the stream holds only strings, serializables and lists.
        this.ownerScore = in.readDouble();
        this.ownerHeadImage = in.readString();
        this.ownerType = in.readString();
        this.freightPrepaidSum = in.readString();
        this.freifhtTailedSum = in.readString();
        this.otherExpensesSum = in.readString();
        this.amount = in.readString();
        // Read here, after amount, rather than at its declaration position next to loadingTime,
        // because writeToParcel writes it in this slot; the Parcel order, not the field order, is
        // what must match.
        this.driveName = in.readString();
        this.invoiceStatus = in.readString();
        this.invoiceState = in.readString();
        // Each coordinate goes through Java serialization inside the Parcel, so the cast must
        // match the type written; a null written by writeSerializable reads back as null and the
        // cast passes.
        this.originLongitude = (BigDecimal) in.readSerializable();
        this.originLatitude = (BigDecimal) in.readSerializable();
        this.destinationLongitude = (BigDecimal) in.readSerializable();
        this.destinationLatitude = (BigDecimal) in.readSerializable();

        // Elements are unmarshalled with this class's class loader so that the fee bean types can
        // be resolved; the returned raw ArrayList is assigned to the typed field without checking
        // element types, and a null list written by writeList reads back as null.
        this.otherExpenses = in.readArrayList(getClass().getClassLoader());

        // Must stay second of the three lists, matching writeToParcel; swapping it with the line
        // above would put other-expense entries into the prepaid-freight field.
        this.freightPrepaid = in.readArrayList(getClass().getClassLoader());

        // Last read of the stream; anything appended to writeToParcel must be read after this
        // line.
        this.freightTailed = in.readArrayList(getClass().getClassLoader());

    }

    /**
     * Android locates this factory by reflection through the exact name CREATOR, so renaming it or
     * making it non-public would stop instances from being rebuilt out of a Parcel.
     */
    public static final Creator<WayBillDet> CREATOR = new Creator<WayBillDet>() {
        @Override
        public WayBillDet createFromParcel(Parcel in) {
            // Delegates all decoding to the protected constructor, which is the only reader of the
            // field sequence.
            return new WayBillDet(in);
        }

        @Override
        public WayBillDet[] newArray(int size) {
            // Returns an array of nulls of the requested length; Parcel fills the slots itself
            // when it reads typed arrays of this class.
            return new WayBillDet[size];
        }
    };

    /**
     * Every accessor from here down returns or replaces the stored reference directly, with no
     * copying, validation or null checks.
     */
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

    /**
     * Distance is held as a double and passed through as is; nothing in this class rounds or
     * formats it.
     */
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

    /**
     * Kept as a double even though it holds a vehicle count, so callers wanting a whole number
     * must convert it themselves.
     */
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

    public String getReviewedState() {
        return reviewedState;
    }

    public void setReviewedState(String reviewedState) {
        this.reviewedState = reviewedState;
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

    /**
     * The freight sums are kept as strings, so any arithmetic on them needs parsing by the caller,
     * and a non-numeric value is stored without complaint.
     */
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

    /**
     * Stored as given; no code in this class derives it from the prepaid and tail sums, so all
     * three can disagree if set independently.
     */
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

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    /**
     * Coordinates use BigDecimal, keeping the decimal digits exactly as received instead of
     * rounding them to binary doubles.
     */
    public BigDecimal getOriginLongitude() {
        return originLongitude;
    }

    public void setOriginLongitude(BigDecimal originLongitude) {
        this.originLongitude = originLongitude;
    }

    public BigDecimal getOriginLatitude() {
        return originLatitude;
    }

    public void setOriginLatitude(BigDecimal originLatitude) {
        this.originLatitude = originLatitude;
    }

    public BigDecimal getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(BigDecimal destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public BigDecimal getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(BigDecimal destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    /**
     * The returned list is the field itself, so adding or removing entries through it changes this
     * waybill's fee details in place.
     */
    public List<UploadJson.OtherExpensesBean> getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(List<UploadJson.OtherExpensesBean> otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public List<UploadJson.FreightPrepaidBean> getFreightPrepaid() {
        return freightPrepaid;
    }

    public void setFreightPrepaid(List<UploadJson.FreightPrepaidBean> freightPrepaid) {
        this.freightPrepaid = freightPrepaid;
    }

    public List<UploadJson.FreightTailedBean> getFreightTailed() {
        return freightTailed;
    }

    public void setFreightTailed(List<UploadJson.FreightTailedBean> freightTailed) {
        this.freightTailed = freightTailed;
    }

    /**
     * Returning 0 declares that the written data holds no file descriptors, which holds here
     * because only strings, numbers, serializables and lists of fee beans are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field into the Parcel in the fixed sequence the Parcel constructor reads; a new
     * field must be added at the same relative position in both methods, or all later fields will
     * be read into the wrong members.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // First write of the sequence, pairing with the first read in the constructor.
        parcel.writeString(id);
        parcel.writeString(quotationId);
        parcel.writeString(waybillAwb);
        parcel.writeString(goodsSupplyId);
        parcel.writeString(driverId);
        parcel.writeString(waybillAgId);
        parcel.writeString(largeTextId);
        parcel.writeString(waybillState);
        parcel.writeString(attachment);
        // Written as a double, so the constructor must use readDouble at this position; for
        // example, a mileage of 12.5 occupies this slot and the next string, confirmLoadTime,
        // follows it.
        parcel.writeDouble(mileage);
        parcel.writeString(confirmLoadTime);
        parcel.writeString(confirmUnloadTime);
        parcel.writeString(affProTime);
        parcel.writeString(shiComTime);
        parcel.writeString(cancelTime);
        // Second double of the sequence, placed right after cancelTime as the constructor expects.
        parcel.writeDouble(demandVehicle);
        parcel.writeString(consignee);
        parcel.writeString(consigneePhone);
        parcel.writeString(goodsTime);
        parcel.writeString(evaluateState);
        parcel.writeString(reviewedState);
        parcel.writeString(ownerId);
        parcel.writeString(startPlace);
        parcel.writeString(endPlace);
        parcel.writeString(demandModels);
        parcel.writeString(demandVehicleLength);
        parcel.writeString(goodsType);
        parcel.writeString(loadingTime);
        parcel.writeString(driverPhone);
        // Third double, between driverPhone and driverHeadImage, matching the read order.
        parcel.writeDouble(driveScore);
        parcel.writeString(driverHeadImage);
        parcel.writeString(licPlateNum);
        parcel.writeString(vehicleclassificationcode);
        parcel.writeString(carLength);
        parcel.writeString(carLoad);
        parcel.writeString(ownerPhone);
        parcel.writeString(ownerName);
        // Fourth and last double, after ownerName, mirrored in the constructor.
        parcel.writeDouble(ownerScore);
        parcel.writeString(ownerHeadImage);
        parcel.writeString(ownerType);
        parcel.writeString(freightPrepaidSum);
        parcel.writeString(freifhtTailedSum);
        parcel.writeString(otherExpensesSum);
        parcel.writeString(amount);
        // Written after amount rather than beside loadingTime; moving this line alone would make
        // the constructor load the driver name into a neighbouring field.
        parcel.writeString(driveName);
        parcel.writeString(invoiceStatus);
        parcel.writeString(invoiceState);
        // Java serialization is used for each BigDecimal, adding serialization overhead for every
        // coordinate but keeping exact values; null is written as a marker that the constructor
        // reads back as null.
        parcel.writeSerializable(originLongitude);
        parcel.writeSerializable(originLatitude);
        parcel.writeSerializable(destinationLongitude);
        parcel.writeSerializable(destinationLatitude);

        // same order as read in the Parcel constructor
        parcel.writeList(otherExpenses);

        // writeList stores each element with its type information, so the beans must be types
        // Parcel can write; the order among the three lists must match the constructor.
        parcel.writeList(freightPrepaid);

        // Final write of the sequence; the constructor's last read takes this list.
        parcel.writeList(freightTailed);

    }
}
