/*
 * Models the same province, city and region tree with a second set of classes: Province holds City
 * entries and City holds District entries, each with a name and a code id. Every level here has
 * both getters and setters, so entries can be filled or changed after parsing, or a whole tree can
 * be built by hand. Any list is null when its key is absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CityListResponse {
    /**
     * Null when the data key is missing, so code that iterates the provinces must check it first.
     */
    private java.util.List<Province> data;

    public java.util.List<Province> getData() {
        return data;
    }

    public static class Province {
        private String provinceName;
        private String provinceCodeId;
        private java.util.List<City> citys;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceCodeId() {
            return provinceCodeId;
        }

        public void setProvinceCodeId(String provinceCodeId) {
            this.provinceCodeId = provinceCodeId;
        }

        public java.util.List<City> getCitys() {
            return citys;
        }

        public void setCitys(java.util.List<City> citys) {
            this.citys = citys;
        }

        public static class City {
            private String cityName;
            private String cityCodeId;
            /**
             * The District list binds to the key regions because the field name is what gets
             * matched, not the element type's name.
             */
            private java.util.List<District> regions;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCityCodeId() {
                return cityCodeId;
            }

            public void setCityCodeId(String cityCodeId) {
                this.cityCodeId = cityCodeId;
            }

            public java.util.List<District> getRegions() {
                return regions;
            }

            public void setRegions(java.util.List<District> regions) {
                this.regions = regions;
            }

            /**
             * The leaf of the tree, with no list below it.
             */
            public static class District {
                private String regionName;
                private String regionCodeId;

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public String getRegionCodeId() {
                    return regionCodeId;
                }

                public void setRegionCodeId(String regionCodeId) {
                    this.regionCodeId = regionCodeId;
                }
            }
        }
    }
}
