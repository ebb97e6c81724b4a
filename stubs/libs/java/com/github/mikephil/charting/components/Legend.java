// Stand-in for MPAndroidChart's Legend. The app only turns it off, so the stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
