// Stand-in for Qiyu Unicorn's UICustomization, written from the app's call sites.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    public boolean hideKeyboardOnEnterConsult;
}
