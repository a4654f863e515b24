/*
 * Holds one driver and vehicle record as text: every field is a private String read and written
 * only through its plain getter and setter, with no checks or conversion. It carries the same
 * field names as DriverInfo, but here auditTime is a String rather than an Object, so copying
 * between the two needs a conversion for that one field.
 */
package com.quavifen.yjzhiyun.bean;

/**
 * With no declared constructor, a new instance starts with every field null; only the setters fill
 * it.
 */
public class DriverDetailedVO {

    private String userId;
    /**
     * empName and name are separate fields, as are phoneNum and phone; setting one of a pair
     * leaves the other untouched, so code that fills one must not assume the other follows.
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
     * carLength and carLoad are text here, unlike the double carLength and carWeight in FindCar;
     * Double.parseDouble on them throws NumberFormatException for non-numeric text and
     * NullPointerException when the field was never set.
     */
    private String carLength;
    private String carLoad;
    private String carPhoto;
    private String name;
    private String phone;
    /**
     * applyTime and auditTime are kept as text, so sorting or comparing them works character by
     * character unless the caller parses them first.
     */
    private String applyTime;
    private String auditTime;
    /**
     * auditState is a String, so checks against it need equals rather than ==, which compares
     * references and can fail for equal text built separately.
     */
    private String auditState;

    /**
     * headPicture is declared apart from the other fields but behaves like them: it is null until
     * setHeadPicture is called.
     */
    private String headPicture;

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

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Returns null when the state was never set, so call equals on the known constant, not on this
     * result, to avoid a NullPointerException.
     */
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }
}
