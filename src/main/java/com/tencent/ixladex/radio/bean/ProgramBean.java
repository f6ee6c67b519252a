/*
 * Describes one program as a download list row and as a persisted record. It extends
 * SlideLayout.Data, so SetProgress can reach the bound row view, take the ViewHolder from its tag,
 * and redraw the status text, the size ratio and the progress bar from the holder's program.
 * createFormCursor builds a new bean from a cursor row. The public speed field is never read from
 * the cursor and is only consulted by SetProgress.
 */
package com.tencent.ixladex.radio.bean;

import android.database.Cursor;
import android.text.format.Formatter;

import com.rey.slidelayout.SlideLayout;
import com.rey.slidelayout.SlideLayout.Data;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.radio.state.RadioDowningAdapter.ViewHolder;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.provider.util.ICursorCreator;

import java.io.Serializable;

/**
 * 节目信息
 * 
 */
public class ProgramBean extends Data implements ICursorCreator<ProgramBean>, Serializable
{

    /**
     * 电台id
     */
    private long         channelId;

    /**
     * 节目ID
     */
    private long         programId;

    /**
     * 节目资源ID
     */
    private long         resouceId;

    /**
     * 节目名称
     */
    private String       programName;

    /**
     * 节目状态
     */
    private int          programStatus;

    /**
     * 排序时间
     */
    private int          onShelveTime;

    /**
     * 节目时长s
     */
    private int          programDuration;

    /**
     * 排序号
     */
    private int          number;

    /**
     * 节目大小
     */
    private long         programSize;

    /**
     * 最后一次播放时间
     */
    private long         lastTuneTime;

    /**
     * 最后一次播放时长
     */
    private long         lastTuneDuration;

    /**
     * 下载状态:0未缓存,1已缓存,2正在缓存,3暂停缓存,4等待缓存,5缓存出错
     */
    private int          downLoadStatus;

    /**
     * 已下载大小
     */
    private long         completedDownSize;

    /**
     * 下载地址
     */
    private String       downAddr;
    /**
     * A fixed serialVersionUID keeps serialized programs loadable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public static final int LAST_PLAY_COMPELTED = -1;//表示最后播放已完成
    public static final int PLAY_STATUS_NOT_PLAYING = 0;//表示无播放状态
    public static final int PLAY_STATUS_PLAYING = 1;//表示播放状态    

    /**
     * These values match the downLoadStatus codes listed on that field. SetProgress changes the
     * status text only for DOING, PAUSE, WAITING and ERROR, and leaves it as it was for NO and
     * COMPLETE.
     */
    public static final int CACHE_NO      = 0;                    //未缓存
    public static final int CACHE_COMPLETE =1;                   //已缓存
    public static final int CACHE_DOING =2;                    //正在缓存
    public static final int CACHE_PAUSE =3;                    //暂停缓存
    public static final int CACHE_WAITING =4;                   //等待缓存
    public static final int CACHE_ERROR =5;                   //缓存出错
    
    /**
     * SetProgress formats this with Formatter.formatFileSize and appends "/s", so it is treated as
     * bytes per second. A value of 0 or below makes it show the plain downloading text instead.
     */
    public long speed;                   //下载速度
    /**
      * 刷新下载速度进度条和状态
      */
     public void SetProgress(){
    	 // The view comes from Data; when no row is bound it is null and nothing is redrawn.
    	 SlideLayout slideLayout = this.getView();
    	 if( null != slideLayout){
    		 // The tag must be a ViewHolder, or the cast throws. The texts below come from
    		 // holder.program, not this, so they reflect whichever program the row currently
    		 // holds.
    		 ViewHolder holder = (ViewHolder) slideLayout.getTag();
	    	   if (holder.program.getDownLoadStatus() == CACHE_DOING) {
					if (holder.program.getSpeed() > 0) {
						holder.listen_status.setText(Formatter.formatFileSize(MapApplication.getInstance().getContext(), holder.program.getSpeed())
								+ "/s");
						
						//显示下载进度
						if(holder.program.getCompletedDownSize() > holder.program.getProgramSize()){
							// When the downloaded size exceeds the total, the ratio is capped at
							// the total; for example, 12 MB done of 10 MB shows 10/10.
							holder.program_size_ratio.setText(Utils
									.FormatFileSize(holder.program
											.getProgramSize())
									+ "/"
									+ Utils.FormatFileSize(holder.program
											.getProgramSize()));
						}else{
							holder.program_size_ratio.setText(Utils
									.FormatFileSize(holder.program
											.getCompletedDownSize())
									+ "/"
									+ Utils.FormatFileSize(holder.program
											.getProgramSize()));
							}
					} else {
						holder.listen_status.setText("正在下载");
					}
				} else if (holder.program.getDownLoadStatus() == CACHE_PAUSE) {
					holder.listen_status.setText("暂停下载");
				} else if (holder.program.getDownLoadStatus() == CACHE_WAITING) {
					holder.listen_status.setText("等待下载");
				} else if (holder.program.getDownLoadStatus() == CACHE_ERROR) {
					holder.listen_status.setText("下载出错");
				}
				// 更新下载进度条
				int progress = holder.program.getProgramSize() == 0 ? 0 : (int) Math.round(holder.program
						.getCompletedDownSize() * 100
						/ holder.program.getProgramSize());
				// The percentage uses long integer division, so 999 bytes of 1000 gives 99; a zero
				// size yields 0 and avoids a division by zero. Values above 100, such as 120 when
				// the downloaded size exceeds the total, are capped here at 100.
				progress = (progress <= 100 ? progress : 100);
				holder.progressBar.setProgress(progress);
    	 }
     }
    
    public ProgramBean()
    {
    }

