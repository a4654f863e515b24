package etc.obu.service;

import lombok.Data;

/**
 * The card's issuer file (0015) and balance. Dates and ids stay hex text; balance is in fen.
 */
@Data
public class CardInformation {
    private String provider;
    private String cardType;
    private String cardVersion;
    private String cardid;
    private String signedDate;
    private String expireddate;
    private String vehicleNumber;
    private String userType;
    private String plateColor;
    private String vehicleMode;
    private int balance;
}
