package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A driver's basic verification record: DriverDetailedVO's fields plus the plate type label and
 * the codes of truck type, length and plate type.
 */
@Getter
@Setter
public class DriverPubVO extends DriverDetailedVO {
    private String licenseplatetypecode;
    private String vehicleCode;
    private String carLengthCode;
    private String licenseCode;
}
