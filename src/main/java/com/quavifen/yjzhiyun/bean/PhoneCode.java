package com.quavifen.yjzhiyun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The SMS code sent to a phone; the screens compare what the user types with it.
 */
@Getter
@Setter
public class PhoneCode {
    private String phoneCode;
}
