/*
 * Carries the SearchType whose "more" button was tapped, fixed at construction.
 */
package com.ralnorio.master.search.event;

import com.ralnorio.master.search.type.SearchType;

/** "More" of one result type was tapped on the All page; the search screen opens that tab. */
public class MoreClickEvent {
    public final SearchType type;

    public MoreClickEvent(SearchType type) {
        this.type = type;
    }
}
