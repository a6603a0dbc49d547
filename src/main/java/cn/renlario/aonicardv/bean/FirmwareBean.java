/*
 * Holds the firmware update description read from the update server for one recorder model. It has
 * no setters: the six values are only read back through getters and printed together by toString.
 */
package cn.renlario.aonicardv.bean;

/**
 * 固件升级信息: the OTA server's config.json for one recorder model. Field names are the JSON keys.
 */
public class FirmwareBean extends ResponseResultBean {
    /**
     * With no setters, each field is filled only by the JSON mapping, so renaming a field makes it
     * read a different key and stay null.
     */
    private String model;
    private String build_time;
    private String firmware_name;
    private String firmware_md5;
    private String upgrade_log;
    private String version;

    public String getModel() {
        return model;
    }

    public String getBuild_time() {
        return build_time;
    }

    public String getFirmware_name() {
        return firmware_name;
    }

    public String getFirmware_md5() {
        return firmware_md5;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Prints every field, null ones included, e.g. model='null' when the reply lacked that
        // key.
        return "FirmwareBean{" +
                "model='" + model + '\'' +
                ", build_time='" + build_time + '\'' +
                ", firmware_name='" + firmware_name + '\'' +
                ", firmware_md5='" + firmware_md5 + '\'' +
                ", upgrade_log='" + upgrade_log + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
