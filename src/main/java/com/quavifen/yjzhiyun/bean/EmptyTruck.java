package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of published empty trucks.
 */
@Getter
@Setter
public class EmptyTruck {
    private int total;
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String id;
        private String userId;
        private String userName;
        private String phone;
        private String headPortrait;
        private String licPlateNum;
        private String vehicleclassificationcode;
        private String carLength;
        private String carLoad;
        private String origin;
        private String destination;
        private String canCarryGoods;
        private String canCarryTonnage;
        private String note;
        private String releaseTime;
        private String score;
    }
}
