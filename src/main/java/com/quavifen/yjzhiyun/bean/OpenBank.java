package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The platform's bank accounts that take offline transfers; reserved1 is the bank's logo image.
 */
@Getter
@Setter
public class OpenBank {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String id;
        private String openAccountBank;
        private String platformBank;
        private String cardNum;
        private String cardholder;
        private String reserved1;
    }
}
