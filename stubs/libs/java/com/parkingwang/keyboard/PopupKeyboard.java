// Stand-in for the parkingwang keyboard's PopupKeyboard: a plate keyboard that pops up at the
// bottom of a dialog's window when a cell of the attached InputView is selected, offering the keys
// for that cell.
package com.parkingwang.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

public class PopupKeyboard {

    private final KeyboardView mKeyboardView;
    private final KeyboardEngine mKeyboardEngine = new KeyboardEngine();
    private final PopupWindow mPopup;
    private KeyboardInputController mController;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
        mPopup = new PopupWindow(mKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Binds the keyboard to the input view; it shows over the dialog's window. */
    public void attach(InputView inputView, Dialog dialog) {
        mController = new KeyboardInputController(inputView);
        mKeyboardView.setOnKeyListener(mController::onKey);
        inputView.setOnFieldSelectedListener(index -> {
            mKeyboardView.showKeys(mKeyboardEngine.keysFor(index, inputView.getCellCount()));
            Window window = dialog.getWindow();
            if (!mPopup.isShowing() && window != null && dialog.isShowing()) {
                mPopup.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    public KeyboardEngine getKeyboardEngine() {
        return mKeyboardEngine;
    }

    public KeyboardInputController getController() {
        return mController;
    }

    /** Hides the keyboard shown over the window. */
    public void dismiss(Window window) {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }
}
