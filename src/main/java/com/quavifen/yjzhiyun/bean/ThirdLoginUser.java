package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A WeChat or QQ account as the sign-in service reports it (sourceType "01" WeChat, "02" QQ).
 */
@Getter
@Setter
public class ThirdLoginUser {
    private String token;
    private String openId;
    private String name;
    private String hearImg;
    private String sourceType;
}
