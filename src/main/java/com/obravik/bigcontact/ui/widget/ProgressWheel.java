/*
 * Custom view that draws a 90 degree arc and moves it 8 degrees per frame by requesting the next
 * redraw from onDraw itself.
 */
package com.obravik.bigcontact.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obravik.bigcontact.R;

/**
 * A spinning arc shown while something loads.
 */
public class ProgressWheel extends View {

    private static final float SWEEP = 90f;
    private static final float STEP = 8f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mAngle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp converted to pixels, for example 12 px at density 3.
        mBarPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mBarPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the thick arc inside the view instead of clipped at
        // its edges.
        float inset = mBarPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, mAngle, SWEEP, false, mBarPaint);
        // The modulo keeps the start angle between 0 and 352, and the next frame is queued as long
        // as the view keeps drawing.
        mAngle = (mAngle + STEP) % 360;
        postInvalidateOnAnimation();
    }
}
