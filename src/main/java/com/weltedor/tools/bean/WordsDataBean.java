/*
 * Holds a single text value. getWords returns it trimmed, or an empty string when
 * DataUtils.isNullString flags it.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * @功能描述: Words
 */
public class WordsDataBean {

    private String words;

    public String getWords() {
        return DataUtils.isNullString(words) ? "" : words.trim();
    }

    public void setWords(String words) {
        this.words = words;
    }

}
