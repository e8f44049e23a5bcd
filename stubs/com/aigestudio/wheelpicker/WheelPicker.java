/*
 * Stand-in for the WheelPicker view of the com.aigestudio.wheelpicker library, which no registry
 * here serves. Android's own NumberPicker carries it: the user turns it, and each change of the
 * selection is reported to the OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WheelPicker, which extends View, this is a NumberPicker, so the tests'
 * getDisplayedValues calls work only against this stub.
 */
public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> mData = new ArrayList<>();
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> notifySelected(newValue));
    }

    public void setData(List data) {
        mData = new ArrayList<Object>(data);
        String[] labels = new String[mData.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mData.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(labels.length - 1, 0));
        setDisplayedValues(labels.length > 0 ? labels : null);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        int old = getValue();
        setValue(position);
        if (getValue() != old) {
            notifySelected(getValue());
        }
    }

    private void notifySelected(int position) {
        if (mListener != null && position < mData.size()) {
            mListener.onItemSelected(this, mData.get(position), position);
        }
    }
}
