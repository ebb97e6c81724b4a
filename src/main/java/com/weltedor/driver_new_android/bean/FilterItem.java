package com.weltedor.driver_new_android.bean;

/**
 * A filter or picker row of the market screens: NengyuanEntity's code and name, plus the text a
 * chosen-filter chip shows (the name where no other text is given).
 */
public class FilterItem extends NengyuanEntity {

    private final String content;

    public FilterItem(String id, String name) {
        this(id, name, name);
    }

    public FilterItem(String id, String name, String content) {
        super(id, name);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
