package com.ralnorio.master.master.model;

/**
 * Answer of the collect switch.
 */
public class CollectResult {
}
