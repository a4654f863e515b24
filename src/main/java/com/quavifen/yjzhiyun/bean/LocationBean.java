package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The whole reply of the location endpoint, envelope included, as LookMapActivity parses it.
 */
@Getter
@Setter
public class LocationBean {
    private int code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private List<ListBean> list;
    }

    @Getter
    @Setter
    public static class ListBean {
        private String latitude;
        private String longitude;
    }
}
