/*
 * Models a page of quote records: a count in total and a list of ListBean entries, each holding
 * one offer with its cargo, route, vehicle demand, publisher and driver details. The outer class
 * is a plain holder with no parcel support. ListBean implements Parcelable, so a single entry can
 * be written into an Android Parcel and rebuilt from it. Writing happens in writeToParcel, and
 * reading happens in the Parcel constructor that CREATOR calls. Both walk the thirty fields in the
 * same fixed order, and that shared order is the only thing that lines the values up again.
 */
package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MineQuote {

    /**
     * Set independently of list, so nothing here keeps it equal to list.size(). It stays 0 until
     * setTotal is called.
     */
    private int total;
    /**
     * Null until setList is called. getList returns the stored reference itself, so changes made
     * through it are seen by every holder of this object.
     */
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
     * One quote entry. Every field is a String except offer, which is a double. This matters for
     * the parcel methods below, because each field must be written and read with the matching
     * typed call.
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String sourcesId;
        private String userId;
        /**
         * Primitive, so it reads as 0.0 when never set, while the String fields read as null.
         * offerString is a separate text field, and nothing here keeps the two in step.
         */
        private double offer;
        private String offerTime;
        private String note;
        private String offerString;
        private String state;
        private String headPicture;
        private String scale;
        private String buWaybillAgreementId;
        private String origin;
        private String destination;
        private String commodityName;
        private String demandVehicle;
        private String demandModels;
        private String demandVehicleLength;
        private String loadingTime;
        private String releasePeople;
        private String releasePeoplePhone;
        private String mileage;

        /**
         * These five fields are serialized as one block right after mileage, in the same order as
         * declared here.
         */
        private String empName;
        private String licenseplatetypecode;
        private String vehicleclassificationcode;
        private String carLength;
        private String carLoad;

        private String userType;

        private String drivePhone;

        /**
         * Kept beside demandModels and demandVehicleLength as separate fields. Setting one of a
         * pair leaves the other unchanged.
         */
        private String demandModelsKey;

        private String demandVehicleLengthKey;

        public String getDemandModelsKey() {
            return demandModelsKey;
        }

        public void setDemandModelsKey(String demandModelsKey) {
            this.demandModelsKey = demandModelsKey;
        }

        public String getDemandVehicleLengthKey() {
            return demandVehicleLengthKey;
        }

        public void setDemandVehicleLengthKey(String demandVehicleLengthKey) {
            this.demandVehicleLengthKey = demandVehicleLengthKey;
        }

        public String getDrivePhone() {
            return drivePhone;
        }

        public void setDrivePhone(String drivePhone) {
            this.drivePhone = drivePhone;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourcesId() {
            return sourcesId;
        }

        public void setSourcesId(String sourcesId) {
            this.sourcesId = sourcesId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public double getOffer() {
            return offer;
        }

        public void setOffer(double offer) {
            this.offer = offer;
        }

        public String getOfferTime() {
            return offerTime;
        }

        public void setOfferTime(String offerTime) {
            this.offerTime = offerTime;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOfferString() {
            return offerString;
        }

        public void setOfferString(String offerString) {
            this.offerString = offerString;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getBuWaybillAgreementId() {
            return buWaybillAgreementId;
        }

        public void setBuWaybillAgreementId(String buWaybillAgreementId) {
            this.buWaybillAgreementId = buWaybillAgreementId;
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

        public String getDemandVehicle() {
            return demandVehicle;
        }

        public void setDemandVehicle(String demandVehicle) {
            this.demandVehicle = demandVehicle;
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

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getReleasePeople() {
            return releasePeople;
        }

        public void setReleasePeople(String releasePeople) {
            this.releasePeople = releasePeople;
        }

        public String getReleasePeoplePhone() {
            return releasePeoplePhone;
        }

        public void setReleasePeoplePhone(String releasePeoplePhone) {
            this.releasePeoplePhone = releasePeoplePhone;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }


        //司机车辆信息
        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getLicenseplatetypecode() {
            return licenseplatetypecode;
        }

        public void setLicenseplatetypecode(String licenseplatetypecode) {
            this.licenseplatetypecode = licenseplatetypecode;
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
         * Returns 0 because no field is a file descriptor, which is the case the
         * CONTENTS_FILE_DESCRIPTOR bit reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 30 values in declaration order: id, sourcesId and userId first, then offer as a
         * double in fourth place, then only Strings. A Parcel carries no field names, so
         * ListBean(Parcel) must read the same types in the same order. For example, if a new field
         * were written after userId but not read there, the constructor's readDouble for offer
         * would consume that field's bytes, and every later value would shift. flags is not
         * consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.sourcesId);
            dest.writeString(this.userId);
            // The only double in the stream. It pairs with the fourth read, readDouble, in the
            // constructor.
            dest.writeDouble(this.offer);
            dest.writeString(this.offerTime);
            dest.writeString(this.note);
            dest.writeString(this.offerString);
            dest.writeString(this.state);
            dest.writeString(this.headPicture);
            dest.writeString(this.scale);
            dest.writeString(this.buWaybillAgreementId);
            dest.writeString(this.origin);
            dest.writeString(this.destination);
            dest.writeString(this.commodityName);
            dest.writeString(this.demandVehicle);
            dest.writeString(this.demandModels);
            dest.writeString(this.demandVehicleLength);
            dest.writeString(this.loadingTime);
            dest.writeString(this.releasePeople);
            dest.writeString(this.releasePeoplePhone);
            dest.writeString(this.mileage);
            dest.writeString(this.empName);
            dest.writeString(this.licenseplatetypecode);
            dest.writeString(this.vehicleclassificationcode);
            dest.writeString(this.carLength);
            dest.writeString(this.carLoad);
            dest.writeString(this.userType);
            dest.writeString(this.drivePhone);

            // These two keys are written last, so the reader takes them last as well. A new field
            // should be appended after them in both methods together.
            dest.writeString(this.demandModelsKey);
            dest.writeString(this.demandVehicleLengthKey);

        }

        /**
         * Leaves every String null and offer at 0.0; values arrive only through the setters.
         */
        public ListBean() {
        }

        /**
         * Rebuilds an entry from a Parcel positioned at the start of data written by
         * writeToParcel, reading the same 30 values in the same order. Parcel.writeString accepts
         * null and readString returns null, so unset Strings come back as null after a round trip.
         * Because the constructor is protected, code outside the package and subclasses rebuilds
         * entries through CREATOR.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.sourcesId = in.readString();
            this.userId = in.readString();
            // Fourth value read, matching writeDouble(offer).
            this.offer = in.readDouble();
            this.offerTime = in.readString();
            this.note = in.readString();
            this.offerString = in.readString();
            this.state = in.readString();
            this.headPicture = in.readString();
            this.scale = in.readString();
            this.buWaybillAgreementId = in.readString();
            this.origin = in.readString();
            this.destination = in.readString();
            this.commodityName = in.readString();
            this.demandVehicle = in.readString();
            this.demandModels = in.readString();
            this.demandVehicleLength = in.readString();
            this.loadingTime = in.readString();
            this.releasePeople = in.readString();
            this.releasePeoplePhone = in.readString();
            this.mileage = in.readString();
            this.empName = in.readString();
            this.licenseplatetypecode = in.readString();
            this.vehicleclassificationcode = in.readString();
            this.carLength = in.readString();
            this.carLoad = in.readString();
            this.userType = in.readString();
            this.drivePhone = in.readString();

            // Read last, mirroring the two final writeString calls.
            this.demandModelsKey = in.readString();
            this.demandVehicleLengthKey = in.readString();
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild ListBean
         * instances from a Parcel. Creator resolves here to Parcelable.Creator because ListBean
         * implements Parcelable.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; filling it is left
                // to the caller, such as Parcel.createTypedArray.
                return new ListBean[size];
            }
        };
    }
}
