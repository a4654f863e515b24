package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The last position a driver reported; empty when none is known.
 */
@Getter
@Setter
public class DirverId {
    private String latitude;
    private String longitude;
}
