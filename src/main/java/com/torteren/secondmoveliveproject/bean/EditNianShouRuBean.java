package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The options for the profile's incomes. */
public class EditNianShouRuBean {
    /**
     * The options are plain strings; no number is parsed from them here.
     */
    public List<String> data;
}
