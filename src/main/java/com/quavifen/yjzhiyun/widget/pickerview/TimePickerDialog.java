package com.quavifen.yjzhiyun.widget.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.pickerview.data.Type;
import com.quavifen.yjzhiyun.widget.pickerview.listener.OnDateSetListener;
import com.quavifen.yjzhiyun.widget.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * A date and time picker sheet at the bottom of the screen: a toolbar (cancel, title, sure) over
 * wheels of year, month, day, hour and minute (those the Type names). The wheels only offer times
 * between the minimum and the maximum. Sure reports the chosen minute, in milliseconds, to the
 * OnDateSetListener and closes the sheet; cancel just closes it. Built with {@link Builder}.
 */
public class TimePickerDialog extends DialogFragment implements WheelView.OnValueChangeListener {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder config;
    private WheelView[] wheels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            // restored by the system without its Builder: nothing to show
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog_bg);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_time_picker, null);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.widget_tp_toolbar).setBackgroundColor(config.themeColor);
        TextView cancel = (TextView) view.findViewById(R.id.widget_tp_cancel);
        TextView title = (TextView) view.findViewById(R.id.widget_tp_title);
        TextView sure = (TextView) view.findViewById(R.id.widget_tp_sure);
        cancel.setText(config.cancelString);
        title.setText(config.titleString);
        sure.setText(config.sureString);
        cancel.setTextColor(config.toolBarTextColor);
        title.setTextColor(config.toolBarTextColor);
        sure.setTextColor(config.toolBarTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });

        wheels = new WheelView[]{
                (WheelView) view.findViewById(R.id.widget_tp_year),
                (WheelView) view.findViewById(R.id.widget_tp_month),
                (WheelView) view.findViewById(R.id.widget_tp_day),
                (WheelView) view.findViewById(R.id.widget_tp_hour),
                (WheelView) view.findViewById(R.id.widget_tp_minute)};
        Calendar current = calendar(Math.max(config.minMillseconds,
                Math.min(config.maxMillseconds, config.currentMillseconds)));
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setCyclic(config.cyclic);
            wheels[i].setTextColors(config.wheelItemTextNormalColor, config.wheelItemTextSelectorColor);
            wheels[i].setTextSize(config.wheelItemTextSize);
            wheels[i].setOnValueChangeListener(this);
            // open on the current time: the ranges before field i follow the values already set
            updateRange(i);
            wheels[i].setValue(value(current, i));
        }
    }

    /** A wheel was turned: the ranges of the wheels after it may change with it. */
    @Override
    public void onValueChange(WheelView wheel) {
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == wheel) {
                for (int j = i + 1; j < wheels.length; j++) {
                    updateRange(j);
                }
                return;
            }
        }
    }

    /**
     * Field i runs over its whole natural range, except where every field before it equals the
     * minimum (then it starts at the minimum's field) or the maximum (then it ends at the maximum's).
     */
    private void updateRange(int i) {
        Calendar min = calendar(config.minMillseconds);
        Calendar max = calendar(config.maxMillseconds);
        boolean atMin = true;
        boolean atMax = true;
        for (int j = 0; j < i; j++) {
            atMin &= wheels[j].getValue() == value(min, j);
            atMax &= wheels[j].getValue() == value(max, j);
        }
        int low;
        int high;
        switch (i) {
            case 0:
                low = min.get(Calendar.YEAR);
                high = max.get(Calendar.YEAR);
                break;
            case 1:
                low = 1;
                high = 12;
                break;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                low = 1;
                high = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                low = 0;
                high = 23;
                break;
            default:
                low = 0;
                high = 59;
                break;
        }
        if (atMin) {
            low = Math.max(low, value(min, i));
        }
        if (atMax) {
            high = Math.min(high, value(max, i));
        }
        wheels[i].setRange(low, high, unit(i), i > 0);
    }

    private String unit(int i) {
        switch (i) {
            case 0:
                return config.yearText;
            case 1:
                return config.monthText;
            case 2:
                return config.dayText;
            case 3:
                return config.hourText;
            default:
                return config.minuteText;
        }
    }

    /** The value field i shows for this time (months 1..12). */
    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** The chosen time, to the minute. */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue());
        return c.getTimeInMillis();
    }

    private void sureClicked() {
        long millis = getCurrentMillSeconds();
        if (config.callBack != null) {
            config.callBack.onDateSet(this, millis);
        }
        dismiss();
    }

    public static class Builder {
        private static final long TEN_YEARS = 315360000000L;
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = true;
        private long currentMillseconds = System.currentTimeMillis();
        private long minMillseconds = currentMillseconds - TEN_YEARS;
        private long maxMillseconds = currentMillseconds + TEN_YEARS;
        private int themeColor = 0xFFFFFFFF;
        private int toolBarTextColor = 0xFF333333;
        private Type type = Type.ALL;
        private int wheelItemTextNormalColor = 0xFF999999;
        private int wheelItemTextSelectorColor = 0xFF333333;
        private int wheelItemTextSize = 16;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            this.sureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            this.titleString = titleString;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        public Builder setMinuteText(String minuteText) {
            this.minuteText = minuteText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            this.maxMillseconds = maxMillseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            this.currentMillseconds = currentMillseconds;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setToolBarTextColor(int toolBarTextColor) {
            this.toolBarTextColor = toolBarTextColor;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.wheelItemTextSelectorColor = color;
            return this;
        }

        /** In sp. */
        public Builder setWheelItemTextSize(int size) {
            this.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
