package com.valvaria.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.host.ObuStandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card read through one OBU type as the ETC module's screens do it: CreateOBUDevice by the
 * reader's name, YunTongCardHelper.ReadcardFull (LinkTo, OnConnect, the read scripts), then DisLink.
 * One subclass per type. The SDKs keep their state in singletons; each test leaves its SDK at rest
 * (powered down, or its timed-out exchange finished), so the tests share one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ObuReadCase {
    private final String name;
    private final Class<? extends OBUDevice> type;
    protected ObuStandIn obu;
    protected volatile EtcCard read;
    protected volatile boolean disconnected;
    protected final List<String> errors = new CopyOnWriteArrayList<>();

    ObuReadCase(String name, Class<? extends OBUDevice> type) {
        this.name = name;
        this.type = type;
    }

    @Before
    public void phoneWithBluetoothAndLocationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        obu = ObuStandIn.forName(name, com.valvaria.host.EtcCard.seed());
    }

    @After
    public void closeObu() {
        obu.close();
    }

    @Test
    public void connectReadCardAndPowerDown() {
        OBUDevice device = startRead();
        ObuStandIn.runUntil(() -> read != null || !errors.isEmpty(), 30000);
        assertEquals("[]", errors.toString());
        assertEquals("1101000000000001", read.cardIssueBaseInfo.strCardInnerId);
        assertEquals("京A12345", read.cardIssueBaseInfo.strVehiclePlateNumber.trim());
        assertEquals(8500, read.iBalance);
        assertEquals(2, read.listTransRecord.size());
        assertEquals(5000, read.listTransRecord.get(1).iTxAmount);
        assertEquals(2, read.listTransRecord.get(1).iTxFlag);

        device.DisLink();
        ObuStandIn.runUntil(obu::poweredDown, 5000);
    }

    /** Starts a read and waits up to {@code ms} for the first error that the listener reports. */
    protected String firstError(long ms) {
        startRead();
        ObuStandIn.runUntil(() -> !errors.isEmpty(), ms);
        return errors.get(0);
    }

    protected OBUDevice startRead() {
        OBUDevice device = OBUDevice.CreateOBUDevice(RuntimeEnvironment.getApplication(), obu.device().getName());
        assertTrue(type.isInstance(device));
        device.SetDevice(obu.device());
        YunTongCardHelper helper = new YunTongCardHelper(device, false);
        helper.setCardListener(new CardListener() {
            public void OnError(ReturnBase ret) {
                errors.add(ret.getErrorMsg());
            }

            public void OnReadCard(Object card) {
                read = (EtcCard) card;
            }

            public void OnRecharge(String result) {
            }

            public void OnDisconnect() {
                disconnected = true;
            }
        });
        helper.ReadcardFull();
        return device;
    }
}
