/*
 * Carries the fragment class of the main tab to switch to, plus optional arguments in a Bundle;
 * both are fixed at construction.
 */
package com.weltedor.tools.eventbus;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltedor.tools.base.BaseFragment;

@SuppressWarnings("unused")
public class ChangeMainTabEvent {

    private final Class<? extends BaseFragment<?>> CLS;
    private final Bundle BUNDLE;

    /**
     * Passes a null bundle, so getBundle returns null for events built this way.
     */
    public ChangeMainTabEvent(Class<? extends BaseFragment<?>> cls) {
        this(cls, null);
    }

    public ChangeMainTabEvent(Class<? extends BaseFragment<?>> cls, @Nullable Bundle bundle) {
        CLS = cls;
        BUNDLE = bundle;
    }

    public Class<? extends BaseFragment<?>> getCls() {
        return CLS;
    }

    public Bundle getBundle() {
        return BUNDLE;
    }
}
