package cn.renlario.aonicardv.blue.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 写数据回调. failedCode is the GATT status, or -1 when the device or characteristic is missing
 * or the write could not start.
 */
public abstract class BleWriteCallback<T> {

    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWiteFailed(T device, int failedCode) {
    }
}
