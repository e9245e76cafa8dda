/*
 * Builds a MasterApi through RetrofitProvider against the fixed app server base URL.
 */
package com.ralnorio.master.master.api;

import com.ralnorio.base.net.RetrofitProvider;

public class MasterApiFactory {

    public static MasterApi create() {
        return RetrofitProvider.create("https://app-server.example/api/").create(MasterApi.class);
    }
}
