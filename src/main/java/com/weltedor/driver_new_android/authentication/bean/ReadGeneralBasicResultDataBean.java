/*
 * Maps a general OCR response: a list of recognized text lines plus a log id, a count, and
 * optional direction and language values. joinWords reads the list through getWordsResult and
 * concatenates the non-null lines with newlines, logging under TAG on both the empty and non-empty
 * paths. The boxed direction and language can be null, unlike the primitive count and log id.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadGeneralBasicResultDataBean {

    private static final String TAG = "ReadGeneralBasicOCR";

    private long log_id;
    private int words_result_num;
    /**
     * Integer rather than int, so an absent value stays null instead of becoming 0.
     */
    private Integer direction;
    private Integer language;
    private List<WordsItemBean> words_result;

    public List<WordsItemBean> getWordsResult() {
        // On null this returns a new empty list each call without storing it, so items added to it
        // are lost.
        return words_result == null ? new ArrayList<>() : words_result;
    }

    public void setWordsResult(List<WordsItemBean> words_result) {
        this.words_result = words_result;
    }

    /**
     * Count is stored as supplied and can differ from getWordsResult().size().
     */
    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public long getLogId() {
        return log_id;
    }

    public void setLogId(long log_id) {
        this.log_id = log_id;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    /**
     * 将文字全部拼接
     */
    public String joinWords() {
        List<WordsItemBean> list = getWordsResult();
        // Both a missing and an empty list give "" after one info log, so callers cannot tell the
        // two cases apart.
        if (list.isEmpty()) {
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "joinWords: words_result empty");
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            WordsItemBean wordsItemBean = list.get(i);
            // Items that are null or have null words are skipped without leaving a blank line. For
            // example, ["A", null, "B"] joins to "A\nB". Empty strings are not skipped and still
            // add a line.
            if (wordsItemBean != null && wordsItemBean.getWords() != null) {
                // The separator is added only once text already exists, so the result never starts
                // with a newline. A leading empty string, however, adds nothing, which means the
                // next line gets no newline before it.
                if (result.length() > 0) {
                    // 每行之间换行
                    result.append('\n');
                }
                result.append(wordsItemBean.getWords());
            }
        }
        String text = result.toString();
        // The logged num is list.size(), which counts skipped items too, so it can exceed the
        // number of joined lines.
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "joinWords: num=%d, text=\n%s", list.size(), text);
        return text;
    }

    public static class WordsItemBean {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
