// Stand-in for EasyFloat's OnInvokeView: receives a float's inflated layout to set it up.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
