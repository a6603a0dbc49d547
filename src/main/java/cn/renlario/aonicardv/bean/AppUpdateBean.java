/*
 * Plain data holder for an app update record. ResponseResultBean supplies the inherited part, and
 * this class adds flavor, application id, build time, version name and code, upgrade type and
 * upgrade log. Each field has a plain getter and setter. The public no-argument constructor lets
 * an instance be created empty and filled in afterwards.
 */
package cn.renlario.aonicardv.bean;

public class AppUpdateBean extends ResponseResultBean {

    public AppUpdateBean() {

    }

    private String flavor;
    private String application_id;
    private String build_time;
    private String version_name;
    private int version_code;
    private int upgrade_type;
    private String upgrade_log;

    @Override
    public String toString() {
        // Wraps the string fields in single quotes and leaves the two ints unquoted; a null string
        // prints as null inside the quotes.
        return "AppUpdateBean{" +
              "flavor='" + flavor + '\'' +
              ", application_id='" + application_id + '\'' +
              ", build_time='" + build_time + '\'' +
              ", version_name='" + version_name + '\'' +
              ", version_code=" + version_code +
              ", upgrade_type=" + upgrade_type +
              ", upgrade_log='" + upgrade_log + '\'' +
              '}';
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getBuild_time() {
        return build_time;
    }

    public void setBuild_time(String build_time) {
        this.build_time = build_time;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(int upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }

    public void setUpgrade_log(String upgrade_log) {
        this.upgrade_log = upgrade_log;
    }

}
