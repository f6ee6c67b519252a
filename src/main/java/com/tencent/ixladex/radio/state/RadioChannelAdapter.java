/*
 * List adapter that shows radio channels as rows with a thumbnail and a title. It is backed by the
 * list passed to its constructor, which it edits in place. Channels are added with duplicate
 * filtering or replaced all at once. getView turns a null final element into a full-width spinning
 * loading footer. Normal rows are recycled through RadioChannelHolder tags, the footer is kept out
 * of that reuse, and thumbnails load through Universal Image Loader with a local placeholder
 * drawable.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.icarlive.view.CustomLoadingLayout;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class RadioChannelAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, not a copy, so add and clear calls also change the list
     * the caller holds.
     */
    private List<ChannelBean> channels;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private Context context;

    private CustomLoadingLayout loadingLayout;

    /**
     * Rebuilt on every getView call for the footer position; it is kept only so a recycled footer
     * can be recognised and not reused as a channel row.
     */
    private FrameLayout footerFrame;

    public RadioChannelAdapter(Context c, List<ChannelBean> channels) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        this.channels = channels;
        // Both an empty URI and a failed load show the small channel thumbnail. Loaded images are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.channel_thumb_small)
                .resetViewBeforeLoading(false)
                .showImageOnFail(R.drawable.channel_thumb_small).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Object getItem(int item) {
        return channels.get(item);
    }

    @Override
    public long getItemId(int item) {
        // The id is just the position, so ids shift when channels are inserted or removed.
        return item;
    }

    public void addChannel(ChannelBean channel) {
        // Duplicates are found with contains, that is, by ChannelBean.equals. When the list is
        // null, the channel is silently dropped.
        if (channels != null && !channels.contains(channel)) {
            channels.add(channel);
        }
    }

    public void addChannels(List<ChannelBean> c) {
        if (c != null) {
            for (ChannelBean channel : c) {
                addChannel(channel);
            }
        }
    }

    /**
     * Clears and refills the shared list through addChannels, which also drops duplicates within
     * the new list. A notification is sent only on the main thread; off it, the data changes
     * without one.
     */
    public void replaceChannels(List<ChannelBean> existing) {
        clearChannels();
        addChannels(existing);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        }
    }

    public void clearChannels() {
        channels.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layout = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = convertView;
        RadioChannelHolder holder;
        // a null last item stands for the loading footer
        if (channels != null && position == channels.size() - 1
                && channels.get(position) == null) {
            footerFrame = new FrameLayout(context);
            // The footer width is the current display width of the MapActivity instance, with the
            // height wrapping the loading layout.
            int width = MapActivity.getInstance().getWindowManager().getDefaultDisplay().getWidth();
            AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
                    width, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerFrame.setLayoutParams(containerParams);
            loadingLayout = new CustomLoadingLayout(context, PullToRefreshBase.Mode.PULL_FROM_END,
                    PullToRefreshBase.Orientation.VERTICAL, null);
            // The loading layout is put into its refreshing state right away, so the footer shows
            // a running indicator as soon as it is attached.
            loadingLayout.refreshing();
            FrameLayout.LayoutParams headerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            footerFrame.addView(loadingLayout, headerLp);
            footerFrame.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            return footerFrame;
        }
        // A recycled footer has no holder tag and a different layout, so it is treated like a
        // missing view and a new channel row is inflated.
        if (v == null || v.equals(footerFrame)) {
            v = layout.inflate(R.layout.radio_channel_item, null);
            holder = new RadioChannelHolder(this);
            holder.iconView = (ImageView) v.findViewById(R.id.radioThumbnail);
            holder.titleView = (TextView) v
                    .findViewById(R.id.radioChannelTitle);
            v.setTag(holder);
        } else {
            holder = (RadioChannelHolder) v.getTag();
        }

        // Covers a recycled view whose tag held no holder, so the code below can always use
        // holder.iconView and holder.titleView.
        if (holder == null) {
            v = layout.inflate(R.layout.radio_channel_item, null);
            holder = new RadioChannelHolder(this);
            holder.iconView = (ImageView) v.findViewById(R.id.radioThumbnail);
            holder.titleView = (TextView) v
                    .findViewById(R.id.radioChannelTitle);
            v.setTag(holder);
        }
        // Resetting to the placeholder first stops a recycled row from showing the previous
        // channel's thumbnail while the new one loads, or when the URL is empty.
        holder.iconView.setImageResource(R.drawable.channel_thumb_small);
        if (channels == null || channels.get(position) == null) {
            return v;
        }
        ChannelBean channel = (ChannelBean) channels
                .get(position);
        if (channel == null) {
            return v;
        }
        if (channel.getChannelName() != null) {
            holder.titleView.setText(channel.getChannelName());
        }
        String thumbUrl = null;
        thumbUrl = channel.getChannelImageVerticalUrl();
        // An empty or null thumbnail URL keeps the placeholder and skips the image loader.
        if (thumbUrl == null || "".equals(thumbUrl)) {
            return v;
        }
        ImageLoader.getInstance().displayImage(
                thumbUrl, holder.iconView, options, null);
        return v;
    }

}
