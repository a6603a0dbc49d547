package cn.renlario.aonicardv.util;

/**
 * 计算2个坐标点之间的距离
 */
public class DistanceUtils {

    // 地球平均半径
    private static double EARTH_RADIUS = 6.371E06;

    /**
     * 获取2个坐标点之间的距离
     *
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return 单位为 米
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 换算为弧长(弧度)
        double radiansAX = rad(longitude1);

        // A纬度
        double radiansAY = rad(latitude1);

        // B经度
        double radiansBX = rad(longitude2);

        // B纬度
        double radiansBY = rad(latitude2);

        // 差距
        double deltaRadiansX = radiansAX - radiansBX;

        // 使用cos和sin的公式
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((radiansAY - radiansBY) / 2), 2) +

                Math.cos(radiansAY) * Math.cos(radiansBY) * Math.pow(Math.sin(deltaRadiansX / 2), 2)));

        // 转换为米
        distance = distance * EARTH_RADIUS;

        // 保留四位小数
        distance = Math.round(distance * 10000) / 10000.0;

        // This is the haversine great-circle distance on a sphere of radius 6,371 km, rounded to
        // 0.0001 m. Longitude comes before latitude in the arguments. One degree of longitude at
        // the equator gives about 111,194.93 m.
        return distance;
    }

    /**
     * 换算为弧长
     *
     * @param degree
     * @return
     */
    private static double rad(double degree) {
        // For example, 180 degrees gives pi.
        return degree * Math.PI / 180.0;
    }
}
