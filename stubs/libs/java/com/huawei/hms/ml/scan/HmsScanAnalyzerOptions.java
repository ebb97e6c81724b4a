// Stands in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (not served): the
// scan screen's options. The stand-in has no scan screen, so they change nothing.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public Creator setViewType(int viewType) {
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
