package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An empty truck with its driver: state "01" for an empty truck, friend when the asking user
 * follows the driver, the driver's routes and the evaluations the driver received.
 */
@Getter
@Setter
public class TruckDetInfo {
    private String userId;
    private String carPhoto;
    private String headPortrait;
    private double score;
    private String userName;
    private String state;
    private String licPlateNum;
    private String carLength;
    private String vehicleclassificationcode;
    private String carLoad;
    private boolean friend;
    private String phone;
    private List<AttentionRoute.ListBean> buFocusOnLineVOs;
    private List<EvaluateBean.ListBean> buAssessmentVOs;
}
