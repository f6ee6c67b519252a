package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioBroadcastingPresenter;
import com.tencent.ixladex.radio.widget.RadioRoundImageView;
import com.tencent.ixladex.sns.util.Utils;

public class RadioBroadcastingActivity$RadioProgramPageAdapter extends PagerAdapter
{
  final RadioBroadcastingActivity activity;
  private Context context;
  private RadioBroadcastingPresenter presenter;

  public RadioBroadcastingActivity$RadioProgramPageAdapter(RadioBroadcastingActivity activity, Context context, RadioBroadcastingPresenter presenter)
  {
    super();
    this.activity = activity;
    this.context = context;
    this.presenter = presenter;
  }

  @Override
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }

  @Override
  public int getCount()
  {
    // The page count always follows the presenter's current program list.
    return this.presenter.getProgramCount();
  }

  @Override
  public int getItemPosition(Object object)
  {
    // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so new
    // program names and the current coverBitmap show up after updatePagerData.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(View container, int position)
  {
    // The page is built from the program at this index; a missing or unnamed program keeps the
    // layout's name text.
    View view = LayoutInflater.from(this.context).inflate(R.layout.layout_radio_page, null);
    ProgramBean program = this.presenter.getProgramByIndex(position);
    if ((program != null) && (!Utils.isNull(program.getProgramName())))
    {
      TextView nameText = (TextView)view.findViewById(R.id.radio_program_name);
      nameText.setText(program.getProgramName());
    }
    RadioRoundImageView coverImage = (RadioRoundImageView)view.findViewById(R.id.channel_cover);
    // When the activity has no cover bitmap yet, the cover keeps whatever the page layout sets.
    if ((coverImage != null) && (this.activity.coverBitmap != null))
      coverImage.setImageBitmap(this.activity.coverBitmap);
    // The page's view id is its position; bindPageViews relies on this to find the page with
    // viewPager.findViewById(position).
    view.setId(position);
    ((ViewPager)container).addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
