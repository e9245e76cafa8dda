// Stand-in for the app's push module (com.ralnorio.push), written from the app's call sites:
// the type of the receiver the app hands to PushManager.init. No push arrives here, so it has
// nothing to be told.
package com.ralnorio.push.core;

public abstract class BasePushReceiver {
}
