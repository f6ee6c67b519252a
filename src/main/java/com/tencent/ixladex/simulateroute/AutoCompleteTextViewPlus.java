/*
 * An auto-complete box that shows a clear icon at its right edge while it holds non-blank text,
 * and empties itself when that icon is touched. It registers itself as its own touch and click
 * listener, so listeners set from outside are only stored and run after its own handling.
 * validateInput marks blank input with an error hint and a warning background, and clearWarning
 * undoes that.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewPlus extends AutoCompleteTextView implements View.OnClickListener, View.OnTouchListener {
  private CharSequence hintError;
  
  private CharSequence hintNormal;
  
  private Drawable clearDrawable;
  
  private Rect clearBounds;
  
  private Drawable clearPressedDrawable;
  
  /**
   * Outside listeners are kept here because the view's real listener slots hold this object; each
   * is called after the internal handling.
   */
  private View.OnClickListener userClickListener;
  
  private View.OnTouchListener userTouchListener;
  
  private boolean useDefaultBackground = true;
  
  public AutoCompleteTextViewPlus(Context context) {
    super(context);
    initView(context);
  }
  
  public AutoCompleteTextViewPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }
  
  public AutoCompleteTextViewPlus(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }
  
  /**
   * Captures the hint from the layout as the normal hint, and calls the super setters because this
   * class's overrides only store outside listeners.
   */
  private void initView(Context context) {
    hintNormal = getHint();
    clearDrawable = getResources().getDrawable(R.drawable.auto_complete_text_view_plus_clear_drawable_icon);
    clearPressedDrawable = getResources().getDrawable(R.drawable.auto_complete_text_view_plus_clear_drawable_icon);
    setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
    super.setOnTouchListener(this);
    super.setOnClickListener(this);
  }
  
  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // Blank means empty after trimming, so spaces alone hide the clear icon and restore the normal
    // hint.
    if (TextUtils.isEmpty(getText().toString().trim())) {
      Drawable[] drawables = getCompoundDrawables();
      setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
      setHint(hintNormal);
    } else {
      Drawable[] drawables = getCompoundDrawables();
      setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearDrawable, drawables[3]);
    }
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The hit area is a full-height strip as wide as the icon at the right edge, rebuilt on every
    // event so it follows size changes.
    int clearWidth = clearDrawable.getIntrinsicWidth();
    // Touching the clear icon at the right edge empties the text
    clearBounds = new Rect(getWidth() - clearWidth, 0, getWidth(), getHeight());
    if ( ! TextUtils.isEmpty(this.getText().toString().trim()) && clearBounds != null && clearBounds.contains((int)event.getX(), (int)event.getY())) {
      // ACTION_DOWN shows the pressed icon. ACTION_UP or ACTION_CANCEL inside the area
      // clears the text.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearPressedDrawable, drawables[3]);
      } else {
        if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
          setText("");
        }
      }
    }
    // After any non-down event with text present, the normal icon replaces the pressed one; after
    // a clear the text is empty, so the icon stays hidden.
    if (!TextUtils.isEmpty(getText().toString()) && event.getAction() != MotionEvent.ACTION_DOWN) {
      Drawable[] drawables = getCompoundDrawables();
      setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearDrawable, drawables[3]);
    }
    // Returns false unless an outside listener consumes the event, so the text view still runs its
    // own touch handling.
    boolean handled = false;
    if (userTouchListener != null) {
      handled = userTouchListener.onTouch(v, event);
    }
    return handled;
  }
  
  @Override
  public void setOnTouchListener(View.OnTouchListener listener) {
    userTouchListener = listener;
  }
  
  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    userClickListener = listener;
  }
  
  @Override
  public void onClick(View v) {
    // A click on a blank box hides the icon and restores the normal hint and, unless cleared, the
    // default background.
    if (TextUtils.isEmpty(this.getText().toString().trim())) {
      Drawable[] drawables = this.getCompoundDrawables();
      this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
      if (this.useDefaultBackground) {
        this.setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
      }
      this.setHint(this.hintNormal);
    }
    if (this.userClickListener != null) {
      this.userClickListener.onClick(v);
    }
  }
  
  public void setNormalHint(int resId) {
    hintNormal = getResources().getString(resId);
    setHint(hintNormal);
  }
  
  public void setNormalHint(String hint) {
    hintNormal = hint;
    setHint(hintNormal);
  }
  
  public void setErrorHint(CharSequence hint) {
    hintError = hint;
  }
  
  public void setErrorHint(int resId) {
    hintError = getResources().getString(resId);
  }
  
  public void clearDefaultBackground() {
    useDefaultBackground = false;
    setBackgroundResource(0);
  }
  
  /**
   * Blank input returns false after switching to the error hint, if one is set, and to the warning
   * background when the default is in use; other input returns true unchanged.
   */
  public boolean validateInput() {
    if (TextUtils.isEmpty(getText().toString().trim())) {
      if (useDefaultBackground) {
        setBackgroundResource(R.drawable.auto_complete_text_view_plus_validate_input_bg);
      }
      if (hintError != null) {
        setHint(hintError);
      }
      return false;
    }
    return true;
  }
  
  /**
   * Falls back to an empty hint when no normal hint exists; the background goes back to the
   * default, or to none after clearDefaultBackground.
   */
  public void clearWarning() {
    if (hintNormal != null) {
      setHint(hintNormal);
    } else {
      setHint("");
    }
    if (useDefaultBackground) {
      setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
    } else {
      setBackgroundResource(0);
    }
  }
}
