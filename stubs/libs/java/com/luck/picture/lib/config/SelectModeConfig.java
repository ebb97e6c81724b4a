// Stand-in for PictureSelector 3.x's SelectModeConfig (com.luck.picture.lib.config.SelectModeConfig),
// with the served 2.x PictureConfig's values.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    public static final int SINGLE = PictureConfig.SINGLE;
    public static final int MULTIPLE = PictureConfig.MULTIPLE;

    private SelectModeConfig() {
    }
}
