/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass or anonymous class overrides
 * only the one it needs.
 */
package com.weltedor.tools.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听的空实现，子类只覆写需要的回调
 */
public class DefaultTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
