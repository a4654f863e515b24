package com.quavifen.yjzhiyun.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The freight terms of an agreement or a waybill, sent as JSON. Each item: paymentType "01" oil
 * card, "02" ETC, "03" cash; an id where the item already exists.
 */
@Getter
@Setter
public class UploadJson {
    private String waybillAgreementId;
    private String demandVehicle;
    private List<FreightPrepaidBean> freightPrepaid;
    private List<FreightTailedBean> freightTailed;
    private List<OtherExpensesBean> otherExpenses;

    @Getter
    @Setter
    public static class FreightPrepaidBean implements Serializable {
        private String id;
        private String paymentType;
        private String amount;
        private String paymentTerms;
        private String reserved1;
    }

    @Getter
    @Setter
    public static class FreightTailedBean implements Serializable {
        private String id;
        private String paymentType;
        private String amount;
        private String paymentTerms;
        private String reserved1;
    }

    @Getter
    @Setter
    public static class OtherExpensesBean implements Serializable {
        private String id;
        private String paymentType;
        private String amount;
        private String paymentTerms;
        private String reserved1;
    }
}
