package com.ralnorio.master.search.event;

/** An "add" button of the search results was tapped; the search screen opens customer service. */
public class AddClickEvent {
}
