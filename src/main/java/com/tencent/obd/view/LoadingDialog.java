/*
 * A dialog with a spinning image and an optional message line. The static show methods build it,
 * set how it may be cancelled and display it. show and dismiss are overridden so the image
 * animation starts after the dialog appears and is cleared after it is dismissed.
 */
package com.tencent.obd.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class LoadingDialog extends Dialog {

    ImageView loadingImage;
    TextView messageView;
    Animation animation;

    /**
     * Protected, so code outside the package and its subclasses goes through build and the show
     * factories. The inflated layout must contain both ids looked up here, and the linear
     * interpolator keeps the loaded animation at a constant speed.
     */
    protected LoadingDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.my_loading_dialog, null);
        // The show factories replace this with their own setting; a dialog made only by build
        // stays cancelable.
        setCancelable(true);
        this.setContentView(contentView);

        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        messageView = (TextView) findViewById(R.id.messageTextView);
        animation = AnimationUtils.loadAnimation(context, R.anim.history_loading_anim);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
    }

    private void startAnimation() {
        loadingImage.startAnimation(animation);
    }

    private void stopAnimation() {
        loadingImage.clearAnimation();
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Both the Back key and touches outside the dialog are ignored.
     */
    public static Dialog show(Context context, String message) {
        Dialog dialog = build(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, String message,
            boolean cancelable) {
        Dialog dialog = build(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Returns null instead of a dialog when context is null.
     */
    public static Dialog show(Context context, int messageId) {
        return context == null ? null : show(context, context.getResources()
                .getString(messageId));
    }

    public static Dialog show(Context context) {
        return show(context, null);
    }

    /**
     * Applies the LoadingDialog theme but does not show the dialog, which leaves the cancel
     * behaviour to the caller.
     */
    public static Dialog build(Context context, String message) {
        LoadingDialog dlg = new LoadingDialog(context, R.style.LoadingDialog);
        dlg.setMessage(message);
        return dlg;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.stopAnimation();
    }

    @Override
    public void show() {
        super.show();
        this.startAnimation();
    }
}
