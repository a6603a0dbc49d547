/*
 * Keeps one shared GATT client for the app. connect() records the device and its BluetoothGatt by
 * address, and the callback marks the device connected only after service discovery succeeds. Only
 * then can enableNotifyByUuid and writeByUuid find a characteristic. Callbacks are keyed by
 * characteristic UUID, not by device, so a later registration for the same UUID replaces an
 * earlier one. Write callbacks are dropped when their result arrives, while notify callbacks stay
 * for every later value.
 */
package cn.renlario.aonicardv.blue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.renlario.aonicardv.blue.callback.BleNotiftCallback;
import cn.renlario.aonicardv.blue.callback.BleWriteCallback;
import cn.renlario.aonicardv.blue.model.BleDevice;

/**
 * 蓝牙 GATT 客户端: connects to a device, turns on notifications of a characteristic and writes
 * to one. Callbacks run on the Bluetooth binder thread.
 */
public class Ble {
    /**
     * Client Characteristic Configuration descriptor, which switches notifications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static Ble instance;

    /**
     * gatts loses its entry in disconnect(), but devices is never cleared here, so a callback that
     * arrives after disconnect still finds the BleDevice.
     */
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleDevice> devices = new HashMap<>();
    private final Map<UUID, BleNotiftCallback<BleDevice>> notifyCallbacks = new HashMap<>();
    private final Map<UUID, BleWriteCallback<BleDevice>> writeCallbacks = new HashMap<>();

    public static synchronized Ble getInstance() {
        if (instance == null) {
            instance = new Ble();
        }
        return instance;
    }

    /**
     * Opens the GATT connection and discovers the device's services; the device counts as
     * connected once they are known.
     */
    public void connect(Context context, BleDevice device) {
        // The device is stored before connectGatt so that any callback for this address can
        // already look it up.
        devices.put(device.getBleAddress(), device);
        // autoConnect false asks for a direct connection attempt instead of waiting in the
        // background for the device.
        gatts.put(device.getBleAddress(), device.getDevice().connectGatt(context, false, gattCallback));
    }

    public void disconnect(BleDevice device) {
        // The gatt is removed and closed, and the connected flag is cleared even when no gatt was
        // held.
        BluetoothGatt gatt = gatts.remove(device.getBleAddress());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        device.setConnected(false);
    }

    private BluetoothGattCharacteristic find(BleDevice device, UUID serviceUuid, UUID characteristicUuid) {
        // Each missing link yields null: no device, a device not yet marked connected, no gatt, no
        // such service or no such characteristic.
        BluetoothGatt gatt = device == null || !device.isConnected() ? null : gatts.get(device.getBleAddress());
        BluetoothGattService service = gatt == null ? null : gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    public void enableNotifyByUuid(BleDevice device, boolean enable, UUID serviceUuid, UUID characteristicUuid,
                                   BleNotiftCallback<BleDevice> callback) {
        BluetoothGattCharacteristic characteristic = find(device, serviceUuid, characteristicUuid);
        BluetoothGatt gatt = characteristic == null ? null : gatts.get(device.getBleAddress());
        // setCharacteristicNotification only switches local delivery; if it fails, canceled is
        // reported for an enable and for a disable alike.
        if (gatt == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            callback.onNotifyCanceled(device);
            return;
        }
        // Registered before the descriptor write so that onDescriptorWrite can find it; it stays
        // registered after a disable as well.
        notifyCallbacks.put(characteristicUuid, callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        // Without the configuration descriptor there is nothing to write to the device, so local
        // delivery alone counts as success.
        if (descriptor == null) {
            callback.onNotifySuccess(device);
            return;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // false means the descriptor write was not started; canceled is reported, but the callback
        // stays in notifyCallbacks.
        if (!gatt.writeDescriptor(descriptor)) {
            callback.onNotifyCanceled(device);
        }
    }

    public void writeByUuid(BleDevice device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                            BleWriteCallback<BleDevice> callback) {
        BluetoothGattCharacteristic characteristic = find(device, serviceUuid, characteristicUuid);
        BluetoothGatt gatt = characteristic == null ? null : gatts.get(device.getBleAddress());
        if (gatt == null) {
            // -1 marks a characteristic or connection that could not be found, as opposed to a
            // GATT status.
            callback.onWiteFailed(device, -1);
            return;
        }
        // Registered before the write starts because the result may arrive on the binder thread at
        // any time after writeCharacteristic.
        writeCallbacks.put(characteristicUuid, callback);
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            // Removed when the write never started, so a later result for this UUID cannot reach a
            // caller that was already told it failed.
            writeCallbacks.remove(characteristicUuid);
            callback.onWiteFailed(device, -1);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The device is not marked connected here; that waits for onServicesDiscovered, so
                // find() stays null until services are known.
                gatt.discoverServices();
            } else {
                // Any other state clears the flag, but the BluetoothGatt stays in gatts until
                // disconnect() is called.
                BleDevice device = devices.get(gatt.getDevice().getAddress());
                if (device != null) {
                    device.setConnected(false);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleDevice device = devices.get(gatt.getDevice().getAddress());
            if (device != null) {
                device.setConnected(status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes for characteristics that have no registered callback are ignored.
            BleNotiftCallback<BleDevice> callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (callback == null) {
                return;
            }
            BleDevice device = devices.get(gatt.getDevice().getAddress());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onNotifySuccess(device);
            } else {
                callback.onNotifyCanceled(device);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotiftCallback<BleDevice> callback = notifyCallbacks.get(characteristic.getUuid());
            if (callback != null) {
                // The characteristic passed on carries the value the device just sent.
                callback.onChanged(devices.get(gatt.getDevice().getAddress()), characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // remove() ensures each write gets at most one result.
            BleWriteCallback<BleDevice> callback = writeCallbacks.remove(characteristic.getUuid());
            if (callback == null) {
                return;
            }
            BleDevice device = devices.get(gatt.getDevice().getAddress());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onWriteSuccess(device, characteristic);
            } else {
                callback.onWiteFailed(device, status);
            }
        }
    };
}
