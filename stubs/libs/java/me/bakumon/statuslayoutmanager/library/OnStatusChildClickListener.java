// Stand-in for StatusLayoutManager's OnStatusChildClickListener: taps on the retry buttons of the
// empty and error views (and of a custom view, which the app never sets).
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
