/*
 * Holds one driver and vehicle record through private fields with plain getters and setters and no
 * checks or conversion. Its fields match DriverDetailedVO by name, but auditTime is typed Object.
 * It can therefore hold a String or any other value assigned to it, and readers must check its
 * type before treating it as text.
 */
package com.quavifen.yjzhiyun.bean;

/**
 * No constructor is declared, so a new instance begins with every field null.
 */
public class DriverInfo {

    private String headPicture;//用户头像


    private String userId;
    /**
     * empName and name, and phoneNum and phone, are independent fields; each pair must be set
     * separately, and neither getter falls back to the other.
     */
    private String empName;
    private String phoneNum;
    private String dirIdCard;
    private String qualCerNum;
    private String positiveIdCard;
    private String backIdCard;
    private String qualCerPhoto;
    private String qrivingLicPhoto;
    private String carUser;
    private String ownerIdNum;
    private String licPlateNum;
    private String carQrivingLicPhoto;
    private String roadTraCerLic;
    private String roadTraBuLicNum;
    private String roadTraCerNum;
    private String trailerRegistrationNum;
    private String vehicleclassificationcode;
    /**
     * carLength and carLoad are strings; turning them into numbers needs parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    private String carLength;
    private String carLoad;
    private String carPhoto;
    private String name;
    private String phone;
    private String applyTime;
    /**
     * Typed Object, so any value fits; a cast such as (String) getAuditTime() works only when a
     * String or null was stored, and otherwise throws ClassCastException.
     */
    private Object auditTime;
    private String auditState;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDirIdCard() {
        return dirIdCard;
    }

    public void setDirIdCard(String dirIdCard) {
        this.dirIdCard = dirIdCard;
    }

    public String getQualCerNum() {
        return qualCerNum;
    }

    public void setQualCerNum(String qualCerNum) {
        this.qualCerNum = qualCerNum;
    }

    public String getPositiveIdCard() {
        return positiveIdCard;
    }

    public void setPositiveIdCard(String positiveIdCard) {
        this.positiveIdCard = positiveIdCard;
    }

    public String getBackIdCard() {
        return backIdCard;
    }

    public void setBackIdCard(String backIdCard) {
        this.backIdCard = backIdCard;
    }

    public String getQualCerPhoto() {
        return qualCerPhoto;
    }

    public void setQualCerPhoto(String qualCerPhoto) {
        this.qualCerPhoto = qualCerPhoto;
    }

    public String getQrivingLicPhoto() {
        return qrivingLicPhoto;
    }

    public void setQrivingLicPhoto(String qrivingLicPhoto) {
        this.qrivingLicPhoto = qrivingLicPhoto;
    }

    public String getCarUser() {
        return carUser;
    }

    public void setCarUser(String carUser) {
        this.carUser = carUser;
    }

    public String getOwnerIdNum() {
        return ownerIdNum;
    }

    public void setOwnerIdNum(String ownerIdNum) {
        this.ownerIdNum = ownerIdNum;
    }

    public String getLicPlateNum() {
        return licPlateNum;
    }

    public void setLicPlateNum(String licPlateNum) {
        this.licPlateNum = licPlateNum;
    }

    public String getCarQrivingLicPhoto() {
        return carQrivingLicPhoto;
    }

    public void setCarQrivingLicPhoto(String carQrivingLicPhoto) {
        this.carQrivingLicPhoto = carQrivingLicPhoto;
    }

    public String getRoadTraCerLic() {
        return roadTraCerLic;
    }

    public void setRoadTraCerLic(String roadTraCerLic) {
        this.roadTraCerLic = roadTraCerLic;
    }

    public String getRoadTraBuLicNum() {
        return roadTraBuLicNum;
    }

    public void setRoadTraBuLicNum(String roadTraBuLicNum) {
        this.roadTraBuLicNum = roadTraBuLicNum;
    }

    public String getRoadTraCerNum() {
        return roadTraCerNum;
    }

    public void setRoadTraCerNum(String roadTraCerNum) {
        this.roadTraCerNum = roadTraCerNum;
    }

    public String getTrailerRegistrationNum() {
        return trailerRegistrationNum;
    }

    public void setTrailerRegistrationNum(String trailerRegistrationNum) {
        this.trailerRegistrationNum = trailerRegistrationNum;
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

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * For display, String.valueOf(getAuditTime()) avoids a cast but yields the four-character text
     * null when nothing was set, so test for null first if that text must not appear.
     */
    public Object getAuditTime() {
        return auditTime;
    }

    /**
     * Stores the given object as is; passing a String here keeps it compatible with code that
     * casts the result back to String.
     */
    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Returns null until set, so compare by calling equals on the known value rather than on this
     * result.
     */
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Returns null until setHeadPicture runs; no default image is substituted here.
     */
    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }
}
