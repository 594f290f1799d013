/*
 * Replacement for the jzxiang TimePickerDialog library (not served on Maven Central), written from
 * the app's callers: a dialog fragment picking a day between a first and a last time (the platform
 * date picker), starting at the current time, reporting the confirmed day to its listener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private long mCurrentMillseconds;
    private int mNormalColor;
    private int mSelectorColor;
    private String mTitle;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(mCurrentMillseconds);
        // The library picks with its own scroll wheels, but here the platform DatePickerDialog
        // stands in. The value sent to the listener keeps the time of day of mCurrentMillseconds,
        // so a current time of 14:30 gives 14:30 on the picked day.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.setTimeInMillis(mCurrentMillseconds);
                picked.set(year, month, dayOfMonth);
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
                }
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (mMinMillseconds != 0) {
            dialog.getDatePicker().setMinDate(mMinMillseconds);
        }
        if (mMaxMillseconds != 0) {
            dialog.getDatePicker().setMaxDate(mMaxMillseconds);
        }
        dialog.setTitle(mTitle);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (mNormalColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mNormalColor);
                }
                if (mSelectorColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSelectorColor);
                }
            }
        });
        return dialog;
    }

    public static class Builder {

        private final TimePickerDialog mDialog = new TimePickerDialog();

        /** The only type is YEAR_MONTH_DAY, which the date picker shows. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        /** Colour of the wheel's other items; here, of the cancel button. */
        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mNormalColor = color;
            return this;
        }

        /** Colour of the wheel's selected item; here, of the confirm button. */
        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mSelectorColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
