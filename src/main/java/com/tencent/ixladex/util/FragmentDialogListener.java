/*
 * Forwards a MyDialog's button callbacks to the owning MyDialogFragment's listener, passing the
 * fragment rather than the dialog.
 */
package com.tencent.ixladex.util;

class FragmentDialogListener implements MyDialogFragment.MyDialog.DialogListener {
    FragmentDialogListener(MyDialogFragment fragment){
        this.fragment=fragment;
    }
    final MyDialogFragment fragment;
    /**
     * fragment.listener is dereferenced without a check, so it must be set before either button is
     * clicked.
     */
    @Override
    public void onDialogPositiveClick (MyDialogFragment.MyDialog dialog) {
        // User touched the dialog's positive button
        fragment.listener.onDialogPositiveClick(fragment);
   
    }

    @Override
    public void onDialogNegativeClick (MyDialogFragment.MyDialog dialog) {
        // User touched the dialog's negative button
        fragment.listener.onDialogNegativeClick(fragment);
    }
}
