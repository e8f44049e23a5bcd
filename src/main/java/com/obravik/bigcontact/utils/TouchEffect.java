package com.obravik.bigcontact.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed and hands its clicks to the listener.
 */
public class TouchEffect {

    private static final float PRESSED_ALPHA = 0.5f;

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(View view, View.OnClickListener listener) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            // Not consumed, so the view still turns the touch into a click.
            return false;
        });
        view.setOnClickListener(listener);
    }
}
