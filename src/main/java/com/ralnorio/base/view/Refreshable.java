/*
 * Declares a single refresh() call for views that reload their content.
 */
package com.ralnorio.base.view;

/** A view that can reload its content from the start. */
public interface Refreshable {
    void refresh();
}
