package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The drivers a shipper follows, with their trucks. choose is the client's own selection mark.
 */
@Getter
@Setter
public class AttentionDriver {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String userId;
        private String carId;
        private String headPortrait;
        private String avgScore;
        private String name;
        private String licPlateNum;
        private String carLength;
        private String vehicleclassificationcode;
        private String carLoad;
        private boolean choose;
    }
}
