package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A shipper's verification record; the ID card photos are image file names.
 */
@Getter
@Setter
public class OwnerInfo {
    private String empName;
    private String phoneNum;
    private String positiveIdCard;
    private String backIdCard;
}
