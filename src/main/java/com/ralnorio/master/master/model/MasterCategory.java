/*
 * A plain holder of one category's id, name and list of Media masters, readable through getters
 * only.
 */
package com.ralnorio.master.master.model;

import com.ralnorio.master.home.model.Media;

import java.util.List;

/**
 * One category of masters in {@link ExpertCategoryData}: its id, name and masters.
 */
public class MasterCategory {
    private String id;
    private String name;
    private List<Media> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Media> getList() {
        return list;
    }
}
