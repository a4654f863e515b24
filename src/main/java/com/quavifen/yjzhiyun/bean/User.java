package com.quavifen.yjzhiyun.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The signed-in user (doLogin, getUserInfo, chekThirdLogin). userType is the role ("02" shipper,
 * "03" driver, "04" logistics company), auditState the verification state, result "1" when a
 * third-party login still needs a phone number, resultState "0" when a truck change is allowed.
 */
@Getter
@Setter
public class User implements Serializable {
    private String userId;
    private String userType;
    private String empName;
    private String nickName;
    private String score;
    private String phone;
    private String phoneNum;
    private String auditState;
    private String dirIdCard;
    private String headImg;
    private String result;
    private String resultState;
    private String version;
}
