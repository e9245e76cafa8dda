/*
 * Gson model of one theme page; fields are filled by reflection and only read through getters, and
 * lastPage stays false when the answer lacks it.
 */
package com.ralnorio.master.theme.entity;

import com.ralnorio.master.master.model.MasterArticle;

import java.util.List;

/** One page of a theme's articles; its minArticleId/minPostDate are the cursor of the next page. */
public class ThemeDetail {
    private ThemeInfo theme;
    private List<MasterArticle> dataList;
    private boolean lastPage;
    private String minArticleId;
    private String minPostDate;

    public ThemeInfo getTheme() {
        return theme;
    }

    public List<MasterArticle> getDataList() {
        return dataList;
    }

    /**
     * When true, no further page should be asked for with the min cursors.
     */
    public boolean isLastPage() {
        return lastPage;
    }

    public String getMinArticleId() {
        return minArticleId;
    }

    public String getMinPostDate() {
        return minPostDate;
    }
}
