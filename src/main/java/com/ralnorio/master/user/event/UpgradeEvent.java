package com.ralnorio.master.user.event;

/**
 * Bugly found an upgrade; the resumed home screen shows it.
 */
public class UpgradeEvent {
}
