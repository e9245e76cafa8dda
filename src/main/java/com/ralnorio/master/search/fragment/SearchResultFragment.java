/*
 * Contract for one page of the search screen: the screen drives it through history, keyword
 * changes, results, submit and reload, and setLoading maps a single flag onto showLoading or
 * hideLoading.
 */
package com.ralnorio.master.search.fragment;

import com.ralnorio.master.search.type.SearchResult;

/** A result page of the search screen; the screen hands every page the same search. */
public interface SearchResultFragment {
    /** No keyword: shows the history panel. */
    void showHistory();

    /** A search for the keyword started. */
    void onKeywordChanged(String keyword);

    void showResult(SearchResult result);

    /** The keyword was submitted: the page records it. */
    void performSearch(String keyword);

    void showLoading();

    void hideLoading();

    void reload();

    default void setLoading(boolean loading) {
        if (loading) showLoading(); else hideLoading();
    }
}
