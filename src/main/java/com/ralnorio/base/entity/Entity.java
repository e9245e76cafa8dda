package com.ralnorio.base.entity;

/** Marker for list items loaded through BaseLoadRespFragment. */
public interface Entity {
}
