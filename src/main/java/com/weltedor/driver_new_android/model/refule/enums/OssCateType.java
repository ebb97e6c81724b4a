/*
 * Enumerates ownership categories, each pairing a key with a Chinese display label, with none as
 * the unspecified case.
 */
package com.weltedor.driver_new_android.model.refule.enums;

public enum OssCateType {

    none("none","未注明"),
    gov("gov","国营央企"),
      nongov("nongov","民营"),
      out("out","外资"),
      other("other","其他")
    ;
    private String key;
    private String value;

    OssCateType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
