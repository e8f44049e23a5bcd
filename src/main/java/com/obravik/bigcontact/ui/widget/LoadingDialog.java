/*
 * Wraps a Dialog that shows a ProgressWheel from custom_progress_dialog. The constructor builds
 * the dialog with LoadingTheme, applies 0.8 dimming and turns off cancel on an outside touch. show
 * only opens the dialog while the activity is not finishing, and it swallows any exception. hide
 * always dismisses, while cancel acts only when the dialog is showing.
 */
package com.obravik.bigcontact.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obravik.bigcontact.R;

public class LoadingDialog {

    private Activity mActivity;
    private Dialog mDialog;
    private ProgressWheel mProgressWheel;

    public LoadingDialog(Activity activity) {
        mActivity = activity;

        mDialog = new Dialog(activity, R.style.LoadingTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_progress_dialog, null);
        mProgressWheel = view.findViewById(R.id.pwProgress);
        setDim(.8f);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    public ProgressWheel getProgressWheel() {
        return mProgressWheel;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setColor(int color) {
        mProgressWheel.setBarColor(color);
    }

    public void setDim(float dim) {
        Window window = mDialog.getWindow();

        window.setGravity(Gravity.CENTER);
        // setFlags only changes bits inside the mask, so this clears FLAG_NOT_TOUCH_MODAL and
        // leaves FLAG_NOT_TOUCHABLE unset.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The dim amount ranges from 0 (no dimming) to 1 (fully dark); the constructor passes 0.8.
        window.setDimAmount(dim);
    }

    public void show() {
        try {
            // Showing a dialog for a finishing activity is skipped, and any other failure from
            // show is caught.
            if (!mActivity.isFinishing()) {
                mDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void hide() {
        if (mDialog != null) {
            // Dismiss runs even when the dialog is not showing.
            mDialog.dismiss();
        }
    }

    public void cancel() {
        // Unlike hide, this acts only while the dialog is showing, and it goes through cancel
        // rather than dismiss.
        if(mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.cancel();
            } catch (Exception e) {

            }
        }
    }
}
