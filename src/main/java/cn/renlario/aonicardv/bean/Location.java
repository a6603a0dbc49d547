package cn.renlario.aonicardv.bean;

/**
 * 定位点: one position of the phone or of a recorder track. Gson writes it as one JSON line of
 * the daily track file, so the field names are the file's keys.
 */
public class Location {
    private String address;
    private double latitude;
    private double longitude;
    /** km/h */
    private double speed;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String currentTrackTime;
    private float accuracy;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Location(String address, double latitude, double longitude, double speed, String currentTrackTime, float accuracy) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.currentTrackTime = currentTrackTime;
        this.accuracy = accuracy;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public String getCurrentTrackTime() {
        return currentTrackTime;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
