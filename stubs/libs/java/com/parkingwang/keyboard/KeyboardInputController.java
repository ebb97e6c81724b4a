// Stand-in for the parkingwang keyboard's KeyboardInputController: joins the keyboard to the
// input view (typed keys fill cells, delete clears them, OK completes), toggles the new-energy
// plate type through the bound proxy's button, and tells the listeners each change.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    /** Hands the plate-type button to the controller and hears when the type changes. */
    public interface LockNewEnergyProxy {

        void setOnClickListener(View.OnClickListener onClickListener);

        void onNumberTypeChanged(boolean isNewEnergyType);
    }

    private final InputView mInputView;
    private final List<OnInputChangedListener> mListeners = new ArrayList<>();
    private LockNewEnergyProxy mLockProxy;
    private boolean mDebugEnabled;

    KeyboardInputController(InputView inputView) {
        mInputView = inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        mDebugEnabled = enabled;
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(LockNewEnergyProxy proxy) {
        mLockProxy = proxy;
        proxy.setOnClickListener(v -> {
            boolean newEnergy = mInputView.getCellCount() == 7;
            mInputView.setNewEnergy(newEnergy);
            proxy.onNumberTypeChanged(newEnergy);
            notifyChanged(false);
        });
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** A key from the keyboard. */
    void onKey(String key) {
        if (KeyboardEngine.KEY_OK.equals(key)) {
            notifyCompleted(false);
            return;
        }
        if (KeyboardEngine.KEY_DELETE.equals(key)) {
            mInputView.deleteText();
            notifyChanged(false);
            return;
        }
        boolean lastCell = mInputView.getSelectedIndex() == mInputView.getCellCount() - 1;
        mInputView.inputText(key);
        notifyChanged(lastCell);
    }

    /** Tells the listeners the number; completing the last cell also completes the number. */
    private void notifyChanged(boolean filledLastCell) {
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        if (mDebugEnabled) {
            Log.d("KeyboardInput", "number=" + number + " completed=" + completed);
        }
        for (OnInputChangedListener listener : mListeners) {
            listener.onChanged(number, completed);
        }
        if (filledLastCell && completed) {
            notifyCompleted(true);
        }
    }

    private void notifyCompleted(boolean auto) {
        for (OnInputChangedListener listener : mListeners) {
            listener.onCompleted(mInputView.getNumber(), auto);
        }
    }
}
