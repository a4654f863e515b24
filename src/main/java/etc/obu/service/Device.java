package etc.obu.service;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned reader. Two entries are the same device when their addresses match, and a Device also
 * equals the BluetoothDevice it was made from. The natural order puts the strongest signal first.
 * Only the address (identity) and rssi (order) are kept of what the scan callback passes.
 */
public class Device implements Comparable<Device> {
    private final String address;
    private int rssi;

    public Device(BluetoothDevice device, String name, String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    public void updateRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public int compareTo(Device other) {
        return Integer.compare(other.rssi, rssi);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Device) {
            return address != null && address.equals(((Device) o).address);
        }
        if (o instanceof BluetoothDevice) {
            return address != null && address.equals(((BluetoothDevice) o).getAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
