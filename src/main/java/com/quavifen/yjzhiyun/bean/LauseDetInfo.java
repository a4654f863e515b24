/*
 * Carries the details of one agreement as a mutable bean: flat text and number fields with paired
 * getters and setters, plus one nested AaAgreementJsonBean that groups three lists of payment
 * lines. No method computes or checks anything. Each setter stores its argument as given and each
 * getter returns the stored value, so callers fill an instance field by field and later read the
 * same values back. Instances share no state.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has null in every String
 * and in aaAgreementJson, and 0.0 in every double, until setters run; code that reads it must
 * expect those defaults.
 */
public class LauseDetInfo {

    private String agreementState;
    /**
     * goodsNum, goodsVolume and demandVehicle are the only primitives here, so 0.0 reads the same
     * whether a setter stored zero or was never called, while the String fields show an unset
     * value as null.
     */
    private double goodsNum;
    private double goodsVolume;
    private double demandVehicle;
    private String origin;
    private String destination;
    private String commodityName;
    private String demandModels;
    private String demandVehicleLength;
    private String transporttype;
    private String businesstypecode;
    /**
     * Prices and money fields such as this one and amount are held as text, so arithmetic needs a
     * parse first, and a null or non-numeric string reaches the caller unchanged.
     */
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
     * Structured counterpart of the aaAgreementJson text in LoadLause: here it is an object whose
     * lists can be read directly. It stays null until setAaAgreementJson is called.
     */
    private AaAgreementJsonBean aaAgreementJson;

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
     * Returns the stored nested object itself, so changes made through it show up in this bean as
     * well.
     */
    public AaAgreementJsonBean getAaAgreementJson() {
        return aaAgreementJson;
    }

    public void setAaAgreementJson(AaAgreementJsonBean aaAgreementJson) {
        this.aaAgreementJson = aaAgreementJson;
    }

    /**
     * demandVehicle is a double here but a String in AaAgreementJsonBean and in LoadLause, so
     * moving the value between them needs a conversion, e.g. the text "2" parsed to 2.0.
     */
    public double getDemandVehicle() {
        return demandVehicle;
    }

    public void setDemandVehicle(double demandVehicle) {
        this.demandVehicle = demandVehicle;
    }

    public double getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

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

    public String getAgreementText() {
        return agreementText;
    }

    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
    }

    /**
     * Groups the payment plan into prepaid freight, other expenses and tailed freight, each a list
     * of lines with the same four text fields. The three line classes are separate types with
     * identical members, so a value of one cannot be passed where another is expected without
     * copying field by field.
     */
    public static class AaAgreementJsonBean {

        private String demandVehicle;
        private String waybillAgreementId;
        /**
         * Each of the three lists is null when never set and may also be empty, so code that walks
         * them must check both.
         */
        private List<FreightPrepaidBean> freightPrepaid;
        private List<OtherExpensesBean> otherExpenses;
        private List<FreightTailedBean> freightTailed;

        public String getWaybillAgreementId() {
            return waybillAgreementId;
        }

        public void setWaybillAgreementId(String waybillAgreementId) {
            this.waybillAgreementId = waybillAgreementId;
        }

        public String getDemandVehicle() {
            return demandVehicle;
        }

        public void setDemandVehicle(String demandVehicle) {
            this.demandVehicle = demandVehicle;
        }

        /**
         * Returns the stored list reference, not a copy, so adding or removing entries through it
         * changes this bean; getOtherExpenses and getFreightTailed behave the same way.
         */
        public List<FreightPrepaidBean> getFreightPrepaid() {
            return freightPrepaid;
        }

        /**
         * Keeps the caller's list itself, so later changes the caller makes to that list are seen
         * here too.
         */
        public void setFreightPrepaid(List<FreightPrepaidBean> freightPrepaid) {
            this.freightPrepaid = freightPrepaid;
        }

        public List<OtherExpensesBean> getOtherExpenses() {
            return otherExpenses;
        }

        public void setOtherExpenses(List<OtherExpensesBean> otherExpenses) {
            this.otherExpenses = otherExpenses;
        }

        public List<FreightTailedBean> getFreightTailed() {
            return freightTailed;
        }

        public void setFreightTailed(List<FreightTailedBean> freightTailed) {
            this.freightTailed = freightTailed;
        }

        /**
         * One prepaid freight line. Its amount is text like the outer amount field, so summing
         * entries, e.g. "100" and "50" into 150, requires parsing each one.
         */
        public static class FreightPrepaidBean {

            private String paymentType;
            private String amount;
            private String paymentTerms;
            /**
             * reserved1 has no use inside this class; it is stored and returned like the other
             * fields.
             */
            private String reserved1;

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPaymentTerms() {
                return paymentTerms;
            }

            public void setPaymentTerms(String paymentTerms) {
                this.paymentTerms = paymentTerms;
            }

            public String getReserved1() {
                return reserved1;
            }

            public void setReserved1(String reserved1) {
                this.reserved1 = reserved1;
            }
        }

        /**
         * Same four fields as FreightPrepaidBean, held in the otherExpenses list.
         */
        public static class OtherExpensesBean {

            private String paymentType;
            private String amount;
            private String paymentTerms;
            private String reserved1;

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPaymentTerms() {
                return paymentTerms;
            }

            public void setPaymentTerms(String paymentTerms) {
                this.paymentTerms = paymentTerms;
            }

            public String getReserved1() {
                return reserved1;
            }

            public void setReserved1(String reserved1) {
                this.reserved1 = reserved1;
            }
        }

        /**
         * Same four fields again, held in the freightTailed list; changing one line class leaves
         * the other two as they are.
         */
        public static class FreightTailedBean {

            private String paymentType;
            private String amount;
            private String paymentTerms;
            private String reserved1;

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPaymentTerms() {
                return paymentTerms;
            }

            public void setPaymentTerms(String paymentTerms) {
                this.paymentTerms = paymentTerms;
            }

            public String getReserved1() {
                return reserved1;
            }

            /**
             * Like every setter in this file, stores the value with no check, so null or blank
             * text is kept as given.
             */
            public void setReserved1(String reserved1) {
                this.reserved1 = reserved1;
            }
        }
    }
}
