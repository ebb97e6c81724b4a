/*
 * Blocks the clipboard menus of this field in three places: both action-mode callbacks refuse to
 * start, long presses are switched off, and onTextContextMenuItem turns down every text action.
 */
package com.weltedor.driver_new_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field without the copy, cut, share and paste menu: its selection action mode is never
 * started and the context-menu text actions are refused.
 */
public class NoCopyCutShareEditText extends AppCompatEditText {

    /**
     * All three constructors call init, so the field behaves the same whether it is built in code
     * or inflated from XML.
     */
    public NoCopyCutShareEditText(Context context) {
        super(context);
        init();
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // One callback serves both modes; returning false from onCreateActionMode cancels the
        // mode, so no menu is shown.
        ActionMode.Callback refuse = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(refuse);
        // The insertion mode is the one offered at the cursor, where paste would appear.
        setCustomInsertionActionModeCallback(refuse);
        setLongClickable(false);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id, including select-all and paste, skips the superclass
        // handling, so each action is reported as not handled and the text is left unchanged.
        return false;
    }
}
