/*
 * Nests provinces, their cities and each city's districts in three levels that a three-column
 * picker reads. Each level implements IPickerViewData by returning its name, so the picker shows
 * names while the ids stay on the objects for lookup after a pick. A pick of columns 1, 0, 2
 * resolves to getData().get(1).getShtCityList().get(0).getShtDistrict().get(2).
 */
package com.weltedor.driver_new_android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Provinces with their cities and districts (sOldCar/zoningDic), shown in a three-column picker by name.
 */
public class AddressShopEntity {
    private List<DataBean> data;

    /**
     * Null when the response has no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IPickerViewData {
        private int id;
        private String name;
        private List<ShtCityListBean> shtCityList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Null if the province arrives without cities.
         */
        public List<ShtCityListBean> getShtCityList() {
            return shtCityList;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class ShtCityListBean implements IPickerViewData {
            private int id;
            private String name;
            private List<ShtDistrictBean> shtDistrict;

            public int getId() {
                return id;
            }

            /**
             * Cities and districts have setters but provinces do not, so only the lower two levels
             * can be edited after parsing.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ShtDistrictBean> getShtDistrict() {
                return shtDistrict;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            public static class ShtDistrictBean implements IPickerViewData {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}
