/*
 * Holds a paged result of supply entries: an int total beside a list of ListBean items, each
 * carrying route, cargo, vehicle, publisher, counter and coordinate values. Only ListBean is
 * Parcelable, so single entries can be written to a Parcel while the outer wrapper cannot. Its
 * writeToParcel and Parcel constructor form a pair that must move every field in one fixed order,
 * and the CREATOR calls that constructor to rebuild an entry. Coordinates are stored as primitives
 * but exposed through boxed Double accessors.
 */
package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain wrapper with no Parcelable support; total is stored separately from list, so nothing keeps
 * it equal to list.size(), and list stays null until setList is called.
 */
public class SupplyList  {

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
     * One supply entry whose fields are plain storage with no validation; the Parcel pair below is
     * its only logic, and a field added here reaches a Parcel only if it is written and read in
     * both methods at the same position.
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String origin;
        private String destination;
        private String commodityName;
        /**
         * Counts and amounts are doubles that default to 0.0, so an unset value cannot be told
         * apart from a real zero.
         */
        private double demandVehicle;
        private double goodsVolume;
        private double goodsNum;
        private double freightUnitPrice;
        /**
         * Descriptive values such as models, length, times and notes are free-text Strings;
         * nothing here parses or checks them.
         */
        private String demandModels;
        private String demandVehicleLength;
        private String loadingTime;
        private String note;
        private String releaseTime;
        private String releasePeople;
        private String releaseState;
        private String loader;
        private String loaderPhone;
        /**
         * Kept as a String here but as a double in Test2.ListBean, so values cannot move between
         * the two without conversion.
         */
        private String mileage;
        private String goodsType;
        private String releasePeoplePhone;
        private String releasePeopleType;
        private String releasePeopleName;
        private boolean friend;
        private double remainVehicle;
        private int quotationNum;
        private int agreementNum;
        private String headImg;
        private String score;
        private String comName;
        /**
         * A String, unlike the int total of the enclosing wrapper; nothing here converts between
         * the two.
         */
        private String listTotal;
        /**
         * Coordinates are primitives, so an entry never holds a null position; unset ones read
         * back as 0.0 through the boxed getters.
         */
        private double originLatitude;
        private double originLongitude;
        private double destinationLatitude;
        private double destinationLongitude;
        private String originCode;
        private String destinationCode;

        public String getOfferStatus() {
            return offerStatus;
        }

        public void setOfferStatus(String offerStatus) {
            this.offerStatus = offerStatus;
        }

        /**
         * Declared after its accessors, which Java allows; it is the last value written and read
         * in the Parcel pair, so fields appended to the format go after it in both methods.
         */
        private String offerStatus;

        public String getOriginCode() {
            return originCode;
        }

        public void setOriginCode(String originCode) {
            this.originCode = originCode;
        }

        public String getDestinationCode() {
            return destinationCode;
        }

