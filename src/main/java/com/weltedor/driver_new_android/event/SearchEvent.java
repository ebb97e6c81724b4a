package com.weltedor.driver_new_android.event;

/**
 * A waybill search with the page it was started from ("" for the search box); the lists hear it as
 * the SearchDanEvent it extends.
 */
public class SearchEvent extends SearchDanEvent {
    public SearchEvent(String content, String page) {
        super(content);
    }
}
