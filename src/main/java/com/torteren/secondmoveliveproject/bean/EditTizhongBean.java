package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The options for the profile's weights. */
public class EditTizhongBean {
    /**
     * The options are plain strings; compare or sort them only as text.
     */
    public List<String> data;
}
