package etc.obu.service;

import lombok.Data;

/**
 * One toll record of the card (file 0019).
 */
@Data
public class CardConsumeRecord {
    private String applicationId;
    private String recordLength;
    private String applicationLockFlag;
    private String tollRoadNetworkId;
    private String tollStationId;
    private String tollLaneId;
    private String timeUnix;
    private String vehicleModel;
    private String passStatus;
    private String reserve1;
    private String staffNo;
    private String mtcSequenceNo;
    private String vehicleNumber;
    private String reserve2;
}
