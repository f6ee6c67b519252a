/*
 * Builds and fills one feed list row as a view holder. inflateView creates the row, caches its
 * child views in fields and tags the root with this helper, and bind then writes a Feed into those
 * views. Because the fields hold the views of the last inflated row, each row needs its own
 * helper, and inflateView must run before bind. Row taps and like taps become IFeedItemListener
 * callbacks; the helper never changes a feed's like state itself.
 */
package com.tencent.icarlive.view;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.icarlive.bean.Feed;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class FeedItemHelper implements View.OnClickListener {

    private RelativeLayout itemLayout;

    private ImageView coverImage;
    private TextView titleView;
    private TextView descView;

    private ImageView avatarImage;
    private TextView nameView;
    private TextView timeView;
    private TextView likeButton;
    private TextView readCountView;

    private LinearLayout coverContainer;

    private DisplayImageOptions coverOptions;
    private DisplayImageOptions avatarOptions;

    private IFeedItemListener listener;

    /**
     * Both option sets show a placeholder for empty or failed URLs and cache in memory and on
     * disk; resetViewBeforeLoading(false) keeps the old image on a reused row until the new one is
     * ready.
     */
    FeedItemHelper(Context context) {
        coverOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ilive_feed_default_icon)
                .resetViewBeforeLoading(false).showImageOnFail(R.drawable.ilive_feed_default_icon)
                .cacheInMemory(true).cacheOnDisk(true).build();
        avatarOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ilive_feed_position_default_icon)
                .resetViewBeforeLoading(false).showImageOnFail(R.drawable.ilive_feed_position_default_icon)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setListener(IFeedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Inflated without a parent, so the root's layout params are not applied; setTag(this) lets an
     * adapter recover the helper from a recycled view.
     */
    public View inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ilive_feed_item_layout, null);
        itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
        itemLayout.setOnClickListener(this);

        coverImage = (ImageView) view.findViewById(R.id.cover);
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) view.findViewById(R.id.desc);
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        nameView = (TextView) view.findViewById(R.id.name);
        timeView = (TextView) view.findViewById(R.id.time);
        likeButton = (TextView) view.findViewById(R.id.like);
        likeButton.setOnClickListener(this);
        readCountView = (TextView) view.findViewById(R.id.read_count);

        coverContainer = (LinearLayout) view.findViewById(R.id.cover_container);

        view.setTag(this);
        return view;
    }

    public void bind(Feed feed) {
        // The Feed is stored on the clickable views so onClick can read it back from the tapped
        // view.
        itemLayout.setTag(feed);
        likeButton.setTag(feed);
        // Each branch sets the visibility of title, description, cover and container explicitly,
        // because rows are reused and would otherwise keep the previous feed's layout.
        switch (getItemType(feed)) {
            case 100: {
                bindDescItem(feed);
                break;
            }
            case 101: {
                bindTitleItem(feed);
                break;
            }
            case 102: {
                bindTitleDescItem(feed);
                break;
            }
            case 103: {
                bindTitleDescImageItem(feed);
            }
        }
        bindFooter(feed);
        // The cover is requested for every feed, even rows where it is hidden; an empty URL shows
        // the default feed icon.
        ImageLoader.getInstance().displayImage(feed.mBigWebIconUrl, coverImage, coverOptions, null);
    }

    // feeds of type 1 are shown with title, description and cover; all others with the description only
    private int getItemType(Feed feed) {
        if (Feed.H5_TYPE == feed.mType) {
            return 103;
        }
        return 100;
    }

    private void bindDescItem(Feed feed) {
        titleView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);

        descView.setVisibility(View.VISIBLE);
        descView.setTextColor(descView.getResources().getColor(R.color.icar_live_word_gray));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        descView.setText(feed.mDesc);

        coverContainer.setVisibility(View.GONE);
    }

    /**
     * Shows mTitle, not mDesc, through the description view in white at 16sp; the separate title
     * view stays hidden.
     */
    private void bindTitleItem(Feed feed) {
        titleView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);

        descView.setVisibility(View.VISIBLE);
        descView.setTextColor(descView.getResources().getColor(R.color.icar_live_word_white));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        descView.setText(feed.mTitle);

        coverContainer.setVisibility(View.GONE);
    }

    private void bindTitleDescItem(Feed feed) {
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);

        coverImage.setVisibility(View.GONE);
        descView.setTextColor(titleView.getResources().getColor(R.color.icar_live_word_gray));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        titleView.setText(feed.mTitle);
        descView.setText(feed.mDesc);

        coverContainer.setVisibility(View.GONE);
    }

    private void bindTitleDescImageItem(Feed feed) {
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);

        descView.setTextColor(titleView.getResources().getColor(R.color.icar_live_word_gray));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        titleView.setText(feed.mTitle);
        descView.setText(feed.mDesc);

        coverContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The footer is filled for every type; mTime is in seconds, as formatTime expects.
     */
    private void bindFooter(Feed feed) {
        nameView.setText(feed.mRoleName);
        timeView.setText(formatTime(feed.mTime));
        readCountView.setText(String.valueOf(feed.mReadCount));
        ImageLoader.getInstance().displayImage(feed.mAvatarUrl, avatarImage, avatarOptions, null);

        bindLikeState(feed);
    }

    /**
     * UNLIKE and LIKE disable the button, and only NO_LIKE enables it. There is no default branch,
     * so any other value leaves the previous row's styling and enabled state in place.
     */
    private void bindLikeState(Feed feed) {
        switch (feed.mLikeType) {
            case Feed.UNLIKE_TYPE: {
                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ilive_feed_unlike_enable_icon, 0, 0, 0);
                likeButton.setBackgroundResource(R.drawable.ilive_feed_unlike_background);
                likeButton.setTextColor(likeButton.getResources().getColor(R.color.icar_live_word_orange));
                likeButton.setEnabled(false);
                break;
            }
            case Feed.NO_LIKE_TYPE: {
                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ilive_feed_unlike_enable_icon, 0, 0, 0);
                likeButton.setBackgroundResource(R.drawable.ilive_feed_unlike_background);
                likeButton.setTextColor(likeButton.getResources().getColor(R.color.icar_live_word_orange));
                likeButton.setEnabled(true);
                break;
            }
            case Feed.LIKE_TYPE: {
                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ilive_feed_liking_enable_icon, 0, 0, 0);
                likeButton.setBackgroundResource(R.drawable.ilive_feed_liking_background);
                likeButton.setTextColor(likeButton.getResources().getColor(R.color.feed_item_like_button_1_color));
                likeButton.setEnabled(false);
                break;
            }
        }
        // The count text is set for every state, including values the switch does not match.
        likeButton.setText(formatCount(likeButton.getResources(), feed.mLikeCount));
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 and formatted
     * with one decimal into a resource string: 12345 gives 1.2345, formatted as "1.2", and 25000
     * gives "2.5". Negative counts take the plain branch.
     */
    private String formatCount(Resources res, int count) {
        DecimalFormat df = null;
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            df = new DecimalFormat("#.0");
            return res.getString(R.string.already_like_format, df.format(count / 10000.0));
        }
    }

    /**
     * time is epoch seconds and is multiplied by 1000 for Calendar. Year and day-of-year are
     * compared in the default time zone. The same year and day return the fixed today label, the
     * same year on another day uses the month-day pattern, and any other year uses the pattern
     * with the year. A timestamp from the last day of the previous year therefore shows its year.
     */
    private String formatTime(long time) {
        DateFormat formatter = new SimpleDateFormat("M月d日");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        // Reuses the same Calendar; the current year and day were read before this overwrite.
        calendar.setTimeInMillis(time * 1000L);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (currentYear != year) {
            formatter = new SimpleDateFormat("yyyy年M月d日");
        } else {
            if (currentDay == day) {
                return "今天";
            }
        }
        String time_s = formatter.format(calendar.getTime());
        return time_s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_layout: {
                Feed feed = (Feed) v.getTag();
                // Taps on text-type feeds are ignored. The cover's current bitmap is passed only
                // when the feed has a web icon URL and the ImageView holds a drawable, so icon may
                // be null; the cast requires that drawable to be a BitmapDrawable.
                if (Feed.TEXT_TYPE != feed.mType && null != listener) {
                    Bitmap icon = null;
                    if (!TextUtils.isEmpty(feed.mWebIconUrl)) {
                        BitmapDrawable drawable = (BitmapDrawable) coverImage.getDrawable();
                        if (drawable != null) {
                            icon = drawable.getBitmap();
                        }
                    }
                    listener.onItemClick(feed, icon);
                }
                break;
            }
            case R.id.like: {
                Feed feed = (Feed) v.getTag();
                if (null != listener) {
                    // Reports LIKE_TYPE whatever the feed's current state; bindLikeState disables
                    // the button for UNLIKE and LIKE rows.
                    listener.onLikeTypeUpdata(Feed.LIKE_TYPE, feed);
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Callbacks for the owning list; the icon passed to onItemClick can be null.
     */
    public interface IFeedItemListener {
        void onItemClick(Feed feed, Bitmap icon);

        void onLikeTypeUpdata(int type, Feed feed);
    }

}