        public void setDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
        }

        /**
         * Autoboxes the primitive field, so the result is never null and a coordinate that was
         * never set comes back as 0.0.
         */
        public Double getOriginLongitude() {
            return originLongitude;
        }

        /**
         * Unboxes into the primitive field, so passing null throws NullPointerException; the same
         * holds for the other three coordinate setters.
         */
        public void setOriginLongitude(Double originLongitude) {
            this.originLongitude = originLongitude;
        }

        public Double getOriginLatitude() {
            return originLatitude;
        }

        public void setOriginLatitude(Double originLatitude) {
            this.originLatitude = originLatitude;
        }

        public Double getDestinationLongitude() {
            return destinationLongitude;
        }

        public void setDestinationLongitude(Double destinationLongitude) {
            this.destinationLongitude = destinationLongitude;
        }

        public Double getDestinationLatitude() {
            return destinationLatitude;
        }

        public void setDestinationLatitude(Double destinationLatitude) {
            this.destinationLatitude = destinationLatitude;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getListTotal() {
            return listTotal;
        }

        public void setListTotal(String listTotal) {
            this.listTotal = listTotal;
        }

        public String getReleasePeopleName() {
            return releasePeopleName;
        }

        public void setReleasePeopleName(String releasePeopleName) {
            this.releasePeopleName = releasePeopleName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public double getFreightUnitPrice() {
            return freightUnitPrice;
        }

        public void setFreightUnitPrice(double freightUnitPrice) {
            this.freightUnitPrice = freightUnitPrice;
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getReleasePeople() {
            return releasePeople;
        }

        public void setReleasePeople(String releasePeople) {
            this.releasePeople = releasePeople;
        }

        public String getReleaseState() {
            return releaseState;
        }

        public void setReleaseState(String releaseState) {
            this.releaseState = releaseState;
        }

        public String getLoader() {
            return loader;
        }

        public void setLoader(String loader) {
            this.loader = loader;
        }

        public String getLoaderPhone() {
            return loaderPhone;
        }

        public void setLoaderPhone(String loaderPhone) {
            this.loaderPhone = loaderPhone;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getReleasePeoplePhone() {
            return releasePeoplePhone;
        }

        public void setReleasePeoplePhone(String releasePeoplePhone) {
            this.releasePeoplePhone = releasePeoplePhone;
        }

        public String getReleasePeopleType() {
            return releasePeopleType;
        }

        public void setReleasePeopleType(String releasePeopleType) {
            this.releasePeopleType = releasePeopleType;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }

        public double getRemainVehicle() {
            return remainVehicle;
        }

        public void setRemainVehicle(double remainVehicle) {
            this.remainVehicle = remainVehicle;
        }

        public int getQuotationNum() {
            return quotationNum;
        }

        public void setQuotationNum(int quotationNum) {
            this.quotationNum = quotationNum;
        }

        public int getAgreementNum() {
            return agreementNum;
        }

        public void setAgreementNum(int agreementNum) {
            this.agreementNum = agreementNum;
        }

        /**
         * Returns 0, declaring that the entry carries no file descriptors; every field is a String
         * or a primitive.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor mirrors line for line;
         * Parcel data carries no field names, so reordering, inserting or removing a write without
         * the matching read makes every later read take bytes meant for another field, for example
         * a readDouble consuming part of a string. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.origin);
            dest.writeString(this.destination);
            dest.writeString(this.commodityName);
            // Four doubles follow the first four strings, so the reader must switch to readDouble
            // at exactly this point.
            dest.writeDouble(this.demandVehicle);
            dest.writeDouble(this.goodsVolume);
            dest.writeDouble(this.goodsNum);
            dest.writeDouble(this.freightUnitPrice);
            dest.writeString(this.demandModels);
            dest.writeString(this.demandVehicleLength);
            dest.writeString(this.loadingTime);
            dest.writeString(this.note);
            dest.writeString(this.releaseTime);
            dest.writeString(this.releasePeople);
            dest.writeString(this.releaseState);
            dest.writeString(this.loader);
            dest.writeString(this.loaderPhone);
            dest.writeString(this.mileage);
            dest.writeString(this.goodsType);
            dest.writeString(this.releasePeoplePhone);
            dest.writeString(this.releasePeopleType);
            dest.writeString(this.releasePeopleName);
            // A boolean is stored as one byte: true becomes 1 and false 0, and the constructor
            // turns any non-zero byte back into true, so true goes to 1 and back to true.
            dest.writeByte(this.friend ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.remainVehicle);
            dest.writeInt(this.quotationNum);
            dest.writeInt(this.agreementNum);
            dest.writeString(this.headImg);
            dest.writeString(this.score);
            dest.writeString(this.comName);
            dest.writeString(this.listTotal);
            // Coordinates travel latitude then longitude, origin first and destination second;
            // since all four are doubles, swapping two writes would not fail but would silently
            // exchange the values.
            dest.writeDouble(this.originLatitude);
            dest.writeDouble(this.originLongitude);
            dest.writeDouble(this.destinationLatitude);
            dest.writeDouble(this.destinationLongitude);
            dest.writeString(this.originCode);
            dest.writeString(this.destinationCode);
            // Closes the sequence, matching its place as the last read in the Parcel constructor.
            dest.writeString(this.offerStatus);
        }

        /**
         * Leaves strings null, numbers 0 and friend false; setters fill the entry afterwards.
         */
        public ListBean() {
        }

        /**
         * Rebuilds an entry by reading values in exactly the order writeToParcel wrote them,
         * starting at the Parcel's current position, so this entry's data must begin there;
         * strings written as null come back as null.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.origin = in.readString();
            this.destination = in.readString();
            this.commodityName = in.readString();
            this.demandVehicle = in.readDouble();
            this.goodsVolume = in.readDouble();
            this.goodsNum = in.readDouble();
            this.freightUnitPrice = in.readDouble();
            this.demandModels = in.readString();
            this.demandVehicleLength = in.readString();
            this.loadingTime = in.readString();
            this.note = in.readString();
            this.releaseTime = in.readString();
            this.releasePeople = in.readString();
            this.releaseState = in.readString();
            this.loader = in.readString();
            this.loaderPhone = in.readString();
            this.mileage = in.readString();
            this.goodsType = in.readString();
            this.releasePeoplePhone = in.readString();
            this.releasePeopleType = in.readString();
            this.releasePeopleName = in.readString();
            // Any non-zero byte counts as true, matching the 1 written for true.
            this.friend = in.readByte() != 0;
            this.remainVehicle = in.readDouble();
            this.quotationNum = in.readInt();
            this.agreementNum = in.readInt();
            this.headImg = in.readString();
            this.score = in.readString();
            this.comName = in.readString();
            this.listTotal = in.readString();
            this.originLatitude = in.readDouble();
            this.originLongitude = in.readDouble();
            this.destinationLatitude = in.readDouble();
            this.destinationLongitude = in.readDouble();
            this.originCode = in.readString();
            this.destinationCode = in.readString();
            this.offerStatus = in.readString();
        }

        /**
         * Required by the Parcelable contract: the framework looks up this static CREATOR field to
         * rebuild ListBean instances, calling createFromParcel for one entry and newArray for
         * typed arrays.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // The returned array holds only nulls of the requested length; elements are
                // supplied separately.
                return new ListBean[size];
            }
        };
    }
}
