/*
 * Converts GCJ-02 coordinates to approximate WGS-84 by computing the GCJ-02 offset at the input
 * point and subtracting it. transformLat and transformLon give raw offsets from the point's
 * distance to 105°E, 35°N, and gcj_To_Gps84 turns them into degrees using the latitude. Points
 * outside a fixed rectangle are passed back untouched.
 */
package braneto.com.sighome.util.location;

/**
 * 坐标转换：火星坐标（GCJ-02）转WGS-84
 */
public class LocationUtils {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * 转换后的坐标，toString为"经度,纬度"
     */
    public static class Gps {
        private final double wgLat;
        private final double wgLon;

        public Gps(double wgLat, double wgLon) {
            this.wgLat = wgLat;
            this.wgLon = wgLon;
        }

        @Override
        public String toString() {
            // Longitude comes first: Gps(39.9, 116.4) prints "116.4,39.9".
            return wgLon + "," + wgLat;
        }
    }

    /**
     * GCJ-02转WGS-84（近似：减去同一点的偏移量），中国境外的坐标原样返回
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        // The test is a plain rectangle: lat 40, lon 150 exceeds 137.8347 and is returned as
        // given.
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Raw offsets become degrees by dividing by the arc length of one degree at this latitude,
        // which EE adjusts through 1 - EE·sin²(lat); the longitude step also scales by cos(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // Subtracting the offset found at the GCJ-02 point, not at the unknown true point, is what
        // makes the result approximate.
        return new Gps(lat - dLat, lon - dLon);
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
