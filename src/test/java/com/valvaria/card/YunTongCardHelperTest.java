package com.valvaria.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.comm.device.DeviceBase;

import org.junit.Test;

public class YunTongCardHelperTest {
    /**
     * The full read: 0015 comes in the 1001 FCI (tag 9F0C, READ BINARY skipped), the PIN goes in the
     * form the card version asks for, and the log is read until 6A83.
     */
    @Test
    public void readCardFullGivesCardNoPlateBalanceAndRecords() {
        final com.valvaria.host.EtcCard inObu = com.valvaria.host.EtcCard.seed();
        DeviceBase device = new DeviceBase() {
            @Override
            public void LinkTo() {
                _deviceListner.OnConnect();
            }

            @Override
            public byte[] ExecuteCommand(byte[] cmd, boolean sync) {
                _deviceListner.OnExecuteFinish(inObu.transceive(cmd));
                return null;
            }
        };
        final Object[] read = new Object[1];
        YunTongCardHelper helper = new YunTongCardHelper(device, false);
        helper.setCardListener(new CardListener() {
            public void OnError(ReturnBase retBase) {
                throw new AssertionError(retBase.getErrorMsg());
            }

            public void OnReadCard(Object cardInfo) {
                read[0] = cardInfo;
            }

            public void OnRecharge(String pinCode) {
            }

            public void OnDisconnect() {
            }
        });
        helper.ReadcardFull();

        EtcCard card = (EtcCard) read[0];
        assertNotNull(card);
        assertEquals("1101000000000001", card.cardIssueBaseInfo.strCardInnerId);
        assertEquals("京A12345", card.cardIssueBaseInfo.strVehiclePlateNumber.trim());
        assertEquals(8500, card.iBalance);
        assertEquals(2, card.listTransRecord.size());
        assertEquals(5000, card.listTransRecord.get(1).iTxAmount);
        assertEquals(2, card.listTransRecord.get(1).iTxFlag);
    }
}
