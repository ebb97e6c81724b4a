/*
 * Holds brands, each with an id, name, first letter and a nested series list, read from getData()
 * down to getSeriesList().
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * Car brands with their series (the brand list the second-hand car pages read). code 0 means the
 * list came back.
 */
public class PinpaiEntity {

    /**
     * code reads 0 both when the answer sends 0 and when the key is missing, so a null data list
     * must still be checked.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String firstLetter;
        /**
         * A brand without a series key leaves seriesList null rather than empty.
         */
        private List<SeriesListBean> seriesList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public List<SeriesListBean> getSeriesList() {
            return seriesList;
        }

        public static class SeriesListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
