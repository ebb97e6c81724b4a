/*
 * Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (old Android-PickerView API, not
 * served by Maven Central): told when a picker closes; o is the picker.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
