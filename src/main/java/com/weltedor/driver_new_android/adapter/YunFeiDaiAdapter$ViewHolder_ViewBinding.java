/*
 * Fills the single TextView field of a YunFeiDaiAdapter.ViewHolder from the row view passed as
 * source, and throws if that id is absent or is not a TextView. unbind nulls the field once;
 * calling it again throws IllegalStateException because target is already null.
 */
package com.weltedor.driver_new_android.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class YunFeiDaiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private YunFeiDaiAdapter.ViewHolder target;

    @UiThread
    public YunFeiDaiAdapter$ViewHolder_ViewBinding(YunFeiDaiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemYunfeiXieyiTv = Utils.findRequiredViewAsType(source, R.id.item_yunfei_xieyi_tv, "field 'itemYunfeiXieyiTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YunFeiDaiAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemYunfeiXieyiTv = null;
    }
}
