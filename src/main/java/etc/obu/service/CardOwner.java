package etc.obu.service;

import lombok.Data;

/**
 * The card holder file (0016).
 */
@Data
public class CardOwner {
    private String ownerId;
    private String staffId;
    private String ownerName;
    private String ownerLicenseNumber;
    private String ownerLicenseType;
}
