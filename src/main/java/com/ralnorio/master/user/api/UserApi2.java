package com.ralnorio.master.user.api;

/** Another name of {@link UserRepository}, as some callers use it. */
public class UserApi2 {

    public static UserRepository getInstance() {
        return UserRepository.getInstance();
    }
}
