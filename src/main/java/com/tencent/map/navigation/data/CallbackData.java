/*
 * Plain holder for values handed back by navigation callbacks, with a toString meant for logging.
 */
package com.tencent.map.navigation.data;

/**
 * 回调数据
 *
 */
public class CallbackData {

    public int value;

    public int type;

    /**
     * 索引.
     */
    public int index;

    public int pointX;

    public int pointY;

    public String strText1;

    public String strText2;

    @Override
    public String toString() {

        // Prints only the texts, point, index and type; value is left out, so two objects that
        // differ only in value print identically.
        StringBuffer buffer = new StringBuffer();
        buffer.append("text1:").append(strText1).append(",text2:").append(strText2).append(",px:").append(pointX).append(",py:").append(pointY)
                .append(",index:").append(index).append(",type:").append(type);
        return buffer.toString();
    }
}
