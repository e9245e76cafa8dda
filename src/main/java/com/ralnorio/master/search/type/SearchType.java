/*
 * Reordering these constants changes the ordinals the route carries.
 */
package com.ralnorio.master.search.type;

/** What a search is about; its ordinal travels as the "from" extra of route search/all. */
public enum SearchType {
    Master, Coin, Article
}
