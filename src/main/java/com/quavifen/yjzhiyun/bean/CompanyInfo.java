package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A logistics company's verification record; the licence photos are image file names.
 */
@Getter
@Setter
public class CompanyInfo {
    private String empName;
    private String phoneNum;
    private String companyName;
    private String companyAdd;
    private String busIdCard;
    private String busLicNum;
    private String businessLicPhoto;
    private String roadTraBuLic;
}
