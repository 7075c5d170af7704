/*
 * Job options in two levels: each category has a name and a list of jobs, and each job has a name.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The job categories, each with its jobs. */
public class EditDataWorkBean {
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public List<ZhiyeListBean> zhiyeList;

        public static class ZhiyeListBean {
            public String name;
        }
    }
}
