/*
 * Carries one immutable search string; SearchEvent subclasses it without storing anything more.
 */
package com.weltedor.driver_new_android.event;

public class SearchDanEvent {
    private final String content;

    public SearchDanEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
