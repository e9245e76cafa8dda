package com.ralnorio.master;

import com.ralnorio.push.core.BasePushReceiver;

/**
 * The app's receiver of push messages, handed to the push module at start.
 */
public class PushReceiver extends BasePushReceiver {
}
