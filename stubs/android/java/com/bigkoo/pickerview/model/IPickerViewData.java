/*
 * Stand-in for Android-PickerView's IPickerViewData (the library is not served by a registry). An
 * option that names the text OptionsPickerView shows for it (other options show toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
