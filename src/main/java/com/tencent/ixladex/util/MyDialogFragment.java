/*
 * Shows a themed dialog built from a caller-supplied layout, with optional positive and negative
 * buttons found by fixed ids. newInstance stores the theme and layout ids in the arguments bundle,
 * and onCreateDialog reads them back to build a MyDialog. That dialog gets a listener adapter
 * built from this fragment. onAttach requires the host activity to implement
 * DialogFragmentListener and keeps it in listener. MyDialog wires both buttons to one shared click
 * listener and holds the DialogListener set by the fragment.
 */
package com.tencent.ixladex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ixladex.R;

public class MyDialogFragment extends DialogFragment {
	public interface DialogFragmentListener {
		public void onDialogPositiveClick(DialogFragment dialog);
	    public void onDialogNegativeClick(DialogFragment dialog);
	}

	/**
	 * Host activity cast in onAttach; null until the fragment is attached.
	 */
	DialogFragmentListener listener = null;
	
	/**
	 * The ids go into the arguments bundle rather than fields because the framework restores a
	 * re-created fragment with its arguments but not its fields.
	 */
	public static MyDialogFragment newInstance(int themeId, int layoutId){
		MyDialogFragment frag = new MyDialogFragment();
		
        Bundle args = new Bundle();
        args.putInt("THEME_KEY", themeId);
        args.putInt("LAYOUT_KEY", layoutId);
        frag.setArguments(args);
        
        return frag;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Requires creation through newInstance; without arguments, getArguments() returns null
		// here.
		int themeId = getArguments().getInt("THEME_KEY");
		int layoutId = getArguments().getInt("LAYOUT_KEY");
		MyDialog dialog = new MyDialog(getActivity(), themeId, layoutId);
		dialog.setDialogListener(new FragmentDialogListener(this));
		
		return dialog;
	}
	
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the DialogFragmentListener so we can send events to the host
            listener = (DialogFragmentListener)activity;
        } catch (ClassCastException e) {
        	// The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogFragmentListener");
        }
    }

	static class MyDialog extends Dialog {
		public interface DialogListener {
			public void onDialogPositiveClick(MyDialog dialog);

			public void onDialogNegativeClick(MyDialog dialog);
		}

		View positiveButton;
		View negativeButton;
		/**
		 * Field initialisers run before the constructor body, so this listener already exists when
		 * setupViews runs from the constructor.
		 */
		private android.view.View.OnClickListener clickListener = new DialogButtonClickListener(
				this);

		public MyDialog(final Context context, int themeId, int layoutId) {
			super(context, themeId);

			setupViews(layoutId);
		}

		private void setupViews(int layoutId) {
			// Inflated with no parent, so setContentView supplies the layout parameters.
			View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
			setContentView(view);
			positiveButton = view
					.findViewById(R.id.dialog_btn_positive);
			negativeButton = view
					.findViewById(R.id.dialog_btn_negative);
			// A layout may omit either button id; that button then simply gets no listener.
			if (positiveButton != null) {
				positiveButton.setOnClickListener(clickListener);
			}

			if (negativeButton != null) {
				negativeButton.setOnClickListener(clickListener);
			}
		}

		DialogListener dialogListener;

		public void setDialogListener(DialogListener dialogListener) {
			this.dialogListener = dialogListener;
		}
	}
}
