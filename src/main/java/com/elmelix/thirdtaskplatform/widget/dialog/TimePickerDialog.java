/*
 * Shows a dialog with two 24-hour time pickers, one for a start time and one for an end time, and
 * reports the pair to a registered listener when the confirm button is pressed. The constructor
 * inflates the layout and then calls initViewState. initViewState wires change listeners that
 * cache each picker's hour and minute as strings, and it seeds those caches from the pickers'
 * current values. setSyncTime can preset both pickers from a dash-separated string. The confirm
 * click zero-pads the cached values before passing them on, and it does not dismiss the dialog
 * itself.
 */
package com.elmelix.thirdtaskplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.artemis.util.StringUtil;

/**
 * @brief 时间选择Dialog
 */

public class TimePickerDialog extends Dialog {


    /**
     * Receives the padded times on confirm; while it is null, pressing the button does nothing.
     */
    private OnTimePickerDialogClickListener mOnTimePickerDialogClickListener;

    private TimePicker mTimePickerStart;
    private TimePicker mTimePickerEnd;
    private Button mBtnTimePickerSure;

    /**
     * Cached picker values as unpadded decimal strings, so hour 7 is held as "7"; the change
     * listeners write them, and the end of initViewState seeds them.
     */
    private String startPickTimeHour;
    private String startPickTimeMinute;
    private String endPickTimeHour;
    private String endPickTimeMinute;

    public TimePickerDialog(@NonNull Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_pick, null);
        mTimePickerStart = (TimePicker) view.findViewById(R.ViewIds.task_list_setting_time_picker_start);
        mTimePickerEnd = (TimePicker) view.findViewById(R.ViewIds.task_list_setting_time_picker_end);
        mBtnTimePickerSure = (Button) view.findViewById(R.ViewIds.task_list_setting_time_picker_sure);

        setContentView(view);
        setTitle(getContext().getString(R.string.third_task_setting_allow_time));

        // Must run after the three view lookups, since it dereferences every one of those fields.
        initViewState();

    }

    private void initViewState() {
        mTimePickerStart.setIs24HourView(true);
        mTimePickerEnd.setIs24HourView(true);

        mTimePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                startPickTimeHour = String.valueOf(hourOfDay);
                startPickTimeMinute = String.valueOf(minute);
            }
        });

        mTimePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endPickTimeHour = String.valueOf(hourOfDay);
                endPickTimeMinute = String.valueOf(minute);
            }
        });

        mBtnTimePickerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without notifying when any of the checked cached strings is null or
                // empty.
                if (StringUtil.isEmpty(startPickTimeHour) || StringUtil.isEmpty(endPickTimeMinute)
                        || StringUtil.isEmpty(endPickTimeHour) || StringUtil.isEmpty(endPickTimeMinute)) {
                    return;
                }
                if (mOnTimePickerDialogClickListener != null) {
                    // Each value is padded to two digits, so a start of 9:05 and an end of 18:30
                    // arrive as "09", "05", "18", "30".
                    mOnTimePickerDialogClickListener.onClick(checkAndAddZero(startPickTimeHour)
                                                    , checkAndAddZero(startPickTimeMinute)
                                                    , checkAndAddZero(endPickTimeHour)
                                                    , checkAndAddZero(endPickTimeMinute));
                }
            }
        });

        // Seeds the caches so that confirming without touching a picker still reports the time it
        // shows; otherwise the empty check would block the click.
        startPickTimeHour = String.valueOf(mTimePickerStart.getCurrentHour());
        startPickTimeMinute = String.valueOf(mTimePickerStart.getCurrentMinute());
        endPickTimeHour = String.valueOf(mTimePickerEnd.getCurrentHour());
        endPickTimeMinute = String.valueOf(mTimePickerEnd.getCurrentMinute());
    }

    /**
     * Adds a leading zero to a one-character string, so "5" becomes "05" while "12" is returned
     * unchanged; the argument must be non-null.
     */
    private String checkAndAddZero(String time) {
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }

    /**
     * Expects four dash-separated integers in the order start hour, start minute, end hour, end
     * minute, so "08-30-17-45" selects 08:30 to 17:45. Null, empty or dash-free input is ignored.
     * Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public void setSyncTime(String syncTime) {
        if (!StringUtil.isEmpty(syncTime) && syncTime.contains("-")) {
            String[] time = syncTime.split("-");
            int startHour = Integer.parseInt(time[0]);
            int startMinute = Integer.parseInt(time[1]);
            int endHour = Integer.parseInt(time[2]);
            int endMinute = Integer.parseInt(time[3]);

            // setHour and setMinute exist only from API 23, so on older releases the pickers keep
            // the times they already show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTimePickerStart.setHour(startHour);
                mTimePickerStart.setMinute(startMinute);
                mTimePickerEnd.setHour(endHour);
                mTimePickerEnd.setMinute(endMinute);
            }
        }
    }

    public void setOnTimePickerDialogClickListener(OnTimePickerDialogClickListener onTimePickerDialogClickListener) {
        this.mOnTimePickerDialogClickListener = onTimePickerDialogClickListener;
    }

    /**
     * Values are delivered as two-digit strings in start hour, start minute, end hour, end minute
     * order.
     */
    public interface OnTimePickerDialogClickListener {

        void onClick(String startTimeHour, String beginTimeMinute, String endTimeHour, String endTimeMinute);

    }

    /**
     * Only forwards to Dialog: no layout is inflated, and the picker and button fields stay null.
     */
    public TimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Likewise only forwards to Dialog, leaving the view fields null.
     */
    protected TimePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
