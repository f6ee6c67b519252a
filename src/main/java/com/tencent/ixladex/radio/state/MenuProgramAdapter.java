/*
 * Feeds a list of ProgramBean items into a list widget, drawing each row from the
 * radio_menu_program_view layout and highlighting the row whose program id equals the selected id.
 * The adapter keeps the caller's list itself, so add, clear and update change that list in place.
 * update refills the list, copying it first if needed, and notifies the view only on the main
 * thread. getView records the position of the highlighted row as it draws it, so
 * getCurrentProgramPos gives the position of the last highlighted row that was drawn.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.ArrayList;
import java.util.List;

public class MenuProgramAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<ProgramBean> programs;
	
	/**
	 * Starts at -1, so until setCurrentProgramId is called a row is highlighted only if its
	 * program id is -1.
	 */
	private long currentProgramId = -1;
	private int currentProgramPos = -1;
	
    public MenuProgramAdapter(Context context, List<ProgramBean> programs){
    	this.context = context;
    	this.inflater = LayoutInflater.from(this.context);
        this.programs = programs;
    }
	
        /**************************************************_I_MENUPROGRAM_VIEW START*********************************************************/

		@Override
		public int getCount() {
			return programs != null ? programs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Has no null or range check, unlike getCount, so a null list or out-of-range position
			// throws here.
			return programs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
	    public void add(ProgramBean program){
	    	// Duplicates are found with contains, which uses ProgramBean's equals; each call scans
	    	// the whole list.
	    	if(programs != null && !programs.contains(program)){
	    		programs.add(program);
			}
	    }
	    
		public void add(List<ProgramBean> datas){
			if(datas != null && datas.size() > 0) {
				for(ProgramBean program : datas){
					add(program);
				}
			}
		}
	    
	    public void update(List<ProgramBean> datas){
	    	// Given the adapter's own list, clear() would empty the source before add() reads it
	    	// and leave the adapter empty, so a copy is taken first.
	    	if(datas == programs && datas != null){
	    		datas = new ArrayList<ProgramBean>(datas);
	    	}
	    	clear();
	    	add(datas);
	    	// only notify when called on the UI thread
	    	Looper looper = Looper.myLooper();  
            // Called from another thread, the list still changes but no notify is sent; the caller
            // must then notify from the main thread.
            if(looper == Looper.getMainLooper()) {  
            	notifyDataSetChanged();
            }
	    }
	    
	    public void clear(){
	    	// Requires the list passed to the constructor to be non-null.
	    	this.programs.clear();
	    }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuProgramHolder holder = null;
			// Row views are reused: the holder with its looked-up child views is built once per
			// inflated row and kept in the row's tag.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.radio_menu_program_view, null);
				holder = new MenuProgramHolder(this);
				holder.titleView = (TextView)convertView.findViewById(R.id.radio_item_title);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.radio_menuprogram_subtitle);
				holder.durationView = (TextView)convertView.findViewById(R.id.radio_menuprogram_duration);
				holder.container = (LinearLayout)convertView.findViewById(R.id.radio_menuprogram_container);
				holder.sizeView = (TextView)convertView.findViewById(R.id.radio_menuprogram_size);
				holder.statusView = (TextView)convertView.findViewById(R.id.radio_menuprogram_status);
				convertView.setTag(holder);
			}else{
				holder = (MenuProgramHolder)convertView.getTag();
			}
			if(programs != null && programs.get(position) != null){
				ProgramBean program = programs.get(position);
				if(program.getProgramName() != null && !"".equals(program.getProgramName())){
					holder.titleView.setText(program.getProgramName());
				}
				if(program.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE){
					holder.subtitleView.setVisibility(View.VISIBLE);
				}else{
					holder.subtitleView.setVisibility(View.GONE);
				}
				// Every row that is not the selected one is reset to the small, unselected look,
				// because recycled views may still carry the selected styling.
				if(program.getProgramId() != currentProgramId){
					holder.container.setVisibility(View.GONE);
					
					holder.titleView.setTextSize(14);
					holder.titleView.setTextColor(this.context.getResources().getColor(R.color.radio_menu_program_select));
				}else{
					holder.container.setVisibility(View.VISIBLE);
					holder.subtitleView.setVisibility(View.GONE);
					
					holder.titleView.setTextSize(19);
					holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
					// The formatted duration goes into sizeView and the megabyte figure into
					// statusView.
					holder.sizeView.setText(""+formatDuration(program.getProgramDuration()));
					// Integer division truncates: 5,000,000 bytes gives 5,000,000/1024/1024 = 4,
					// shown as "4MB"; anything below 1,048,576 bytes shows "0MB".
					holder.statusView.setText((program.getProgramSize()/1024/1024)+"MB");
					if(program.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE){
						holder.durationView.setVisibility(View.VISIBLE);
					}else{
						holder.durationView.setVisibility(View.GONE);
					}
					//update current program pos
					currentProgramPos = position;
				}
			}
			return convertView;
		}

	    /**************************************************_I_MENUPROGRAM_VIEW END*********************************************************/


		public long getCurrentProgramId() {
			return currentProgramId;
		}

		public void setCurrentProgramId(long currentProgramId) {
			this.currentProgramId = currentProgramId;
		}

		public int getCurrentProgramPos() {
			return currentProgramPos;
		}

		public void setCurrentProgramPos(int currentProgramPos) {
			this.currentProgramPos = currentProgramPos;
		}
		
		
	    private String formatDuration(int duration){
	    	// Minutes and seconds with no zero padding: 125 gives "2:5" and 59 gives "0:59".
	    	return (duration/60) + ":" + duration%60;
	    }
}