    /**
     * Builds a program without a cursor. Fields not passed in keep their defaults, speed is reset
     * to 0, and the status is set below.
     */
    public ProgramBean(long programId, long channelId, String programName, int status, long completedDownSize, long programSize, String downAddr)
    {
        this.programId = programId;
        this.channelId = channelId;
        this.programName = programName;
        this.programStatus = status;
        this.completedDownSize = completedDownSize;
        this.programSize = programSize;
        this.downAddr = downAddr;

        this.speed = 0;
        // 1 equals CACHE_COMPLETE, so every program built here starts as cached, whatever
        // completedDownSize says.
        this.downLoadStatus = 1;
    }

    public long getProgramId()
    {
        return programId;
    }

    public void setProgramId(long programId)
    {
        this.programId = programId;
    }

    /**
     * Reads the same field as getNumber; the m-prefixed pair and the plain pair are
     * interchangeable.
     */
    public int getmNumber()
    {
        return number;
    }

    public void setmNumber(int number)
    {
        this.number = number;
    }

    public int getOnShelveTime()
    {
        return onShelveTime;
    }

    public void setOnShelveTime(int onShelveTime)
    {
        this.onShelveTime = onShelveTime;
    }

    public int getProgramDuration()
    {
        return programDuration;
    }

    public void setProgramDuration(int programDuration)
    {
        this.programDuration = programDuration;
    }

    public long getResouceId()
    {
        return resouceId;
    }

    public void setResouceId(long resouceId)
    {
        this.resouceId = resouceId;
    }

    public long getChannelId()
    {
        return channelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public String getProgramName()
    {
        return programName;
    }

    public void setProgramName(String programName)
    {
        this.programName = programName;
    }

    public int getProgramStatus()
    {
        return programStatus;
    }

    public void setProgramStatus(int status)
    {
        this.programStatus = status;
    }

    /**
     * A size of 0 makes SetProgress show 0 percent.
     */
    public long getProgramSize()
    {
        return programSize;
    }

    public void setProgramSize(long programSize)
    {
        this.programSize = programSize;
    }

    public long getLastTuneTime()
    {
        return lastTuneTime;
    }

    public void setLastTuneTime(long lastTuneTime)
    {
        this.lastTuneTime = lastTuneTime;
    }

    public long getLastTuneDuration()
    {
        return lastTuneDuration;
    }

    public void setLastTuneDuration(long lastTuneDuration)
    {
        this.lastTuneDuration = lastTuneDuration;
    }

    /**
     * Holds one of the CACHE_ codes 0 to 5.
     */
    public int getDownLoadStatus()
    {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus)
    {
        this.downLoadStatus = downLoadStatus;
    }

    /**
     * This may exceed getProgramSize; SetProgress caps both the ratio and the percentage in that
     * case.
     */
    public long getCompletedDownSize()
    {
        return completedDownSize;
    }

    public void setCompletedDownSize(long completedDownSize)
    {
        this.completedDownSize = completedDownSize;
    }

    public String getDownAddr()
    {
        return downAddr;
    }

    public void setDownAddr(String downAddr)
    {
        this.downAddr = downAddr;
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }

    @Override
    public ProgramBean createFormCursor(Cursor cursor)
    {
        // Builds a new bean from the current row. speed is not read and stays 0, and
        // program_last_tune_time is read with getInt before being widened to the long field.
        ProgramBean data = new ProgramBean();
        // 电台id
        data.setChannelId(cursor.getLong(cursor.getColumnIndex("channel_id")));
        // 节目ID
        data.setProgramId(cursor.getLong(cursor.getColumnIndex("program_id")));
        // 节目名称
        data.setProgramName(cursor.getString(cursor.getColumnIndex("program_name")));
        // 节目状态
        data.setProgramStatus(cursor.getInt(cursor.getColumnIndex("program_status")));
        // 节目大小
        data.setProgramSize(cursor.getLong(cursor.getColumnIndex("program_size")));
        // 最后一次播放时间
        data.setLastTuneTime(cursor.getInt(cursor.getColumnIndex("program_last_tune_time")));
        // 最后一次播放时长
        data.setLastTuneDuration(cursor.getLong(cursor.getColumnIndex("program_tune_duration")));
        // 下载状态:0未缓存,1已缓存,2正在缓存,3暂停缓存,4等待缓存,5缓存出错
        data.setDownLoadStatus(cursor.getInt(cursor.getColumnIndex("program_downLoad_status")));
        // 已下载大小
        data.setCompletedDownSize(cursor.getLong(cursor.getColumnIndex("program_completed_down_size")));
        // 下载地址
        data.setDownAddr(cursor.getString(cursor.getColumnIndex("program_downLoad_address")));
        // 排序号
        data.setNumber(cursor.getInt(cursor.getColumnIndex("program_number")));
        // 排序时间
        data.setOnShelveTime(cursor.getInt(cursor.getColumnIndex("program_shelve_time")));
        // 资源Id
        data.setResouceId(cursor.getLong(cursor.getColumnIndex("program_resouce_id")));
        // 节目时长
        data.setProgramDuration(cursor.getInt(cursor.getColumnIndex("program_duration")));
        // onShelveTime is written twice: this read from program_on_shelve_time replaces the
        // earlier value from program_shelve_time, so this column decides the result, and both
        // columns must exist in the cursor.
        data.setOnShelveTime(cursor.getInt(cursor.getColumnIndex("program_on_shelve_time")));
        return data;
    }

    public long getSpeed()
    {
        return speed;
    }

    /**
     * SetProgress checks for a value above 0 to choose between the rate text and the plain
     * downloading text.
     */
    public void setSpeed(long speed)
    {
        this.speed = speed;
    }
}
