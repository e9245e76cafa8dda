package com.ralnorio.master.user.model;

/**
 * A collected article of the user.
 */
public class CollectList {
}
