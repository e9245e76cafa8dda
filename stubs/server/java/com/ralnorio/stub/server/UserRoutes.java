package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Backend.ApiError;
import com.ralnorio.stub.server.Store.User;

import java.util.*;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): accounts and the user center. Codes: "2" phone not
 * registered, "3" wrong password, "5" phone already registered, "6" wrong SMS code, "401" no user
 * for the token.
 */
class UserRoutes {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store s = b.store();
        b.on("v1/user/account/isRegister", r -> {
            if (s.user(r.need("phone")) == null) throw new ApiError("2", "该手机号未注册");
            return null;
        });
        b.on("v1/user/account/sendCode", r -> {
            s.codes().put(r.need("phone"), String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        b.on("v1/user/account/verifyCode", r -> {
            checkCode(s, r.need("phone"), r.need("code"));
            return null;
        });
        b.on("v1/user/account/login", r -> {
            User u = s.user(r.need("phone"));
            if (u == null) throw new ApiError("2", "该手机号未注册");
            if (r.param("code") != null) checkCode(s, u.phone, r.param("code"));
            else if (!r.need("password").equals(u.password)) throw new ApiError("3", "密码错误");
            return Views.user(r, s, signIn(u));
        });
        b.on("v1/user/account/register", r -> {
            String phone = r.need("phone");
            if (s.user(phone) != null) throw new ApiError("5", "该手机号已注册");
            if (r.param("code") != null) checkCode(s, phone, r.param("code"));
            return Views.user(r, s, s.newUser(phone, r.need("password")));
        });
        b.on("v1/user/account/resetPassword", r -> {
            User u = s.user(r.need("phone"));
            if (u == null) throw new ApiError("2", "该手机号未注册");
            if (r.param("code") != null) checkCode(s, u.phone, r.param("code"));
            u.password = r.need("password");
            return Views.user(r, s, signIn(u));
        });
        b.on("v1/user/account/logout", r -> {
            r.me().token = null;
            return Views.user(r, s, s.newUser(null, null));
        });
        b.on("v1/user/account/temporary", r -> Views.user(r, s, s.newUser(null, null)));
        b.on("v1/user/account/token", r -> r.user() != null ? r.user().token : s.newUser(null, null).token);
        b.on("v1/user/account/thirdBind", r -> {
            r.need("openId");
            r.me().binds.put(r.need("type"), r.param("nickname"));
            return null;
        });

        b.on("v1/user/usercenter/userInfo", r -> Views.user(r, s, r.me()));
        b.on("v1/user/usercenter/updateProfile", r -> {
            User u = r.me();
            if (r.param("name") != null) {
                if (r.param("name").trim().isEmpty()) throw new ApiError("1", "昵称不能为空");
                u.name = r.param("name").trim();
            }
            if (r.param("signature") != null) u.signature = r.param("signature");
            if (r.param("avatar") != null) u.avatar = r.param("avatar");
            return Views.user(r, s, u);
        });
        b.on("v1/user/usercenter/ossInfo", r -> {
            User u = r.me();
            u.uploadToken = UUID.randomUUID().toString();
            return obj("uploadUrl", b.url() + "v1/user/upload", "uploadToken", u.uploadToken, "fileName", "avatar-" + u.id + ".png");
        });
        // Body: the file itself (any content type); "uploadToken" as query or form field (or else the
        // header token's user).
        b.on("v1/user/upload", r -> {
            String token = r.param("uploadToken");
            User u = r.user();
            for (User x : s.users()) if (x.uploadToken != null && x.uploadToken.equals(token)) u = x;
            if (u == null) throw new ApiError("401", "上传凭证无效");
            byte[] file = r.body;
            if (file.length == 0) throw new ApiError("1", "文件为空");
            String name = "u" + u.id + "-" + s.newId() + ".png";
            s.files().put(name, file);
            u.avatar = r.base() + "files/" + name;
            return obj("url", u.avatar);
        });
        b.on("v1/user/usercenter/messages", r -> {
            User u = r.me();
            List<Store.Message> all = new ArrayList<>(s.messages());
            all.sort((x, y) -> Long.compare(Long.parseLong(y.time), Long.parseLong(x.time)));
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(r.param("msgId"))) from = i + 1;
            List<Object> out = new ArrayList<>();
            for (Store.Message m : all.subList(from, Math.min(all.size(), from + r.intParam("pageSize", 20))))
                out.add(obj("msgId", m.id, "title", m.title, "content", m.content, "createTime", m.time,
                        "is_read", u.readMessages.contains(m.id) ? "T" : "F"));
            return out;
        });
        b.on("v1/user/usercenter/readAllMessages", r -> {
            for (Store.Message m : s.messages()) r.me().readMessages.add(m.id);
            return null;
        });
    }

    /** The account with a token: logout took it, a login hands a new one. */
    private static User signIn(User u) {
        if (u.token == null) u.token = UUID.randomUUID().toString();
        return u;
    }

    private static void checkCode(Store s, String phone, String code) {
        if (!code.equals(s.codes().get(phone))) throw new ApiError("6", "验证码错误");
    }
}
