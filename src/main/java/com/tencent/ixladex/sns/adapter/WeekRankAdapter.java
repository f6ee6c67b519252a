/*
 * Builds the weekly ranking list: a friends section and a nearby-users section, with header,
 * invite and empty rows among them. The constructor calls initPositions, which works out fixed row
 * positions from the two list sizes; getCount, getItem, isSpecialPosition and createSpecialView
 * all map a position through those markers. getItem also writes the entry's index into the shared
 * rank field, which bindUser reads to pick a medal or a number, so getItem must run just before
 * bindUser for the same row. Special rows are inflated fresh each time and tagged with a holder
 * whose checked flag is false, so hasHolder never reuses them for user rows.
 */
package com.tencent.ixladex.sns.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import ixladex.user_score_info_t;

/**
 * 每周排名条目.
 */
public class WeekRankAdapter extends BaseAdapter {

	Context context;

	private List<user_score_info_t> friends;
	private List<user_score_info_t> nearUsers;

	/**
	 * Position just after the last friend. With exactly one friend it holds the invite row;
	 * otherwise it equals inviteHeaderPosition.
	 */
	public int extraInvite;
	private int headerPosition;
	private int inviteHeaderPosition;
	private int emptyNearPosition;
	/**
	 * Number of non-user rows before the nearby users; nearby user k sits at position friendNum +
	 * nearOffset + k.
	 */
	private int nearOffset;

	public int friendNum;
	public int nearNum;
	private int rank;

	private boolean hasSingleFriend = false;
	private boolean noNearFriends = false;
	public boolean showInviteItem = false;

	private ImageLoader imageLoader;

	private static final String TAG = WeekRankAdapter.class.getSimpleName();

	public WeekRankAdapter(Context context, List<user_score_info_t> friends, List<user_score_info_t> nearUsers) {
		this.context = context;
		this.friends = friends;
		this.nearUsers = nearUsers;
		this.imageLoader = new ImageLoader(context);

		initPositions();
	}

	/**
	 * Example with one friend and three nearby users: header 0, friend 1, invite 2, nearby header
	 * 3, nearOffset 3, nearby users 4 to 6, count 7. Example with two friends and no nearby users:
	 * header 0, friends 1 and 2, nearby header 3, empty row 4, nearOffset 3, count 5.
	 */
	private void initPositions() {
		if (nearUsers == null || nearUsers.size() == 0) {
			noNearFriends = true;
			nearNum = 0;
		} else {
			nearNum = nearUsers.size();
		}

		// friends must be non-null, since its size is read without a check.
		friendNum = friends.size();

		if (friendNum == 1) {
			hasSingleFriend = true;
		}

		int basePosition = 0;
		headerPosition = basePosition++;

		if (hasSingleFriend) {
			showInviteItem = true;
			extraInvite = friendNum + basePosition;
			basePosition++;

			this.inviteHeaderPosition = friendNum + basePosition;
			basePosition++;
		} else {
			showInviteItem = false;
			extraInvite = friendNum + basePosition;

			this.inviteHeaderPosition = friendNum + basePosition;
			basePosition++;
		}

		if (noNearFriends) {
			emptyNearPosition = friendNum + basePosition;
			basePosition++;

			nearOffset = basePosition;
		} else {
			nearOffset = basePosition;
		}
	}

	@Override
	public int getCount() {
		return nearOffset + friendNum + nearNum;
	}

