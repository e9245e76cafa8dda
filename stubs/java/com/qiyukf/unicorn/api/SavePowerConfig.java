// Stand-in for Qiyu Unicorn's SavePowerConfig, written from the app's call sites (only created).
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
