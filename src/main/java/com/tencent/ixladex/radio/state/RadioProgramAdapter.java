/*
 * List adapter for a channel's programs. Each row shows the name, duration, file size, a playing
 * icon, a downloaded label and how far the channel was last listened to. The program list passed
 * in is edited in place by add calls with duplicate filtering. The channel supplies the last-tuned
 * program id and position used for the listened label. setPlayingProgramId chooses which row shows
 * the playing icon. Rows are recycled through RadioProgramHolder tags.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

class RadioProgramAdapter extends BaseAdapter {

    private List<ProgramBean> programs;
    private LayoutInflater inflater;
    private Context context;
    /**
     * No row shows the playing icon until setPlayingProgramId is given an id that some program
     * has.
     */
    private long playingProgramId = -1;
    private ChannelBean channel;

    public RadioProgramAdapter(Context c, List<ProgramBean> pl, ChannelBean cb) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        this.programs = pl;
        this.channel = cb;
    }

    @Override
    public int getCount() {
        return programs != null ? programs.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws if the list is null, although getCount reports 0 in that case.
        return programs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addProgram(ProgramBean program) {
        // Duplicates are detected with ProgramBean.equals via contains. When the list is null,
        // programs are silently dropped.
        if (programs != null && !programs.contains(program)) {
            programs.add(program);
        }
    }

    public void addPrograms(List<ProgramBean> pl) {
        if (pl != null) {
            for (ProgramBean program : pl) {
                addProgram(program);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RadioProgramHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.radio_program_item, null);
            holder = new RadioProgramHolder(this);
            holder.titleView = (TextView) v
                    .findViewById(R.id.radioProgramTitle);
            holder.durationView = (TextView) v
                    .findViewById(R.id.radioProgramDuration);
            holder.sizeView = (TextView) v.findViewById(R.id.radioProgramSize);
            holder.statusView = (TextView) v
                    .findViewById(R.id.radioProgramStatus);
            holder.listenedView = (TextView) v.findViewById(R.id.radio_program_item_listen);
            holder.playingIcon = (ImageView) v.findViewById(R.id.radio_program_item_playing);
            v.setTag(holder);
        } else {
            holder = (RadioProgramHolder) v.getTag();
        }
        // A null program returns the recycled row unchanged, so it may still show the previous
        // program's data.
        if (programs == null || programs.get(position) == null) {
            return v;
        }
        ProgramBean program = (ProgramBean) programs
                .get(position);
        if (program == null) {
            return v;
        }
        if (program.getProgramName() != null
                && !"".equals(program.getProgramName())) {
            holder.titleView.setText(program.getProgramName());
        }
        // getProgramDuration is formatted as seconds; for example, 125 gives the fixed label
        // followed by "2:5".
        String duration = "时长" + formatDuration(program.getProgramDuration());
        holder.durationView.setText(duration);
        String size = null;
        // Formatter.formatFileSize renders the byte count in the locale's units; for example,
        // 1536000 shows as about 1.5 MB.
        size = Formatter.formatFileSize(context, program.getProgramSize());
        holder.sizeView.setText(size);
        if (program.getProgramId() == playingProgramId) {
            holder.playingIcon.setVisibility(View.VISIBLE);
        } else {
        	holder.playingIcon.setVisibility(View.GONE);
        }
        if (program.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE) {
            holder.statusView.setText(R.string.program_downloaded);
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        // Only the channel's last-tuned program shows the listened label. lastTuneDuration is
        // divided by 1000 before formatting, so 95000 becomes 95 seconds and is shown as "1:35/"
        // after the fixed label.
        if (channel != null && program.getProgramId() == channel.getLastTuneProgramId()) {
            holder.listenedView.setVisibility(View.VISIBLE);
            String time = "已听到" + formatDuration((int) (channel.getLastTuneDuration() / 1000L)) + "/";
            holder.listenedView.setText(time);
        } else {
            holder.listenedView.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Integer minutes and seconds with no zero padding; for example, 125 gives "2:5" and 3600
     * gives "60:0".
     */
    private String formatDuration(int duration) {
        int min = duration / 60;
        int seconds = duration % 60;
        return min + ":" + seconds;
    }

    /**
     * The adapter is not notified here, so rows pick up the new id only when they are next bound.
     */
    public void setPlayingProgramId(long playingProgramId) {
        this.playingProgramId = playingProgramId;
    }

}
