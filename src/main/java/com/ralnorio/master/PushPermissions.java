/*
 * Holds the permission names used by the push-message integrations as public static string
 * constants. It keeps no state, so callers read the fields directly.
 */
package com.ralnorio.master;

public final class PushPermissions {

    public static final class Permission {

        public static final String c2dMessagePermission = "com.example.app.permission.C2D_MESSAGE";
        
        public static final String pushMessagePermission = "com.example.app.push.permission.MESSAGE";
        
        public static final String mipushReceivePermission = "com.example.app.permission.MIPUSH_RECEIVE";
        
        public static final String getuiServicePermission = "getui.permission.GetuiService.com.example.app";

    }

}
