/*
 * Models a three-level place tree of province, city and region, each level giving a code id and a
 * name. It extends HostDataBean, so it also carries whatever that base class declares.
 */
package com.weltedor.driver_new_android.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.List;

/**
 * Provinces, their cities and the cities' regions (GetProvincesRequest). A province or city whose
 * list is missing has a null list.
 */
public class CityListBean extends HostDataBean {

    /**
     * The top-level list can be null too, so a walk over the tree checks data, then each citys
     * list, then each regions list, before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String provinceCodeId;
        private String provinceName;
        private List<CitysBean> citys;

        public String getProvinceCodeId() {
            return provinceCodeId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {
            private String cityCodeId;
            private String cityName;
            private List<RegionsBean> regions;

            public String getCityCodeId() {
                return cityCodeId;
            }

            public String getCityName() {
                return cityName;
            }

            /**
             * CitysBean is the only level here with setters for code and name, so a city entry can
             * be changed or built by hand after parsing. A city built that way has a null regions
             * list.
             */
            public void setCityCodeId(String cityCodeId) {
                this.cityCodeId = cityCodeId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public static class RegionsBean {
                private String regionCodeId;
                private String regionName;

                public String getRegionCodeId() {
                    return regionCodeId;
                }

                public String getRegionName() {
                    return regionName;
                }
            }
        }
    }
}
