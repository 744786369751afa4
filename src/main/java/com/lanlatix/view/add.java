package com.lanlatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 显示时长选择条: a seek bar with fixed steps for how long a message stays on the car screen.
 * Normal steps: 10 s, 30 s, 1 min, 3 min, 5 min and, last, "循环" (shown until replaced). The
 * driving mode (setDriver(true) then setTimes()) offers 5 s to 1 min and no loop. The chosen step
 * is written above the thumb.
 * getTimes() gives the seconds as text ("0" for loop), getCheckStatus() "1" for loop, else "0".
 */
public class add extends SeekBar {

    private static final int LOOP = 0;
    private static final int[] TIMES = {10, 30, 60, 180, 300, LOOP};
    private static final int[] DRIVER_TIMES = {5, 10, 15, 30, 60};

    private boolean isDriver = false;
    private int[] times = TIMES;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int labelSpace;

    public add(Context context) {
        this(context, null);
    }

    public add(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public add(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        labelPaint.setTextSize(12 * density);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelSpace = (int) (18 * density);
        setPadding(getPaddingLeft(), getPaddingTop() + labelSpace, getPaddingRight(), getPaddingBottom());
        setTimes();
    }

    /**
     * true = driving-mode steps; takes effect with setTimes().
     */
    public void setDriver(boolean isDriver) {
        this.isDriver = isDriver;
    }

    /**
     * Applies the steps of the current mode and selects the second one (30 s, driving 10 s).
     */
    public void setTimes() {
        times = isDriver ? DRIVER_TIMES : TIMES;
        setMax(times.length - 1);
        setProgress(1);
        invalidate();
    }

    /**
     * Seconds of the chosen step as text; "0" for the loop step.
     */
    public String getTimes() {
        return String.valueOf(times[currentStep()]);
    }

    /**
     * "1" when the loop step is chosen, else "0".
     */
    public String getCheckStatus() {
        return times[currentStep()] == LOOP ? "1" : "0";
    }

    private int currentStep() {
        return Math.max(0, Math.min(times.length - 1, getProgress()));
    }

    private String label(int seconds) {
        if (seconds == LOOP) {
            return "循环";
        }
        if (seconds >= 60 && seconds % 60 == 0) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (trackWidth <= 0 || getMax() <= 0) {
            return;
        }
        float x = getPaddingLeft() + trackWidth * getProgress() / (float) getMax();
        float y = getPaddingTop() - labelSpace / 3f;
        canvas.drawText(label(times[currentStep()]), x, y, labelPaint);
    }
}
