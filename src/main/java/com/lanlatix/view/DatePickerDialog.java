/*
 * Bottom date picker whose three NumberPicker wheels are bounded so that no date past the
 * Builder's maximum can be chosen. onCreate sets the year wheel first, then narrows the month
 * wheel for that year and the day wheel for that month. The same order runs on every year or month
 * change. All settings live in the Builder, and the dialog reads them from it when the dialog is
 * first created.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.evmetro.activity.R;

import java.util.Calendar;

/**
 * 日期选择框: year, month and day wheels from 1900-01-01 up to the maximum date (today unless the
 * Builder sets another), made by DatePickerDialog.Builder. Sure reports {year, month, day} (month
 * and day from 1) to OnDateSelectedListener.onDateSelected; cancel, back or a tap outside calls
 * onCancel.
 */
public class DatePickerDialog extends Dialog {

    private static final int MIN_YEAR = 1900;

    /**
     * The Builder itself, kept by reference; its fields are read in onCreate and by the button and
     * cancel listeners.
     */
    private final Builder mParams;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    private DatePickerDialog(Context context, Builder params) {
        super(context, R.style.MyDialog);
        mParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        Window window = getWindow();
        if (window != null) {
            // Placed at the bottom of the screen, full width and as high as the layout.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mYear = (NumberPicker) findViewById(R.id.dialog_date_picker_year);
        mMonth = (NumberPicker) findViewById(R.id.dialog_date_picker_month);
        mDay = (NumberPicker) findViewById(R.id.dialog_date_picker_day);
        // Stops the wheels' text fields from taking focus, so taps do not bring up the keyboard.
        mYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The year wheel does not wrap from the maximum year back to 1900.
        mYear.setWrapSelectorWheel(false);

        mYear.setMinValue(MIN_YEAR);
        mYear.setMaxValue(mParams.maxYear);
        // The select values are clamped, so out-of-range settings land on the nearest allowed
        // date.
        mYear.setValue(clamp(mParams.selectYear, MIN_YEAR, mParams.maxYear));
        // Order matters: the month range depends on the year value, and the day range depends on
        // both.
        updateMonthRange(mParams.selectMonth);
        updateDayRange(mParams.selectDay);

        NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only a year change can move the month limit, but every year or month change
                // re-bounds the days. The day wheel has no listener because it bounds nothing.
                if (picker == mYear) {
                    updateMonthRange(mMonth.getValue());
                }
                updateDayRange(mDay.getValue());
            }
        };
        mYear.setOnValueChangedListener(rangeListener);
        mMonth.setOnValueChangedListener(rangeListener);

        findViewById(R.id.dialog_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.dialog_date_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so Sure reports only onDateSelected.
                dismiss();
                if (mParams.listener != null) {
                    mParams.listener.onDateSelected(new int[]{mYear.getValue(), mMonth.getValue(),
                            mDay.getValue()});
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mParams.listener != null) {
                    mParams.listener.onCancel();
                }
            }
        });
    }

    /**
     * Months 1-12, or up to the maximum month in the maximum year.
     */
    private void updateMonthRange(int month) {
        // Example: a maximum of 2024-06-15 gives months 1 to 6 in 2024 and 1 to 12 in 2023.
        int max = mYear.getValue() == mParams.maxYear ? mParams.maxMonth : 12;
        mMonth.setMinValue(1);
        mMonth.setMaxValue(max);
        mMonth.setValue(clamp(month, 1, max));
    }

    /**
     * Days of the chosen month, or up to the maximum day in the maximum month.
     */
    private void updateDayRange(int day) {
        Calendar calendar = Calendar.getInstance();
        // Cleared fields leave only the year, month and day 1 set, so the current time plays no
        // part.
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // Example: February 2024 gives 29 and February 2023 gives 28, so moving from 2024-02-29 to
        // 2023 clamps the day to 28.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: a maximum of 2024-06-15 limits June 2024 to days 1 to 15.
        if (mYear.getValue() == mParams.maxYear && mMonth.getValue() == mParams.maxMonth) {
            max = Math.min(max, mParams.maxDay);
        }
        mDay.setMinValue(1);
        mDay.setMaxValue(max);
        mDay.setValue(clamp(day, 1, max));
    }

    private static int clamp(int value, int min, int max) {
        // Example: clamp(15, 1, 12) is 12 and clamp(0, 1, 12) is 1.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 选择结果回调
     */
    public interface OnDateSelectedListener {
        /**
         * date = {year, month, day}, month and day counted from 1.
         */
        void onDateSelected(int[] date);

        void onCancel();
    }

    /**
     * Collects the settings of the dialog. The select values are positions counted from 0: year
     * position p is year p + 1, month position 0 is January, day position 0 the first day.
     */
    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int maxYear;
        private int maxMonth;
        private int maxDay;
        private int selectYear;
        private int selectMonth;
        private int selectDay;

        /**
         * Both the maximum and the selection default to today; Calendar.MONTH counts from 0, hence
         * the + 1.
         */
        public Builder(Context context) {
            this.context = context;
            Calendar today = Calendar.getInstance();
            maxYear = today.get(Calendar.YEAR);
            maxMonth = today.get(Calendar.MONTH) + 1;
            maxDay = today.get(Calendar.DAY_OF_MONTH);
            selectYear = maxYear;
            selectMonth = maxMonth;
            selectDay = maxDay;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int yearPosition) {
            // Example: position 0 gives 1, which the year wheel then raises to 1900.
            this.selectYear = yearPosition + 1;
            return this;
        }

        public Builder setSelectMonth(int monthPosition) {
            // Example: position 0 is January (1) and position 11 is December (12).
            this.selectMonth = monthPosition + 1;
            return this;
        }

        public Builder setSelectDay(int dayPosition) {
            this.selectDay = dayPosition + 1;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * Last month (1-12) offered in the maximum year.
         */
        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        /**
         * Last day offered in the maximum month of the maximum year.
         */
        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        /**
         * Only wraps the Builder; the wheels are set up when the dialog is first shown.
         */
        public DatePickerDialog create() {
            return new DatePickerDialog(context, this);
        }
    }
}
