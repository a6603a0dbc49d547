package cn.renlario.aonicardv.event;

/**
 * The phone's Wi-Fi (or Wi-Fi P2P) link changed: its name and the phone's address on it.
 */
public class UpdateWifiName {
    public boolean isWifiP2P;
    public String devicesName;
    public String deviceIp;

    public UpdateWifiName(boolean isWifiP2P, String devicesName, String deviceIp) {
        this.isWifiP2P = isWifiP2P;
        this.devicesName = devicesName;
        this.deviceIp = deviceIp;
    }

    @Override
    public String toString() {
        return "UpdateWifiName{isWifiP2P=" + isWifiP2P + ", devicesName=" + devicesName + ", deviceIp=" + deviceIp + "}";
    }
}
