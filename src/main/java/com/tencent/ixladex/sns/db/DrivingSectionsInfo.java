/*
 * Holds one recorded driving section: its places, its start and end times in epoch seconds, score,
 * count and index values kept mostly as strings, route and upload identifiers, template cover
 * texts, and the camera records passed on the way. add2DBInfo and delFromDB hand the object to the
 * DrivingSectionsDBManager singleton, which stores the section row and the camera rows separately,
 * linked by fileUrl. The other non-accessor methods derive display text: a short end date, a total
 * duration and an absolute file path.
 */
package com.tencent.ixladex.sns.db;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DrivingSectionsInfo implements Serializable {
    /**
     * delFromDB deletes by this value turned into a string, so it must hold the stored row's id
     * before that call.
     */
    private int sectionsId;      //路段ID
    private String userId;        //用户ID
    private String start;         //路段起点
    private String end;             //路段终点
    /**
     * Links the section to its camera rows: add2DBInfo and delFromDB both key the camera data by
     * this value, and getFileTotalUrl appends it to the record folder path.
     */
    private String fileUrl;    //文件地址
    /**
     * Epoch seconds as a decimal string; getTotalTime parses it with Integer.parseInt and
     * subtracts it from endTime.
     */
    private String startTime;       //开始时间
    /**
     * Also epoch seconds as a string; getDateFormatEnd_time multiplies the parsed value by 1000 to
     * get milliseconds.
     */
    private String endTime;       //结束时间
    private String totalScore;   // 总分
    private String averageSpeed; //平均速度
    private String drivingTime;   //驾车耗时
    private String speedScore;      //行车速度分数
    private String acceleratScore;      //急加速分
    private String brakeScore;      //急刹车分
    private String turningNounsScore;      //急转弯分数
    private String fuelEfficiencyScore;      //油门深度分数
    private String safeSpeedScore;      //行车速度分数
    private String fuelConsumptionScore;        //油耗分
    private String safeScore;        //安全分数
    private String drivingDistance;       //驾车总里程
    private String drivingLevel;
    private String drivingHint;       //driving_hint
    private int turningNounsCount;       //恶劣转向次数
    private int brakeCount;    //急刹车次数
    private int acceleratCount;        //急加速次数
    private int speedingCount;        //超速次数
    private String maxSpeed;        // 最大行驶速度
    private String starLevel;// 路况综合值，高值表示路况特别差
    private String overSpeedIndex; // 超速指数
    private String overAcceleratIndex;// 超急加速指数
    private String overBrakeIndex;// 超急减速指数
    private String overTurnIndex; // 超急转向指数
    private String hintBottom;
    private String shareTitle;    //shareTitle
    private String shareLocusId;    //分享地址
    private int fromNav;//是否来自导航
    private int hasSubscibe;//是否已订阅智能报告，应该订阅改为1，否则给你0
    private String routeId; // 路线id
    /**
     * These five route fields start as empty strings, so they read as "" rather than null until
     * set, unlike the fields without an initializer.
     */
    private String startPoint = "";// 起点
    private String endPoint = ""; // 终点
    private String routeIds = ""; // nav服务器返回的路线id列表
    private String routePoints = ""; // 路线点
    private String routeIndexs = ""; //nav服务器返回的路线索引值
    private String uploadScoreId = ""; // 分数上传后返回的ID
    // extend
    private String templateName;//对应驾迹详情模板
    private String coverTotal;//模板封面总里程，如89.3km
    private String coverNum;//模板返回的覆盖数据，如战胜78%
    private String coverStr;//模板覆盖文字，如全国驾驶排名
    private String coverInfo;//具体信息综合
    /**
     * Left out of toString; add2DBInfo writes it to the database under this section's fileUrl.
     */
    private List<CameraPassedData> cameraDatas;

    public DrivingSectionsInfo() {
        // When UserAccountManager reports no account the user id is an empty string; otherwise the
        // account's id is appended to "" so it is kept as text.
        if (UserAccountManager.getUserAccount() == null)
            userId = "";
        else
            userId = UserAccountManager.getInstance().getUserAccount().getUserId() + "";
    }

    public String getRouteIndexs() {
        return routeIndexs;
    }

    public void setRouteIndexs(String s) {
        routeIndexs = s;
    }

    public String getUploadScoreId() {
        return uploadScoreId;
    }

    public void setUploadScoreId(String id) {
        uploadScoreId = id;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String point) {
        startPoint = point;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String point) {
        endPoint = point;
    }

    public String getRouteIds() {
        return routeIds;
    }

    public void setRouteIds(String id) {
        routeIds = id;
    }

    /**
     * getRoutePonits and setRoutePonits read and write routePoints despite the spelling.
     */
    public String getRoutePonits() {
        return routePoints;
    }

    public void setRoutePonits(String point) {
        routePoints = point;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String rId) {
        routeId = rId;
    }

    public int getHasSubscibe() {
        return hasSubscibe;
    }

    public void setHasSubscibe(int a) {
        hasSubscibe = a;
    }

    public void add2DBInfo() {
        // The section row is inserted first, then the camera records; whatever cameraDatas and
        // fileUrl hold at the moment of the call is what gets stored.
        DrivingSectionsDBManager manager = DrivingSectionsDBManager.getInstance();
        manager.insert2DB(this);
        manager.insertCameraData(cameraDatas, fileUrl);
    }

    public Boolean delFromDB() {
        // Removes the section row by its id as a string and the camera rows by fileUrl. It returns
        // true in every case that does not throw, so the result says nothing about whether rows
        // were found.
        DrivingSectionsDBManager manager = DrivingSectionsDBManager.getInstance();
        manager.del2DB("" + sectionsId);
        manager.delCameraData(fileUrl);
        return true;
    }

    public int getSections_id() {
        return sectionsId;
    }
    public int getFromNav() {
        return fromNav;
    }
    public void setFromNav(int a) {
        fromNav = a;
    }

    public void setSections_id(int sections_id) {
        this.sectionsId = sections_id;
    }

    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getFileurl() {
        return fileUrl;
    }

    public void setFileurl(String fileurl) {
        this.fileUrl = fileurl;
    }

    public String getStart_time() {
        return startTime;
    }

    public void setStart_time(String start_time) {
        this.startTime = start_time;
    }

    public String getEnd_time() {
        return endTime;
    }

    public String getDateFormatEnd_time() {
        // A null end time gives an empty string; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        if (endTime == null)
            return "";
        Long end = Long.parseLong(endTime) * 1000;
        String date;
        Calendar c = Calendar.getInstance();
        Calendar cend = Calendar.getInstance();
        cend.setTimeInMillis(end);
        // Compared with now in the device's default time zone. An end time on today's date shows
        // as a clock time such as 14:05. Every other date, past or future, including yesterday and
        // other years, falls through to the month-and-day pattern, such as 3月7日.
        if (cend.get(Calendar.YEAR) == c.get(Calendar.YEAR) && cend.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                && cend.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH))
            date = new SimpleDateFormat("HH:mm").format(cend.getTime());
        else if (cend.get(Calendar.YEAR) == c.get(Calendar.YEAR) && cend.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                && cend.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH) - 1)
            date = new SimpleDateFormat("M月d日").format(cend.getTime());
        else if (cend.get(Calendar.YEAR) == c.get(Calendar.YEAR))
            date = new SimpleDateFormat("M月d日").format(cend.getTime());
        else
            date = new SimpleDateFormat("M月d日").format(cend.getTime());
        return date;
    }

    public void setEnd_time(String end_time) {
        this.endTime = end_time;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String score) {
        this.totalScore = score;
    }

    public String getFileTotalUrl() {
        // Joins the SD path from TtsHelper, a fixed record folder and fileUrl as given. A fileUrl
        // of a.dat becomes <sd>/Tencent/tencentlubao/record/a.dat, and a null fileUrl yields a
        // path ending in null.
        String sdPath = TtsHelper.getSDPath();
        MapApplication.getInstance();
        return sdPath + "/Tencent/tencentlubao/record/" + fileUrl;
    }


    public String getAverage_speed() {
        return averageSpeed;
    }

    public void setAverage_speed(String average_speed) {
        this.averageSpeed = average_speed;
    }

    public String getSpeed_score() {
        return speedScore;
    }

    public void setSpeed_score(String speed_score) {
        this.speedScore = speed_score;
    }

    public String getAccelerat_score() {
        return acceleratScore;
    }

    public void setAccelerat_score(String accelerat_score) {
        this.acceleratScore = accelerat_score;
    }

    public String getBrake_score() {
        return brakeScore;
    }

    public void setBrake_score(String brake_score) {
        this.brakeScore = brake_score;
    }

    public String getTurning_nouns_score() {
        return turningNounsScore;
    }

    public void setTurning_nouns_score(String turning_nouns_score) {
        this.turningNounsScore = turning_nouns_score;
    }

    public String getFuel_efficiency_score() {
        return fuelEfficiencyScore;
    }

    public void setFuel_efficiency_score(String fuel_efficiency_score) {
        this.fuelEfficiencyScore = fuel_efficiency_score;
    }

    public String getFuel_consumption_score() {
        return fuelConsumptionScore;
    }

    public void setFuel_consumption_score(String fuel_consumption_score) {
        this.fuelConsumptionScore = fuel_consumption_score;
    }

    public String getSafe_speed_score() {
        return safeSpeedScore;
    }

    public void setSafe_speed_score(String safe_speed_score) {
        this.safeSpeedScore = safe_speed_score;
    }

    public String getSafe_score() {
        return safeScore;
    }

    public void setSafe_score(String safe_score) {
        this.safeScore = safe_score;
    }

    public String getDrivingLevel() {
        return drivingLevel;
    }

    public void setDrivingLevel(String drivingLevel) {
        this.drivingLevel = drivingLevel;
    }

    public String getDriving_hint() {
        return drivingHint;
    }

    public void setDriving_hint(String driving_hint) {
        this.drivingHint = driving_hint;
    }

    public String getDriving_time() {
        return drivingTime;
    }

    public void setDriving_time(String driving_time) {
        this.drivingTime = driving_time;
    }

    public int getTurning_nouns_count() {
        return turningNounsCount;
    }

    public void setTurning_nouns_count(int turning_nouns_count) {
        this.turningNounsCount = turning_nouns_count;
    }

    public int getBrake_count() {
        return brakeCount;
    }

    public void setBrake_count(int brake_count) {
        this.brakeCount = brake_count;
    }

    public int getAccelerat_count() {
        return acceleratCount;
    }

    public void setAccelerat_count(int accelerat_count) {
        this.acceleratCount = accelerat_count;
    }

    public int getSpeeding_count() {
        return speedingCount;
    }

    public void setSpeeding_count(int speeding_count) {
        this.speedingCount = speeding_count;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Whether the section has speed data to show: a recorded top speed above zero.
     */
    public boolean canShowSpeed() {
        try {
            // A null speed short-circuits to false. Text that Double.parseDouble rejects lands in
            // the catch and also gives false, and "0" or negative values fail the comparison.
            return maxSpeed != null && Double.parseDouble(maxSpeed) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getDriving_distance() {
        return drivingDistance;
    }

    public void setDriving_distance(String driving_distance) {
        this.drivingDistance = driving_distance;
    }

    public String getTotalTime() {
        // Both times must be integer strings, otherwise Integer.parseInt throws; the difference is
        // in whole seconds.
        int time = Integer.parseInt(getEnd_time()) - Integer.parseInt(getStart_time());
        String formatTime = null;
        // Worked cases: 5400 s gives h=1 and ms=30, so 1小时30分钟, and 3600 s gives 1小时. 150 s gives
        // 2分钟 because minutes are floored. Exactly 60 s is not above 60, so it reads 60秒, as do
        // all shorter or negative spans.
        if (time >= 60 * 60) {
            int h = time / (60 * 60);
            int ms = (time - h * 60 * 60) / 60;
            if (ms > 0)
                formatTime = h + "小时" + ms + "分钟";
            else
                formatTime = h + "小时";
        } else if (time < 60 * 60 && time > 60) {
            int s = time / 60;
            formatTime = s + "分钟";
        } else {
            formatTime = time + "秒";
        }
        return formatTime;
    }

    public String getOverSpeedIndex() {
        return overSpeedIndex;
    }

    public void setOverSpeedIndex(String overSpeedIndex) {
        this.overSpeedIndex = overSpeedIndex;
    }

    public String getOverAcceleratIndex() {
        return overAcceleratIndex;
    }

    public void setOverAcceleratIndex(String overAcceleratIndex) {
        this.overAcceleratIndex = overAcceleratIndex;
    }

    public String getOverBrakeIndex() {
        return overBrakeIndex;
    }

    public void setOverBrakeIndex(String overBrakeIndex) {
        this.overBrakeIndex = overBrakeIndex;
    }

    public String getOverTurnIndex() {
        return overTurnIndex;
    }

    public void setOverTurnIndex(String overTurnIndex) {
        this.overTurnIndex = overTurnIndex;
    }

    public String getHint_bottom() {
        return hintBottom;
    }

    public void setHint_bottom(String hint_bottom) {
        this.hintBottom = hint_bottom;
    }

    public String getShare_title() {
        return shareTitle;
    }

    public void setShare_title(String share_title) {
        this.shareTitle = share_title;
    }

    public String getShareLocusId() {
        return shareLocusId;
    }

    public void setShareLocusId(String shareLocusId) {
        this.shareLocusId = shareLocusId;
    }

    @Override
    public String toString() {
        // Lists every field except cameraDatas, mostly under the snake_case names the getters use
        // rather than the field names.
        return "DrivingSectionsInfo [sections_id=" + sectionsId + ", user_id=" + userId + ", start=" + start + ", end=" + end
                + ", fileurl=" + fileUrl + ", start_time=" + startTime + ", end_time=" + endTime + ", driving_time=" + drivingTime
                + ", totalScore=" + totalScore + ", speed_score=" + speedScore + ", accelerat_score=" + acceleratScore + ", brake_score=" + brakeScore
                + ", turning_nouns_score=" + turningNounsScore + ", fuel_efficiency_score=" + fuelEfficiencyScore
                + ", fuel_consumption_score=" + fuelConsumptionScore + ", safe_speed_score=" + safeSpeedScore + ", safe_score=" + safeScore
                + ", driving_distance=" + drivingDistance + ", average_speed=" + averageSpeed + ", drivingLevel=" + drivingLevel + ", driving_hint=" + drivingHint
                + ", turning_nouns_count=" + turningNounsCount + ", brake_count=" + brakeCount + ", accelerat_count=" + acceleratCount
                + ", speeding_count=" + speedingCount + ", maxSpeed=" + maxSpeed + ", starLevel=" + starLevel + ", overSpeedIndex=" + overSpeedIndex
                + ", overAcceleratIndex=" + overAcceleratIndex + ", overBrakeIndex=" + overBrakeIndex + ", overTurnIndex=" + overTurnIndex
                + ", hint_bottom=" + hintBottom + ", share_title=" + shareTitle + ", shareLocusId=" + shareLocusId + ",fromNav=" + fromNav + ",hasSubscibe="
                + hasSubscibe + ", routeId=" + routeId + ", startPoint=" + startPoint + ", endPoint=" + endPoint + ", routeIds=" + routeIds + ", routePonits="
                + routePoints + ", routeIndexs=" + routeIndexs + ", templateName=" + templateName + ", coverTotal=" + coverTotal + ", coverNum=" + coverNum
                + ", coverStr=" + coverStr + ", coverInfo=" + coverInfo + ", uploadScoreId=" + uploadScoreId + "]";
    }

    public List<CameraPassedData> getDatas() {
        // getDatas and setDatas read and write cameraDatas; the setter stores the list reference
        // it is given.
        return cameraDatas;
    }

    public void setDatas(List<CameraPassedData> dataList) {
        cameraDatas = dataList;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getCoverTotal() {
        return coverTotal;
    }

    public void setCoverTotal(String coverTotal) {
        this.coverTotal = coverTotal;
    }

    public String getCoverNum() {
        return coverNum;
    }

    public void setCoverNum(String coverNum) {
        this.coverNum = coverNum;
    }

    public String getCoverStr() {
        return coverStr;
    }

    public void setCoverStr(String coverStr) {
        this.coverStr = coverStr;
    }

    public String getCoverInfo() {
        return coverInfo;
    }

    public void setCoverInfo(String coverInfo) {
        this.coverInfo = coverInfo;
    }

}
