/*
 * Dialog that lists recorded navigation files and starts a simulated navigation from the chosen
 * one. Files come from NavSimulateData.getSimulateFileList(true), and row taps select and
 * highlight a file. Both buttons set the same NavSimulate flags and load the file through
 * setSimulate(selectedFile). On success each calls enter2NaviState and finishes the settings
 * activity in seta. They differ only in the first argument passed: true for the negative button,
 * false for the positive. A failed load shows a toast, and the dialog is dismissed in every case.
 */
package com.tencent.ixladex.navigation.simu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.OtherSettingActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class NavSimLoadDataConfirmDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener
{

	public Context				context		= null;
	private ListView	listView	= null;

	/**
	 * Holds the highlighted row; cleared before each new selection, so it never has more than one
	 * entry.
	 */
	HashMap<Integer, Integer>	colorMap		= new HashMap<Integer, Integer>();
	private CustomableListAdapter	adapter;
	
	/**
	 * Must be assigned by the caller, since a successful load from either button finishes it.
	 */
	public OtherSettingActivity
		seta = null;
	
	private String selectedFile = null;
	private int selectedPosition = -1;
	
	public NavSimLoadDataConfirmDialog(Context context)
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
		// The populator gets this dialog so rows can reach clearItemText and colorMap.
		adapter = new CustomableListAdapter(fileList, new NavSimLoadDataPopulator(this));
		adapter.add(fileList);
		listView.setAdapter(adapter);
	}
	
	final void clearItemText(NavSimLoadDataViewHolder holder)
	{
		holder.label.setText(null);
	}

	private void initViews()
	{
		final CheckBox record_check = (CheckBox) findViewById(R.id.record_check);
		// Checked before the listener is attached, so this initial state does not fire it;
		// readEventData is set to 3 directly to match.
		record_check.setChecked(true);
		NavSimulate.getInstance().readEventData = 3;
		record_check.setOnCheckedChangeListener( new EventDataCheckListener(this));

		listView = (ListView) findViewById(R.id.data_list);
		listView.setOnItemClickListener(this);

		findViewById(R.id.bt_positive).setOnClickListener(this);
		findViewById(R.id.bt_negative).setOnClickListener(this);

		ArrayList<String> fileList = NavSimulateData.getSimulateFileList(true);
		setList(fileList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Re-tapping the selected row is ignored.
		if ( selectedPosition != position )
		{
			{
				TextView label = (TextView)view.findViewById(R.id.data_label);
				selectedFile = label.getText().toString();
				
				// Only when another row was highlighted are the rows rebound from the adapter
				// before the new one turns green.
				if ( selectedPosition != -1 )
				{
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
			// These flags are set before the load is tried and stay set when it fails.
			NavSimulate.getInstance().isSimuTrack = true;
			NavSimulate.getInstance().setSimulate(true);
			NavSimulate.getInstance().isLoadData = true;
			boolean load = NavSimulate.getInstance().setSimulate(selectedFile);
			if ( load )
			{
				MapActivity.getInstance().enter2NaviState(false, true, false);
				seta.finish();
			}
			else
			{
				Utils.showToast(context.getResources().getString(R.string.load_failed2), MapActivity.getInstance());
			}
			dismiss();
			break;
		case R.id.bt_negative:
			// This button also loads and starts; it does not simply cancel.
			NavSimulate.getInstance().isSimuTrack = true;
			NavSimulate.getInstance().setSimulate(true);
			NavSimulate.getInstance().isLoadData = true;
			boolean load1 = NavSimulate.getInstance().setSimulate(selectedFile);
			if ( load1 )
			{
				MapActivity.getInstance().enter2NaviState(true, true, false);
				seta.finish();
			}
			else
			{
				Utils.showToast(context.getResources().getString(R.string.load_failed2), MapActivity.getInstance());
			}
			dismiss();
			break;
		}
	}
}
