/*
 * Accumulates the record of one navigation session and serialises it to a single-quoted JSON
 * string. The record holds endpoints, timing, distance, top speed, and lists of driving events:
 * hard acceleration and braking, cornering, speeding, slow driving and passed cameras. Each nested
 * event type writes its own JSON object, and toJsonString joins those objects into arrays under
 * fixed keys. Outside code fills the lists, for example SummaryResult's add methods, and
 * toJsonString reads them without null checks, so they must stay non-null. Only navType, timing,
 * distance, top speed and the event lists reach the JSON; names, points, args and the averageSpeed
 * field are carried but never serialised.
 */
package com.tencent.map.navigation.data;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavData.OutwayData;

import java.util.ArrayList;

/**
 * 导航日志.
 * 
 */
public class NaviSummary {
    /**
     * 起点.
     */
    public String strFrom;

    /**
     * 终点.
     */
    public String strTo;

    /**
     * 城市.
     */
    public String strCity;

    /**
     * 导航日志文件名.
     */
    public String strFile;

    /**
     * 起点坐标.
     */
    public GeoPoint fromPoint;

    /**
     * 终点坐标.
     */
    public GeoPoint endPoint = null;

    /** 实际开始导航的位置 */
    public GeoPoint navStartPoint = null;

    /**
     * 是否从导航中退出.
     */
    public int fromNav = 0;

    /**
     * 剩余距离.
     */
    public int leftDistance = 0;

    /**
     * 导航终点.
     */
    public GeoPoint navEnd = null;

    /**
     * 导航终点名称.
     */
    public String navEndName = null;

    /**
     * 导航参数.
     */
    public String args = null;

    /**
     * 是否自动退出.
     */
    public int isAutoExit = 0;

    /**
     * 预估时间.
     */
    public int estimateTime = 0;

    /**
     * 预估距离.
     */
    public int estimateDistance = 0;

    /**
     * 路线请求时间.
     */
    public long routeRequestTime = 0;

    /**
     * 开始时间.
     */
    public long startTime;

    /**
     * 终结时间.
     */
    public long endTime;

    /**
     * 总里程.
     */
    public int distance;

    /**
     * 偏航数据.
     */
    public ArrayList<OutwayData> outWayList = null;

    /**
     * 平均速度.
     */
    public int averageSpeed;

    /**
     * 最高速度.
     */
    public int hightSpeed;

    /**
     * 急加速数据.
     */
    public ArrayList<Acceleration> accelaeration = new ArrayList<NaviSummary.Acceleration>();

    /**
     * 急加速数据结构.
     * 
     */
    public static class Acceleration {
        /**
         * 最大加速度.
         */
        public float maxAcceleration;

        /**
         * 平均加速度.
         */
        public float averageAcceleration;

        /**
         * 开始时间戳.
         */
        public double beginTimestamp;

        /**
         * 结束时间戳.
         */
        public double endTimestamp;

        /**
         * Writes the four fields as one JSON object in fixed key order. Floats and doubles use
         * Java's default text, so a timestamp of 12 prints as 12.0.
         */
        public String toJsonString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"maxAcceleration\":");
            builder.append(maxAcceleration);
            builder.append(", \"averageAcceleration\":");
            builder.append(averageAcceleration);
            builder.append(", \"beginTimestamp\":");
            builder.append(beginTimestamp);
            builder.append(", \"endTimestamp\":");
            builder.append(endTimestamp);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * 转弯速度数据.
     */
    public ArrayList<CornerSpeed> cornerSpeed = new ArrayList<NaviSummary.CornerSpeed>();

    /**
     * 转弯速度数据结构.
     * 
     */
    public static class CornerSpeed {
        /**
         * 最大速度.
         */
        public float maxSpeed;

        /**
         * 平均速度.
         */
        public float averageSpeed;

        /**
         * 路程.
         */
        public float distance;

        /**
         * 路程占比.
         */
        public float span;

