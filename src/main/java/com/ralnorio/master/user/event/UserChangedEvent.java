package com.ralnorio.master.user.event;

/**
 * 用户信息改变事件
 */

public class UserChangedEvent {
}
