package com.tencent.ixladex.route.data;

// 路况分段信息
public class Route$Traffic {
    public int c;
    public int distance;
    public int f;
    public int speed;
    public int t;
}