        /**
         * 角度变化.
         */
        public float angleDiff;

        /**
         * 转弯半径.
         */
        public float radius;

        /**
         * 开始时间戳.
         */
        public double beginTimestamp;

        /**
         * 结束时间戳.
         */
        public double endTimestamp;

        /**
         * Key order differs from field order here: radius comes last, after endTimestamp, and its
         * separator has no space before the quote.
         */
        public String toJsonString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"maxSpeed\":").append(maxSpeed);
            builder.append(", \"averageSpeed\":");
            builder.append(averageSpeed);
            builder.append(", \"distance\":");
            builder.append(distance);
            builder.append(", \"span\":");
            builder.append(span);
            builder.append(", \"angleDiff\":");
            builder.append(angleDiff);
            builder.append(", \"beginTimestamp\":");
            builder.append(beginTimestamp);
            builder.append(", \"endTimestamp\":");
            builder.append(endTimestamp);
            builder.append(",\"radius\":");
            builder.append(radius);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * 超速数据.
     */
    public ArrayList<OverSpeed> overSpeed = new ArrayList<NaviSummary.OverSpeed>();

    /**
     * 超速数据结构.
     * 
     */
    public static class OverSpeed {
        /**
         * 最大限速.
         */
        public float maxSpeedLimit;

        /**
         * 最小限速.
         */
        public float minSpeedLimit;

        /**
         * 平均速度.
         */
        public float averageSpeed;

        /**
         * 本次超速采样速度.
         */
        public float sampleSpeed;

        /**
         * 本次超速开始时间戳.
         */
        public double beginTimestamp;

        /**
         * 本次超速结束时间戳.
         */
        public double endTimestamp;

        /**
         * Writes both limits, the average and the sampled speed, then the interval bounds. Keys
         * match the field names exactly.
         */
        public String toJsonString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"maxSpeedLimit\":");
            builder.append(maxSpeedLimit);
            builder.append(", \"minSpeedLimit\":");
            builder.append(minSpeedLimit);
            builder.append(", \"averageSpeed\":");
            builder.append(averageSpeed);
            builder.append(", \"sampleSpeed\":");
            builder.append(sampleSpeed);
            builder.append(", \"beginTimestamp\":");
            builder.append(beginTimestamp);
            builder.append(", \"endTimestamp\":");
            builder.append(endTimestamp);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * 缓慢行驶数据.
     */
    public ArrayList<SlowSpeed> slowSpeed = new ArrayList<NaviSummary.SlowSpeed>();

    /**
     * 缓慢行驶的数据结构.
     * 
     */
    public static class SlowSpeed {
        /**
         * 慢速起始时间戳.
         */
        public double beginTimestamp;

        /**
         * 慢速停止时间戳.
         */
        public double endTimestamp;

        /**
         * 最大行驶速度.
         */
        public float maxSpeedLimit;

        /**
         * 平均速度.
         */
        public float averageSpeed;

        /**
         * This event type puts its timestamps first, the reverse of the other nested serialisers.
         * maxSpeedLimit and averageSpeed follow.
         */
        public String toJsonString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"beginTimestamp\":");
            builder.append(beginTimestamp);
            builder.append(", \"endTimestamp\":");
            builder.append(endTimestamp);
            builder.append(",\"maxSpeedLimit\":");
            builder.append(maxSpeedLimit);
            builder.append(",\"averageSpeed\":");
            builder.append(averageSpeed);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * 急减速.
     */
    public ArrayList<Deceleration> deceleration = new ArrayList<NaviSummary.Deceleration>();

    /**
     * 急减速结构.
     */
    public static class Deceleration {
        /**
         * 最大减速度.
         */
        public float maxAcceleration;

        /**
         * 平均减速度.
         */
        public float averageAcceleration;

        /**
         * 急减速起始时间戳.
         */
        public double beginTimestamp;

        /**
         * 急减速结束时间戳.
         */
        public double endTimestamp;

