/*
 * Describes one radio channel as a list item: it extends SlideLayout.Data and is Serializable, so
 * the same object can back a row and be passed around whole. Rows come from a database cursor
 * through createFormCursor, usually called on the shared FACTORY instance, which builds and
 * returns a new bean per row. Integer flag columns become booleans by a zero or non-zero test. The
 * status and historyCashe fields are not fed by any column there and keep their defaults unless a
 * caller sets them.
 */
package com.tencent.ixladex.radio.bean;

import android.database.Cursor;

import com.rey.slidelayout.SlideLayout.Data;
import com.tencent.obd.provider.util.ICursorCreator;

import java.io.Serializable;

public class ChannelBean extends Data implements ICursorCreator<ChannelBean>, Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized channels readable across builds while the fields
     * stay compatible; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shared empty instance used only to call createFormCursor; because every caller reaches the
     * same object, a setter called on it would be seen everywhere.
     */
    public static final ChannelBean FACTORY = new ChannelBean();

    /**
     * 电台频道id
     */
    private long channelId;

    /**
     * 频道状态
     */
    private int status;

    /**
     * 电台名称
     */
    private String channelName;

    /**
     * 电台横向图片Url
     */
    private String channelImageHorizontalUrl;

    /**
     * 电台纵向图片Url
     */
    private String channelImageVerticalUrl;

    /**
     * 电台描述
     */
    private String channelDesc;

    /**
     * 播出方式
     */
    private String broadcast;

    /**
     * 发布人
     */
    private String author;

    /**
     * 频道状态
     */
    private int channelStatus;

    /**
     * 是否收藏
     */
    private boolean collection;

    /**
     * 是否下载
     */
    private boolean downLoad;

    /**
     * 是否有推荐缓存
     */
    private boolean recommendCashe;

    /**
     * 是否有历史节目缓存
     */
    private boolean historyCashe;

    /**
     * 最后一次播放节目ID
     */
    private long lastTuneProgramId;

    /**
     * 最后一次播放节目名称
     */
    private String lastTuneProgramName;

    /**
     * 最后一次收听时间
     */
    private long lastTuneTime;

    /**
     * 最后一次收听时长
     */
    private long lastTuneDuration;

    /**
     * 节目数量
     */
    private int programNum;

    /**
     * 下载完成节目数量
     */
    private int downLoadProgramNum;

    /**
     * 下载完成节目大小
     */
    private long downLoadProgramSize;

    /**
     * 电台电台口号
     */
    private String slogan;

    /**
     * 背景模糊合成图片
     */
    private String frostedGlassBg;

    /**
     * 分类信息
     */
    private long categoryId;

    /**
     * 排序时间
     */
    private int onShelveTime;

    /**
     * 节目来源
     */
    private String source;

    /**
     * 最后更新时间
     */
    private int latestUpdateTime;

    /**
     * Filled from channel_id by createFormCursor.
     */
    public long getChannelId()
    {
        return channelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    /**
     * Filled from channel_category_id, read as a long.
     */
    public long getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    /**
     * Filled from channel_on_shelve_time, read as an int.
     */
    public int getOnShelveTime()
    {
        return onShelveTime;
    }

    public void setOnShelveTime(int onShelveTime)
    {
        this.onShelveTime = onShelveTime;
    }

    /**
     * Filled from channel_source.
     */
    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * Filled from channel_latest_update_time, read as an int.
     */
    public int getLatestUpdateTime()
    {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(int latestUpdateTime)
    {
        this.latestUpdateTime = latestUpdateTime;
    }

    /**
     * createFormCursor never sets this field, so cursor-built channels return 0 here; the
     * channel_status column goes to channelStatus instead.
     */
    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Filled from the channel_hurl column.
     */
    public String getChannelImageHorizontalUrl()
    {
        return channelImageHorizontalUrl;
    }

    public void setChannelImageHorizontalUrl(String channelImageHorizontalUrl)
    {
        this.channelImageHorizontalUrl = channelImageHorizontalUrl;
    }

    /**
     * Filled from the channel_vurl column.
     */
    public String getChannelImageVerticalUrl()
    {
        return channelImageVerticalUrl;
    }

    public void setChannelImageVerticalUrl(String channelImageVerticalUrl)
    {
        this.channelImageVerticalUrl = channelImageVerticalUrl;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public String getChannelDesc()
    {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc)
    {
        this.channelDesc = channelDesc;
    }

    /**
     * Holds the channel_status column value as stored.
     */
    public int getChannelStatus()
    {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus)
    {
        this.channelStatus = channelStatus;
    }

    /**
     * True when the stored channel_collection integer is non-zero.
     */
    public boolean isCollection()
    {
        return collection;
    }

    public void setCollection(boolean collection)
    {
        this.collection = collection;
    }

    /**
     * True when the stored channel_downLoad integer is non-zero.
     */
    public boolean isDownLoad()
    {
        return downLoad;
    }

    public void setDownLoad(boolean downLoad)
    {
        this.downLoad = downLoad;
    }

    /**
     * 获取最后一次播放节目ID
     * 
     * @return
     */
    public long getLastTuneProgramId()
    {
        // Filled from channel_last_program_id.
        return lastTuneProgramId;
    }

    /**
     * 设置最后一次播放节目ID
     * 
     * @param lastTuneProgramId
     */
    public void setLastTuneProgramId(long lastTuneProgramId)
    {
        this.lastTuneProgramId = lastTuneProgramId;
    }

    /**
     * 获取最后一次播放时间
     * 
     * @return
     */
    public long getLastTuneTime()
    {
        // Filled from channel_last_time.
        return lastTuneTime;
    }

    /**
     * 设置最后一次播放时间
     * 
     * @param lastTuneTime
     */
    public void setLastTuneTime(long lastTuneTime)
    {
        this.lastTuneTime = lastTuneTime;
    }

    /**
     * 获取最后收听时长
     * 
     * @return
     */
    public long getLastTuneDuration()
    {
        // Filled from channel_last_duration.
        return lastTuneDuration;
    }

    /**
     * 设置最后一次播放时长
     * 
     * @param lastTuneDuration
     */
    public void setLastTuneDuration(long lastTuneDuration)
    {
        this.lastTuneDuration = lastTuneDuration;
    }

    /**
     * Filled from channel_program_num.
     */
    public int getProgramNum()
    {
        return programNum;
    }

    public void setProgramNum(int programNum)
    {
        this.programNum = programNum;
    }

    /**
     * Filled from channel_down_program_num.
     */
    public int getDownLoadProgramNum()
    {
        return downLoadProgramNum;
    }

    public void setDownLoadProgramNum(int downLoadProgramNum)
    {
        this.downLoadProgramNum = downLoadProgramNum;
    }

    /**
     * Filled from channel_down_program_size, read as a long.
     */
    public long getDownLoadProgramSize()
    {
        return downLoadProgramSize;
    }

    public void setDownLoadProgramSize(long downLoadProgramSize)
    {
        this.downLoadProgramSize = downLoadProgramSize;
    }

    /**
     * Filled from channel_broadcast.
     */
    public String getBroadcast()
    {
        return broadcast;
    }

    public void setBroadcast(String broadcast)
    {
        this.broadcast = broadcast;
    }

    /**
     * Filled from channel_author.
     */
    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    /**
     * True when the stored channel_recommend integer is non-zero.
     */
    public boolean isRecommendCashe()
    {
        return recommendCashe;
    }

    public void setRecommendCashe(boolean recommendCashe)
    {
        this.recommendCashe = recommendCashe;
    }

    /**
     * Filled from channel_slogan.
     */
    public String getSlogan()
    {
        return slogan;
    }

    public void setSlogan(String slogan)
    {
        this.slogan = slogan;
    }

    /**
     * Reads the current cursor row into a new bean and leaves the receiver untouched. Every column
     * name used below must be in the cursor, since getColumnIndex returns -1 for a missing name.
     */
    @Override
    public ChannelBean createFormCursor(Cursor cursor)
    {
        // A new object per row, so one factory instance can map a whole result set.
        final ChannelBean data = new ChannelBean();

        data.setChannelId(cursor.getLong(cursor.getColumnIndex("channel_id")));
        data.setChannelName(cursor.getString(cursor.getColumnIndex("channel_name")));
        data.setChannelImageHorizontalUrl(cursor.getString(cursor.getColumnIndex("channel_hurl")));
        data.setChannelImageVerticalUrl(cursor.getString(cursor.getColumnIndex("channel_vurl")));
        data.setChannelDesc(cursor.getString(cursor.getColumnIndex("channel_desc")));
        // The stored status lands in channelStatus; the separate status field is left at 0.
        data.setChannelStatus(cursor.getInt(cursor.getColumnIndex("channel_status")));

        // 标记收藏
        if (cursor.getInt(cursor.getColumnIndex("channel_collection")) == 0)
        {
            // Only 0 maps to false; any other stored value, such as 1, 2 or -1, takes the else
            // branch and marks the channel as collected.
            data.setCollection(false);
        }
        else
        {
            data.setCollection(true);
        }

        // 标记推荐电台
        if (cursor.getInt(cursor.getColumnIndex("channel_recommend")) == 0)
        {
            // The channel_recommend column feeds recommendCashe, with the same rule that only 0
            // means false.
            data.setRecommendCashe(false);
        }
        else
        {
            data.setRecommendCashe(true);
        }

        // 标记下载电台
        if (cursor.getInt(cursor.getColumnIndex("channel_downLoad")) == 0)
        {
            // Same zero or non-zero rule for the channel_downLoad column.
            data.setDownLoad(false);
        }
        else
        {
            data.setDownLoad(true);
        }

        data.setBroadcast(cursor.getString(cursor.getColumnIndex("channel_broadcast")));
        data.setAuthor(cursor.getString(cursor.getColumnIndex("channel_author")));

        // 最后一次播放的节目id
        long lastProgramId = cursor.getLong(cursor.getColumnIndex("channel_last_program_id"));
        // The id is read as a long, so large program ids are kept whole.
        data.setLastTuneProgramId(lastProgramId);

        // 最后一次播放时间
        long lastTuneTime = cursor.getLong(cursor.getColumnIndex("channel_last_time"));
        data.setLastTuneTime(lastTuneTime);

        // 最后一次播放时长
        long lastTuneDuration = cursor.getLong(cursor.getColumnIndex("channel_last_duration"));
        data.setLastTuneDuration(lastTuneDuration);

        // 节目数量
        data.setProgramNum(cursor.getInt(cursor.getColumnIndex("channel_program_num")));

        // 下载完成节目大小
        data.setDownLoadProgramSize(cursor.getLong(cursor.getColumnIndex("channel_down_program_size")));

        // 下载完成节目数量
        data.setDownLoadProgramNum(cursor.getInt(cursor.getColumnIndex("channel_down_program_num")));

        data.setSlogan(cursor.getString(cursor.getColumnIndex("channel_slogan")));

        // 最后一次播放的节目名称
        String lastProgramName = cursor.getString(cursor.getColumnIndex("channel_last_program_name"));
        // The program name is read after the counts and the slogan; the order of these reads does
        // not matter, because each one looks up its own column by name.
        data.setLastTuneProgramName(lastProgramName);

        data.setFrostedGlassBg(cursor.getString(cursor.getColumnIndex("channel_frostedGlassBg")));
        data.setCategoryId(cursor.getLong(cursor.getColumnIndex("channel_category_id")));
        data.setSource(cursor.getString(cursor.getColumnIndex("channel_source")));
        data.setLatestUpdateTime(cursor.getInt(cursor.getColumnIndex("channel_latest_update_time")));
        data.setOnShelveTime(cursor.getInt(cursor.getColumnIndex("channel_on_shelve_time")));

        // The receiver's fields are never read or written here, so FACTORY stays empty.
        return data;

    };

    /**
     * No column feeds this flag in createFormCursor, so it is false unless a caller sets it.
     */
    public boolean isHistoryCashe()
    {
        return historyCashe;
    }

    public void setHistoryCashe(boolean historyCashe)
    {
        this.historyCashe = historyCashe;
    }

    /**
     * Filled from channel_last_program_name.
     */
    public String getLastTuneProgramName()
    {
        return lastTuneProgramName;
    }

    public void setLastTuneProgramName(String lastTuneProgramName)
    {
        this.lastTuneProgramName = lastTuneProgramName;
    }

    /**
     * Filled from the channel_frostedGlassBg column.
     */
    public String getFrostedGlassBg()
    {
        return frostedGlassBg;
    }

    public void setFrostedGlassBg(String frostedGlassBg)
    {
        this.frostedGlassBg = frostedGlassBg;
    }
}