	@Override
	public user_score_info_t getItem(int position) {
		// Friend rows lie strictly between the header and extraInvite, and position p maps to
		// friends[p - 1]. Any position after the special rows maps to nearby users. Special
		// positions return null and leave rank unchanged.
		if (isSpecialPosition(position)) {
			return null;
		} else if (headerPosition < position && position < extraInvite) {
			rank = position - 1;
			return friends.get(rank);
		} else if (noNearFriends && position == emptyNearPosition) {
			return null;
		} else {
			// With one friend and nearOffset 3, position 4 gives rank 4 - 1 - 3 = 0, the first
			// nearby user.
			rank = position - friendNum - nearOffset;
			return nearUsers.get(rank);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Special rows ignore convertView and are inflated anew on every call.
		if (isSpecialPosition(position)) {
			convertView = createSpecialView(position, null);
		} else {
			WeekRankViewHolder viewHolder;
			// hasHolder is false for null views, untagged views and views from special rows, so a
			// user layout is inflated in each of these cases.
			if (!hasHolder(convertView)) {
				convertView = View.inflate(context, R.layout.week_rank_layout_5, null);

				viewHolder = new WeekRankViewHolder(this);
				viewHolder.rankImage = (ImageView) convertView.findViewById(R.id.user_rank_medal);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.user_rank_num);
				viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.user_icon);
				viewHolder.distanceText = (TextView) convertView.findViewById(R.id.user_name);

				viewHolder.starImages = new ArrayList<ImageView>();
				viewHolder.starImages.add((ImageView) convertView.findViewById(R.id.user_star_1));
				viewHolder.starImages.add((ImageView) convertView.findViewById(R.id.user_star_2));
				viewHolder.starImages.add((ImageView) convertView.findViewById(R.id.user_star_3));
				viewHolder.starImages.add((ImageView) convertView.findViewById(R.id.user_star_4));
				viewHolder.starImages.add((ImageView) convertView.findViewById(R.id.user_star_5));
				viewHolder.scoreText = (TextView) convertView.findViewById(R.id.user_score);
				viewHolder.firstLayout = convertView.findViewById(R.id.ranking_list_line_full);
				viewHolder.secondLayout = convertView.findViewById(R.id.ranking_list_line_half);
				viewHolder.thirdLayout = convertView.findViewById(R.id.ranking_list_line_third);
				viewHolder.fourthLayout = convertView.findViewById(R.id.ranking_list_line_four);
				viewHolder.checked = true;
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (WeekRankViewHolder) convertView.getTag();
			}

			// This call sets rank, which bindUser reads next.
			user_score_info_t userVo = getItem(position);
			bindUser(viewHolder, userVo);
			bindDividers(viewHolder, userVo, position);
		}

