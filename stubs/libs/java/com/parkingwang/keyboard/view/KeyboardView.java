// Stand-in for the parkingwang keyboard's KeyboardView: the keys given by the engine, ten a row;
// a tap hands the key's text to the listener.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class KeyboardView extends LinearLayout {

    private static final int KEYS_PER_ROW = 10;

    public interface OnKeyListener {
        void onKey(String key);
    }

    private OnKeyListener mListener;

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xD2, 0xD5, 0xDB));
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mListener = listener;
    }

    /**
     * Rows in this stub are cut every ten keys, and the last row is padded with blank cells,
     * whereas the library's KeyboardView lays out its rows from the row layout the engine builds
     * for each cell.
     */
    public void showKeys(List<String> keys) {
        removeAllViews();
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            String key = keys.get(i);
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setBackgroundColor(Color.WHITE);
            keyView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onKey(key);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(2, 2, 2, 2);
            row.addView(keyView, params);
        }
        for (int i = keys.size() % KEYS_PER_ROW; i > 0 && i < KEYS_PER_ROW; i++) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
