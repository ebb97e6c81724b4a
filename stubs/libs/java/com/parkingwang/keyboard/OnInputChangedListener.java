// Stand-in for the parkingwang keyboard's OnInputChangedListener: hears the plate number as it is
// typed, and when it is complete (all cells filled, or the OK key).
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
