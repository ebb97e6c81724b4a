// Stand-in for MPAndroidChart's Description. The app only turns it off, so the stand-in carries no
// text and draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
