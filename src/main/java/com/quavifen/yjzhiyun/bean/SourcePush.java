package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A shipper's supplies with whether each was already pushed to the driver (pushOrNo).
 */
@Getter
@Setter
public class SourcePush {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String sourceId;
        private String origin;
        private String destination;
        private String commodityName;
        private String demandModels;
        private String demandVehicleLength;
        private String loadingTime;
        private String pushOrNo;
    }
}
