/*
 * Lazily builds the UserApi proxy once; synchronized so concurrent first calls still create a
 * single instance, which every later call returns.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.net.RetrofitProvider;

/**
 * The one {@link UserApi} service, built on first use.
 */
public class UserApiFactory {
    private static UserApi api;

    public static synchronized UserApi createUserApi() {
        if (api == null) {
            api = RetrofitProvider.create("https://app-server.example/api/").create(UserApi.class);
        }
        return api;
    }
}
