/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener (old Android-PickerView API, not
 * served by Maven Central): hands a picker's custom layout (setLayoutRes) to the caller to wire
 * its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
