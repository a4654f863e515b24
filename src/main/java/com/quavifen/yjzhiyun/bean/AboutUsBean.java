package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Long texts of the platform (agreement, rules, about us) by largerType.
 */
@Getter
@Setter
public class AboutUsBean {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String id;
        private String largerType;
        private String title;
        private String content;
    }
}
