package com.ralnorio.master.master.model;

/**
 * Answer of the appointment count call.
 */
public class AddTraceCount {
}
