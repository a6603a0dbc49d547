/*
 * Immutable summary of one trip: the constructor sets all five values once, and the getters only
 * read them back.
 */
package cn.renlario.aonicardv.bean;

/**
 * 轨迹结果: the summary of one recorded trip, stored as JSON in the track image's EXIF.
 */
public class TrackInfoBean {
    /**
     * The start is kept as a number that can be computed with, while the total duration arrives as
     * ready-made text.
     */
    private long startTime;
    private String totalTime;
    private float distance;
    private float averageSpeed;
    private String imagePath;

    public TrackInfoBean(long startTime, String totalTime, float distance, float averageSpeed, String imagePath) {
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.distance = distance;
        this.averageSpeed = averageSpeed;
        this.imagePath = imagePath;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public float getDistance() {
        return distance;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public String getImagePath() {
        return imagePath;
    }
}
