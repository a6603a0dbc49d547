package cn.renlario.aonicardv.blue.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 通知回调: onNotifySuccess once notifications are on, onNotifyCanceled when they could not be
 * turned on, onChanged for each value the device sends.
 */
public abstract class BleNotiftCallback<T> {

    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }

    public void onNotifyCanceled(T device) {
    }
}
