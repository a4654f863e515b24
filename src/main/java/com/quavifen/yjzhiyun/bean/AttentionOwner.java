package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The shippers a driver follows.
 */
@Getter
@Setter
public class AttentionOwner {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String id;
        private String userId;
        private String name;
        private String headPortrait;
        private String phone;
        private String avgScore;
        private String companyName;
    }
}
