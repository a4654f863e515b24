package etc.obu.service;

import lombok.Data;

/**
 * Result of an OBUManager operation: serviceCode 0 is success, -1 failure; obuCode holds the card's
 * status word where there is one.
 */
@Data
public class ServiceStatus {
    private int serviceCode;
    private String serviceInfo;
    private String message;
    private int obuCode;
}
