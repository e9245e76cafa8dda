package com.ralnorio.master.user.api;

import com.ralnorio.base.e.RetrofitProvider;

/** Builds the user service; every accessor returns the same kind of service. */
public class UserApiFactory {

    public static UserApi getInstance() {
        return RetrofitProvider.create("https://app-server.example/api/").create(UserApi.class);
    }

    public static UserApi createUserApi() {
        return getInstance();
    }

    public static UserApi getApi() {
        return getInstance();
    }
}
