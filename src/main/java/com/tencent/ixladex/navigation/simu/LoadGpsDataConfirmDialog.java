/*
 * Dialog that lists simulation data files, lets the user pick one and loads it as GPS data for
 * grade mode. initViews fills the list from NavSimulateData.getSimulateFileList(false), and a row
 * tap records the chosen file name and highlights it. The positive button flags NavSimulate for
 * grading and loads the file. On success it unchecks menu item 0, starts grading on MapActivity
 * and finishes the settings activity held in seta. On failure it shows a toast, and the dialog is
 * dismissed either way.
 */
package com.tencent.ixladex.navigation.simu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.OtherSettingActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadGpsDataConfirmDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener
{

	public Context				context		= null;
	private ListView	listView	= null;

	/**
	 * Holds the highlighted row; it is cleared before each new selection, so it has at most one
	 * entry.
	 */
	HashMap<Integer, Integer>	colorMap		= new HashMap<Integer, Integer>();
	private CustomableListAdapter	adapter;
	
	/**
	 * Must be set by the caller before the positive button succeeds, since a successful load
	 * finishes it.
	 */
	public OtherSettingActivity
		seta = null;
	
	private String selectedFile = null;
	private int selectedPosition = -1;
	
	public LoadGpsDataConfirmDialog(Context context)
	{
		super(context, R.style.Theme_UserDialog);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navsim_data_list);
		initViews();
	}
	
	public void setList(ArrayList<String> fileList)
	{
		// The populator receives this dialog, so rows can reach clearItemText and colorMap.
		adapter = new CustomableListAdapter(fileList, new GpsDataPopulator(this));
		adapter.add(fileList);
		listView.setAdapter(adapter);
	}
	
	final void clearItemText(GpsDataViewHolder holder)
	{
		holder.label.setText(null);
	}

	private void initViews()
	{
		// The shared layout's event-record checkbox has no role here, so it is hidden.
		findViewById(R.id.record_check).setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.data_list);
		listView.setOnItemClickListener(this);
		
		Button posBtn = (Button) findViewById(R.id.bt_positive);
		posBtn.setText("模拟速度");
		posBtn.setOnClickListener(this);
		
		findViewById(R.id.bt_negative).setOnClickListener(this);
		
		ArrayList<String> fileList = NavSimulateData.getSimulateFileList(false);
		setList(fileList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Tapping the row that is already selected changes nothing.
		if ( selectedPosition != position )
		{
			{
				TextView label = (TextView)view.findViewById(R.id.data_label);
				// The file name is read back from the row's label, so it is whatever text the
				// populator bound.
				selectedFile = label.getText().toString();
				
				if ( selectedPosition != -1 )
				{
					// Rebinds the rows from the adapter when an earlier row was highlighted,
					// before the new one turns green.
					if ( adapter != null )
						adapter.notifyDataSetChanged();
				}
					
				
				colorMap.clear();
				colorMap.put(position, Color.GREEN);
				view.setBackgroundColor(Color.GREEN);
				selectedPosition = position;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch( v.getId() )
		{
			case R.id.bt_positive:
				NavSimulate.getInstance().isSimuGrade = true;
				// selectedFile is still null if no row was tapped; it is passed on unchanged.
				boolean load = NavSimulate.getInstance().setGPSData(selectedFile);
				if ( load )
				{
					MapActivity.getInstance().menuCheckedChanged(0, false);
					MapActivity.getInstance().startGrade();
					seta.finish();
				}
				else
				{
					Utils.showToast(context.getResources().getString(R.string.load_failed), MapActivity.getInstance());
				}

				dismiss();
				break;
			case R.id.bt_negative:
				dismiss();
				break;
		}
	}
}
