package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sDic/allBrandByJson: brands, each with its series, each with its models (Gson fills it).
 */
public class BrandResponse {
    private int code;
    private List<Brand> data;

    public int getCode() {
        return code;
    }

    public List<Brand> getData() {
        return data;
    }

    /** A row of the brand picker's lists: an id and the name shown. */
    public static class Named {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Brand extends Named {
        private List<Series> childData;

        public List<Series> getChildData() {
            return childData;
        }

        public static class Series extends Named {
            private List<Model> childData;

            public List<Model> getChildData() {
                return childData;
            }

            public void setChildData(List<Model> childData) {
                this.childData = childData;
            }

            public static class Model extends Named {
            }
        }
    }
}
