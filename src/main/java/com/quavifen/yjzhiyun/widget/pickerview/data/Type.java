package com.quavifen.yjzhiyun.widget.pickerview.data;

/**
 * Which wheels a TimePickerDialog shows.
 */
public enum Type {
    ALL                 // year, month, day, hour, minute
}
