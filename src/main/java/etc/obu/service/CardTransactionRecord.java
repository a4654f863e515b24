package etc.obu.service;

import lombok.Data;

/**
 * One record of the card's transaction log, as hex text.
 */
@Data
public class CardTransactionRecord {
    private String onlineSn;
    private String overdrawLimit;
    private String transAmount;
    private String transType;
    private String terminalNo;
    private String transDate;
    private String transTime;
}