		return convertView;
	}

	private void bindDividers(WeekRankViewHolder viewHolder, user_score_info_t userVo, int position) {
		if (userVo != null) {
			if (position > headerPosition && position < extraInvite) {
				setDividerVisibility(viewHolder, userVo, friends);
			} else if (noNearFriends && position == emptyNearPosition) {
				// 空布局，不需要分割线
			} else {
				setDividerVisibility(viewHolder, userVo, nearUsers);
			}
		}
	}

	/**
	 * Picks divider views from the user's place in its section. A lone user shows the second and
	 * third dividers; the first of several shows the second and fourth; the last shows only the
	 * third; middle users show only the fourth. An empty list, or a user that indexOf does not
	 * find, leaves the dividers as the recycled row had them.
	 */
	private void setDividerVisibility(WeekRankViewHolder viewHolder, user_score_info_t userVo, List<user_score_info_t> users) {
		if (users == null || users.size() == 0) {
		} else if (users.size() == 1) {
			viewHolder.secondLayout.setVisibility(View.VISIBLE);
			viewHolder.thirdLayout.setVisibility(View.VISIBLE);
			viewHolder.fourthLayout.setVisibility(View.GONE);
		} else {
			int index = users.indexOf(userVo);
			if (index == 0) {
				viewHolder.secondLayout.setVisibility(View.VISIBLE);
				viewHolder.thirdLayout.setVisibility(View.GONE);
				viewHolder.fourthLayout.setVisibility(View.VISIBLE);
			} else if (index == users.size() - 1) {
				viewHolder.secondLayout.setVisibility(View.GONE);
				viewHolder.thirdLayout.setVisibility(View.VISIBLE);
				viewHolder.fourthLayout.setVisibility(View.GONE);
			} else if (index != -1) {
				viewHolder.secondLayout.setVisibility(View.GONE);
				viewHolder.thirdLayout.setVisibility(View.GONE);
				viewHolder.fourthLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindUser(WeekRankViewHolder viewHolder, user_score_info_t userVo) {
		if (userVo != null) {
			// rank is the 0-based index within the section. The first three get medal backgrounds
			// and no number; others show rank + 1, so index 3 shows 4. The pre-increment changes
			// the field too, but the next getItem overwrites it.
			switch (rank) {
			case 0:
				viewHolder.rankImage.setBackgroundResource(R.drawable.week_rank_rank_image_0_bg);
				viewHolder.nameText.setText("");
				break;
			case 1:
				viewHolder.rankImage.setBackgroundResource(R.drawable.week_rank_rank_image_1_bg);
				viewHolder.nameText.setText("");
				break;
			case 2:
				viewHolder.rankImage.setBackgroundResource(R.drawable.week_rank_rank_image_2_bg);
				viewHolder.nameText.setText("");
				break;
			default:
				viewHolder.rankImage.setBackgroundResource(R.drawable.week_rank_rank_image_bg);
				viewHolder.nameText.setText("" + ++rank);
				break;
			}

			// getFace must be non-null. Faces starting with "http" are loaded through ImageLoader;
			// any other value shows the default avatar.
			if (userVo.getFace().startsWith("http")) {
				imageLoader.DisplayImage(userVo.getFace(), viewHolder.avatarImage);
			} else {
				viewHolder.avatarImage.setImageResource(R.drawable.week_rank_avatar_image_else_icon);
			}
			viewHolder.distanceText.setText(userVo.getNick());

			double starNum = userVo.getStar_num();
			// Example: starNum 3.5 gives full (int)3.5 = 3 and half (int)(35 % 10) = 5, which
			// becomes 1, so three full stars, one half and one empty. For 3.05, 30.5 % 10 = 0.5
			// truncates to 0, so no half star. full is capped at 5, and index 5 is outside the
			// loop, so no half star can follow five full ones.
			int full = (int) (starNum * 10 / 10);
			int half = (int) (starNum * 10 % 10);
			if (full > 5) {
				full = 5;
			}
			half = half != 0 ? 1 : 0;

			for (int i = 0; i < 5; i++) {
				if (i < full) {
					((ImageView) viewHolder.starImages.get(i)).setBackgroundResource(R.drawable.week_rank_bind_user_bg_2);
				} else if (i == full && half != 0) {
					((ImageView) viewHolder.starImages.get(i)).setBackgroundResource(R.drawable.week_rank_bind_user_bg);
				} else {
					((ImageView) viewHolder.starImages.get(i)).setBackgroundResource(R.drawable.week_rank_bind_user_else_bg);
				}
			}

			// A negative top score hides the score text and shows firstLayout in its place.
			if (userVo.getTop_score() < 0) {
				viewHolder.scoreText.setVisibility(View.GONE);
				viewHolder.firstLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.firstLayout.setVisibility(View.GONE);
				viewHolder.scoreText.setVisibility(View.VISIBLE);
				viewHolder.scoreText.setText(userVo.getTop_score() + "");
			}
		}
	}

	private boolean hasHolder(View convertView) {
		if (convertView != null && convertView.getTag() != null) {
			WeekRankViewHolder viewHolder = (WeekRankViewHolder) convertView.getTag();
			return viewHolder.checked;
		}
		return false;
	}

	private View createSpecialView(int position, WeekRankViewHolder viewHolder) {
		View v;

		WeekRankViewHolder holder = new WeekRankViewHolder(this);
		holder.checked = false;

		// The order of checks matters. With one friend, extraInvite is the invite row. Otherwise
		// extraInvite equals inviteHeaderPosition, so it falls through to the nearby header
		// because showInviteItem is false.
		if (position == headerPosition) {
			v = View.inflate(context, R.layout.week_rank_layout_2, null);
			TextView headText = (TextView) v.findViewById(R.id.weekrankpage_headertext);
			headText.setText(R.string.week_rank_friend_rank);
		} else if (showInviteItem && position == extraInvite) {
			v = View.inflate(context, R.layout.week_rank_layout_3, null);
			View inviteButton = v.findViewById(R.id.weekrank_invite_button);
			inviteButton.setOnClickListener(new WeekRankInviteClickListener(this));
		} else if (position == inviteHeaderPosition) {
			v = View.inflate(context, R.layout.week_rank_layout_2, null);
			TextView headText = (TextView) v.findViewById(R.id.weekrankpage_headertext);
			headText.setText(R.string.week_rank_near_rank);
		} else if (noNearFriends && position == emptyNearPosition) {
			v = View.inflate(context, R.layout.week_rank_layout_4, null);
		} else {
			v = View.inflate(context, R.layout.week_rank_else_layout, null);
		}

		v.setTag(holder);
		return v;
	}

	/**
	 * With more than one friend, extraInvite and inviteHeaderPosition are the same position, so
	 * listing both adds no extra special row.
	 */
	private boolean isSpecialPosition(int position) {
		return (position == headerPosition || position == extraInvite || position == inviteHeaderPosition || (noNearFriends && position == emptyNearPosition));
	}

}
