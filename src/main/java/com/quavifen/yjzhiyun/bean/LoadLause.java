/*
 * Holds an agreement's details as a flat mutable bean with the same field names as LauseDetInfo,
 * each paired with a getter and a setter that store and return values unchanged. It differs in two
 * types: demandVehicle and aaAgreementJson are Strings, and the latter holds the agreement data as
 * one text value instead of a nested object. Nothing here converts between the two classes.
 */
package com.quavifen.yjzhiyun.bean;

/**
 * No constructor is declared, so instances start with null in every String and 0.0 in goodsNum and
 * goodsVolume.
 */
public class LoadLause {

    private String agreementState;
    private double goodsNum;
    private double goodsVolume;
    /**
     * Text here, while LauseDetInfo keeps this as a double, so copying from that class needs e.g.
     * 2.0 turned into "2.0" with String.valueOf.
     */
    private String demandVehicle;
    private String origin;
    private String destination;
    private String commodityName;
    private String demandModels;
    private String demandVehicleLength;
    private String transporttype;
    private String businesstypecode;
    private String freightUnitPrice;
    private String consignee;
    private String consigneePhone;
    private String driverName;
    private String addContent;
    private String goodsTime;
    private String agreementTime;
    private String loadingDate;
    private String vehicleclassificationcode;
    private String carLength;
    private String carLoad;
    private String amount;
    private String id;
    private String sourcesInfoId;
    private String otherExpensesNote;
    private String quotationId;
    private String driverInfo;
    private String agreementText;
    private String ownerPicture;
    private String ownerName;
    private String driverPicture;
    private String licPlateNum;
    /**
     * The whole agreement payload as a single String. Unlike LauseDetInfo, no lists of payment
     * lines can be read from it without parsing it first.
     */
    private String aaAgreementJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourcesInfoId() {
        return sourcesInfoId;
    }

    public void setSourcesInfoId(String sourcesInfoId) {
        this.sourcesInfoId = sourcesInfoId;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(String driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getAgreementTime() {
        return agreementTime;
    }

    public void setAgreementTime(String agreementTime) {
        this.agreementTime = agreementTime;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getOtherExpensesNote() {
        return otherExpensesNote;
    }

    public void setOtherExpensesNote(String otherExpensesNote) {
        this.otherExpensesNote = otherExpensesNote;
    }

    public String getAddContent() {
        return addContent;
    }

    public void setAddContent(String addContent) {
        this.addContent = addContent;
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

    public String getBusinesstypecode() {
        return businesstypecode;
    }

    public void setBusinesstypecode(String businesstypecode) {
        this.businesstypecode = businesstypecode;
    }

    public String getTransporttype() {
        return transporttype;
    }

    public void setTransporttype(String transporttype) {
        this.transporttype = transporttype;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    /**
     * Returns the raw text unchanged, which is null if it was never set.
     */
    public String getAaAgreementJson() {
        return aaAgreementJson;
    }

    /**
     * Stores the text as given with no format check, so malformed content only shows up when
     * something parses it later.
     */
    public void setAaAgreementJson(String aaAgreementJson) {
        this.aaAgreementJson = aaAgreementJson;
    }

    public String getDemandVehicle() {
        return demandVehicle;
    }

    /**
     * Accepts any text, including non-numeric values, since no conversion happens here.
     */
    public void setDemandVehicle(String demandVehicle) {
        this.demandVehicle = demandVehicle;
    }

    public double getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    /**
     * Primitive double, so an unset count reads as 0.0, the same as an explicit zero.
     */
    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getAgreementState() {
        return agreementState;
    }

    public void setAgreementState(String agreementState) {
        this.agreementState = agreementState;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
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

    public String getFreightUnitPrice() {
        return freightUnitPrice;
    }

    public void setFreightUnitPrice(String freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
    }

    public String getOwnerPicture() {
        return ownerPicture;
    }

    public void setOwnerPicture(String ownerPicture) {
        this.ownerPicture = ownerPicture;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDriverPicture() {
        return driverPicture;
    }

    public void setDriverPicture(String driverPicture) {
        this.driverPicture = driverPicture;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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

    /**
     * Like every accessor in this class, returns the stored reference with no copy or default.
     */
    public String getAgreementText() {
        return agreementText;
    }

    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
    }

}
