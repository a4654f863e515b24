package com.quavifen.yjzhiyun.widget.pickerview.listener;

import com.quavifen.yjzhiyun.widget.pickerview.TimePickerDialog;

/**
 * Hears the time chosen in a TimePickerDialog when its sure button is pressed.
 */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
