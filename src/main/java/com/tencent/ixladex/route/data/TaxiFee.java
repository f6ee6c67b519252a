/*
 * Plain holder for one taxi fare's name, time, unit price, starting price and total fee, all as
 * strings that default to empty.
 */
package com.tencent.ixladex.route.data;

/**
 * 打车费用
 * 
 */
public class TaxiFee {
    public String name = "";
    /** 时间 */
    public String time = "";
    /** 单价 */
    public String unitFee = "";
    /** 起步价 */
    public String startFee = "";
    /** 费用 */
    public String fee = "";
}
