/*
 * List entities that also expose a string id through getItemId().
 */
package com.ralnorio.base.model;

import com.ralnorio.base.entity.Entity;

/** An item with a stable id. */
public interface Identifiable extends Entity {
    String getItemId();
}
