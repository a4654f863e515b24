/*
 * Stand-in for UMeng's SHARE_MEDIA (the UMeng share and sign-in service can't be had here): the
 * platforms the project shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
