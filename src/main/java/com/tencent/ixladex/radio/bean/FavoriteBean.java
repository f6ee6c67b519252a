/*
 * Holds one favorites row: a channel id, two timestamps and a favorite state, which
 * createFormCursor copies from a cursor row into a new instance. favoriteState starts at -1, so a
 * bean built directly can be told apart from one whose state was read, until a setter changes it.
 */
package com.tencent.ixladex.radio.bean;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;

public class FavoriteBean implements ICursorCreator<FavoriteBean>
{
    /**
     * 频道ID
     */
    private long   channelId;

    /**
     * 最后更新时间
     */
    private long   updateTimestamp;

    /**
     * 时间戳
     */
    private long   timestamp;

    /**
     * 收藏状态
     */
    private int    favoriteState = -1;
    
    public long getmChannelId()
    {
        return channelId;
    }

    public void setmChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public long getmUpdateTimestamp()
    {
        return updateTimestamp;
    }

    public void setmUpdateTimestamp(long updateTimestamp)
    {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Returns -1 for a bean that was never filled, because of the field's starting value;
     * createFormCursor always overwrites it with the stored favorite_state.
     */
    public int getmFavoriteState()
    {
        return favoriteState;
    }

    public void setmFavoriteState(int favoriteState)
    {
        this.favoriteState = favoriteState;
    }


    public long getmTimestamp()
    {
        return timestamp;
    }

    public void setmTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    
    @Override
    public FavoriteBean createFormCursor(Cursor cursor)
    {
        // A fresh bean per row; the receiver only acts as a factory and keeps its own values.
        FavoriteBean data = new FavoriteBean();
        data.setmChannelId(cursor.getLong(cursor.getColumnIndex("channel_id")));
        data.setmFavoriteState(cursor.getInt(cursor.getColumnIndex("favorite_state")));
        // The timestamp column feeds the timestamp field, while last_update_time feeds
        // updateTimestamp; both are read as longs.
        data.setmTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        data.setmUpdateTimestamp(cursor.getLong(cursor.getColumnIndex("last_update_time")));
        return data;
    }

    
}
