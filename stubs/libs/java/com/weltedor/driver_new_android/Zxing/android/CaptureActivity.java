// Stands in for the ZXing capture screen the goods tab opens on one phone model (the vendored
// scanner is not in the tree, and a camera barcode decoder is not rebuilt here). There is no camera
// scan: the screen ends at once with RESULT_CANCELED, as when the user backs out of the scanner.
package com.weltedor.driver_new_android.Zxing.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
