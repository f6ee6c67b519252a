/*
 * Holds one category row from a database cursor. createFormCursor builds a new instance by looking
 * up each column by name and copying it in through the setters, so the instance it is called on
 * only serves as a factory and keeps its own values.
 */
package com.tencent.ixladex.radio.bean;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;

public class CategoryBean implements ICursorCreator<CategoryBean>
{
    /**
     * 分类id
     */
    private long categoryId;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类背景图片Url
     */
    private String picUrl;

    /**
     * 最后更新时间
     */
    private int latestUpdateTime;

    /**
     * 排序ID
     */
    private int sortId;

    public long getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public int getLatestUpdateTime()
    {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(int latestUpdateTime)
    {
        this.latestUpdateTime = latestUpdateTime;
    }

    @Override
    public CategoryBean createFormCursor(Cursor cursor)
    {
        // Each call returns a fresh object, so one instance can map every row of a cursor; the
        // cursor must already sit on a row.
        CategoryBean data = new CategoryBean();
        data.setCategoryId(cursor.getLong(cursor.getColumnIndex("category_id")));
        data.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
        data.setPicUrl(cursor.getString(cursor.getColumnIndex("category_pic_url")));
        data.setLatestUpdateTime(cursor.getInt(cursor.getColumnIndex("category_update_time")));
        // getColumnIndex returns -1 for a name the cursor lacks, so each of these five columns
        // must be in the query's projection.
        data.setSortId(cursor.getInt(cursor.getColumnIndex("category_sort_id")));
        return data;
    }

    /**
     * Filled from category_sort_id by createFormCursor.
     */
    public int getSortId()
    {
        return sortId;
    }

    public void setSortId(int sortId)
    {
        this.sortId = sortId;
    }
}
