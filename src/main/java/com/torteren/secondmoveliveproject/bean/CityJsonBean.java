package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The areas an address is picked from (assets/city.json): provinces, their cities, their areas. */
public class CityJsonBean {
    public DataBean data;

    public static class DataBean {
        /**
         * Three levels: a province holds cities and a city holds areas; each level may hold
         * several.
         */
        public List<ListBean> list;

        public static class ListBean {
            public String province;
            public List<CitiesListBean> citiesList;

            public static class CitiesListBean {
                public String city;
                public List<AreaListBean> areaList;

                public static class AreaListBean {
                    public String name;
                }
            }
        }
    }
}
