package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A carrier's verification record; the photo fields are image file names.
 */
@Getter
@Setter
public class CarrierInfo {
    private String empName;
    private String companyName;
    private String companyAdd;
    private String name;
    private String phone;
    private String idNumber;
    private String businessLicenseNumber;
    private String enterpriseTaxCertificate;
    private String enterpriseAccessAppkey;
    private String socialCreditCode;
    private String positiveIdentityCard;
    private String backIdentityCard;
    private String storePhotos;
    private String businessLicensePjoto;
    private String transportRoadPermit;
}
