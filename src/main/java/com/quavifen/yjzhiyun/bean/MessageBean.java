package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A message to the user: newsCategory "01" quote, "02" waybill, "03" system, "04" push;
 * readState "01" read, "02" unread.
 */
@Getter
@Setter
public class MessageBean {
    private String id;
    private String title;
    private String content;
    private String newsCategory;
    private String readState;
    private String createTime;
}
