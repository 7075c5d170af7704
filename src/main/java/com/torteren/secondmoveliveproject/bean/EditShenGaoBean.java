package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The options for the profile's heights. */
public class EditShenGaoBean {
    /**
     * The options are plain strings; compare or sort them only as text.
     */
    public List<String> data;
}
