/*
 * Builds a search request on the TianDiTuHostRequest base: the constructor adds "type"="query",
 * setPostStrData packs the keyword and bound with fixed settings into a JSON string sent as
 * "postStr", and getUrl supplies the path. Call setPostStrData before the request is sent, since
 * without it no "postStr" parameter is added.
 */
package com.weltedor.location.request;

import android.content.Context;

import com.weltedor.tools.util.GsonUtils;

public class V2SearchRequest extends TianDiTuHostRequest{

    public V2SearchRequest(Context context,String tianDiTuToken) {
        super(context, tianDiTuToken);
        addParam("type", "query");
    }

    /**
     * Only keyWord and bound come from the caller; level 18, queryType 7, start 0, count 30 and
     * show 2 are the same in every request. Returns this so the call can be chained after the
     * constructor.
     */
    public V2SearchRequest setPostStrData(String keyWord, String bound) {
        PostStrData postStrData = new PostStrData();
        postStrData.setKeyWord(keyWord);
        postStrData.setMapBound(bound);
        postStrData.setLevel(18);
        postStrData.setQueryType(7);
        postStrData.setStart(0);
        postStrData.setCount(30);
        postStrData.setShow(2);
        addParam("postStr", GsonUtils.toJson(postStrData));
        return this;
    }

    @Override
    public String getUrl() {
        return "v2/search";
    }

    /**
     * Payload handed to GsonUtils.toJson; its fields are the values written into "postStr".
     */
    private static class PostStrData {
        private String keyWord;
        private String mapBound;
        private int level;
        private int queryType;
        private int start;
        private int count;
        private int show;

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getMapBound() {
            return mapBound;
        }

        public void setMapBound(String mapBound) {
            this.mapBound = mapBound;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }
}