        /**
         * Uses the same key names as Acceleration, so a consumer tells braking from acceleration
         * only by the enclosing array key, deceleration versus acceleration.
         */
        public String toJsonString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"maxAcceleration\":");
            builder.append(maxAcceleration);
            builder.append(", \"averageAcceleration\":");
            builder.append(averageAcceleration);
            builder.append(", \"beginTimestamp\":");
            builder.append(beginTimestamp);
            builder.append(", \"endTimestamp\":");
            builder.append(endTimestamp);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * 导航中经过的每一个电子眼数据.
     */
    public ArrayList<CameraPassedData> dataList = new ArrayList<CameraPassedData>();
    
    /**
     * Produces one JSON object wrapped in single quotes, so the returned text is a quoted literal
     * rather than bare JSON. Scalars come first, then six arrays in a fixed order.
     */
    public String toJsonString() {
        StringBuilder builder = new StringBuilder();
        builder.append("'{\"navType\":" + mNavType + ",");
        // totalTime is the raw long difference, in whatever unit callers store. If neither time
        // was set it is 0, which also sends the average down the zero branch below.
        builder.append("\"totalTime\":" + (endTime - startTime) + ",");
        builder.append("\"totalDistance\":" + distance + ",");
        // Guards the division: float division by zero would print Infinity, or NaN when distance
        // is also 0, instead of throwing. The else branch writes 0 instead.
        if (endTime - startTime != 0){
            // The cast applies to distance before dividing, so 1000 over 300 gives 3.3333333
            // instead of integer 3. This computed value is written, not the averageSpeed field.
            builder.append("\"averageSpeed\":" + (float)distance/(endTime - startTime) + ",");
        } else {
            builder.append("\"averageSpeed\":" + "0" + ",");
        }
        // The summary's top speed is read from the hightSpeed field but written under the key
        // maxSpeed.
        builder.append("\"maxSpeed\":" + hightSpeed + ",");
        builder.append("\"deceleration\":[");
        int size = deceleration.size();
        // A comma follows every element except the last. Both branches append the element, and
        // only the separator differs, so an empty list yields [].
        for (int i = 0; i < size; i++) {
            NaviSummary.Deceleration data = deceleration.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        // The remaining lists repeat the same join pattern. Their keys differ from the field
        // names: accelaeration becomes acceleration, cornerSpeed becomes corner, overSpeed becomes
        // overspeed and slowSpeed becomes slowspeed.
        builder.append("],\"acceleration\":[");
        size = accelaeration.size();
        for (int i = 0; i < size; i++) {
            NaviSummary.Acceleration data = accelaeration.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        builder.append("],\"corner\":[");
        size = cornerSpeed.size();
        for (int i = 0; i < size; i++) {
            NaviSummary.CornerSpeed data = cornerSpeed.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        builder.append("],\"overspeed\":[");
        size = overSpeed.size();
        for (int i = 0; i < size; i++) {
            NaviSummary.OverSpeed data = overSpeed.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        builder.append("],\"slowspeed\":[");
        size = slowSpeed.size();
        for (int i = 0; i < size; i++) {
            NaviSummary.SlowSpeed data = slowSpeed.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        // Passed cameras go under electronic_eye using CameraPassedData's own serialiser, so their
        // image URLs are not included.
        builder.append("],\"electronic_eye\":[");
        size = dataList.size();
        for (int i = 0; i < size; i++) {
            CameraPassedData data = dataList.get(i);
            if (i == size - 1) {
                builder.append(data.toJsonString());
            } else {
                builder.append(data.toJsonString());
                builder.append(",");
            }
        }
        // Closes the last array and the object, then the single quote opened at the start.
        builder.append("]}");
        builder.append("'");
        return builder.toString();
    }
    
    /**
     * Declared after the method but still an ordinary instance field set at construction, so
     * toJsonString writes 0 unless a caller assigns it.
     */
    public int mNavType = 0;
}
