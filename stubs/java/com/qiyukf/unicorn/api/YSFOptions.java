// Stand-in for Qiyu Unicorn's YSFOptions (customer-service SDK settings), written from the
// app's call sites.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
    public UICustomization uiCustomization;
}
