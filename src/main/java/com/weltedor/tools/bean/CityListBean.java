package com.weltedor.tools.bean;

import java.util.List;

/**
 * 省市区列表（resource/getResourse 等接口）
 */
public class CityListBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String provinceName;
        private String provinceCodeId;
        private List<CitysBean> citys;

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

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        public static class CitysBean {

            private String cityName;
            private String cityCodeId;
            private List<RegionsBean> regions;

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

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public void setRegions(List<RegionsBean> regions) {
                this.regions = regions;
            }

            public static class RegionsBean {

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
