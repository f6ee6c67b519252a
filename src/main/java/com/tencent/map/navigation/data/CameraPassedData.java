/*
 * Serializable record of one camera passed during navigation: its position in decimal degrees, the
 * limit and pass speeds, an id, image URLs and a type. toJsonString renders it as an element of
 * the summary's electronic_eye array.
 */
package com.tencent.map.navigation.data;

import java.io.Serializable;

/**
 * 电子眼数据.
 * 
 */
public class CameraPassedData implements Serializable {

    private static final long serialVersionUID = 1L;

    //经度
    public double longitude;
    //纬度
    public double latitude;
    //电子眼限速
    public float limitSpeed;
    //车辆通过电子眼时的车速
    public float passSpeed;
    //电子眼的编号
    public int uid;
    
    //图片url
    public String url1;
    
    public String url2;
    
    //电子眼类型
    public int cameraType = 3;
    
    /**
     * Builds the JSON by hand in a fixed key order and never writes url1 or url2. Numbers use
     * Java's default text, so a float limit of 60 prints as 60.0.
     */
    public String toJsonString() {
    	StringBuilder builder = new StringBuilder();
    	builder.append("{\"id\":");
    	builder.append(uid);
    	builder.append(", \"limit\":");
    	builder.append(limitSpeed);
    	builder.append(", \"speed\":");
    	builder.append(passSpeed);
    	builder.append(", \"lng\":");
    	builder.append(longitude);
    	builder.append(", \"lat\":");
    	builder.append(latitude);
    	builder.append(", \"cameraType\":");
    	builder.append(cameraType);
    	builder.append("}");
    	return builder.toString();
    }
}
