package com.quavifen.yjzhiyun.widget.pickerview.data;

/**
 * Which wheels a TimePickerDialog shows.
 */
public enum Type {
    ALL,                // year, month, day, hour, minute
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR
}
