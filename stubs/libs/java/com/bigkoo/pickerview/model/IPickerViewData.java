/*
 * Stand-in for com.bigkoo.pickerview.model.IPickerViewData (old Android-PickerView API, not served
 * by Maven Central): an option that names the text its wheel shows.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
