package cn.renlario.aonicardv.blue.model;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备: a BLE peripheral and whether Ble holds a GATT connection to it.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private boolean connected;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getBleAddress() {
        return device.getAddress();
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
