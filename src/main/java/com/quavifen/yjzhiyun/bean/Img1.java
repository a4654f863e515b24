package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One picked image: a local path or a URL.
 */
@Getter
@Setter
public class Img1 {
    private String imgUrl;
}
