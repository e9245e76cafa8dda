/*
 * Groups the route strings for each app area. Each nested interface builds its paths from one root
 * segment plus a suffix. The fields are compile-time constants, so they can be used in annotations
 * such as the router value on screens, and fragments pass them to navigate or route.
 */
package com.ralnorio.master;

public interface ApiPaths {

    interface HomePaths {
        String homeRoot = "home";
        String homeRecommend = homeRoot + "/recommend";

        /**
         * Unlike the other paths, these are literal strings with a tab query parameter. They do
         * not follow homeRoot if that root is renamed.
         */
        String homeTabZero = "home?tab=0";
        String homeTabOne = "home?tab=1";
    }

    interface MasterPaths {
        String masterRoot = "master";
        String masterAdd = masterRoot + "/add";
        String masterAddList = masterRoot + "/add/list";
        String masterDetail = masterRoot + "/detail";
        String masterSearch = masterRoot + "/search";
        String masterFollow = masterRoot + "/follow";
    }

    interface ArticlePaths {
        String articleRoot = "article";
        String articleDetail = articleRoot + "/detail";
    }

    interface UserPaths {
        String userRoot = "user";
        String userCollect = userRoot + "/collect";

        String userFindPassword = userRoot + "/find_password";
        String userModifyPassword = userRoot + "/modify_password";
        String userKefu = userRoot + "/kefu";
        String userMessage = userRoot + "/message";
    }

    interface SettingPaths {
        String settingRoot = "set";
        String settingAccount = settingRoot + "/account";
    }
}
