package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The invoice asked for on a waybill.
 */
@Getter
@Setter
public class Invoice {
    private String waybillAwb;
    private String purchaserName;
    private String taxpayerIdNum;
    private String address;
    private String phoneNum;
    private String openAccountNum;
    private String openAccountBank;
    private String laborName;
    private String specifications;
    private String unit;
    private String unitPrice;
    private String tax;
    private String rate;
    private String note;
}
