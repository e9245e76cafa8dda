/*
 * Reached through the "user/kefu" route and does all its work in onCreate, with no screen of its
 * own. If a stored user exists, it builds a Qiyu user record from the user id and a JSON list of
 * UserInfoItem entries and registers it with Unicorn. It then opens the service page, tagged with
 * the "source" extra, or shows a toast if the service is unavailable. It finishes in every branch.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the Qiyu customer service page with the current user's info.
 */
@Router("user/kefu")
public class KefuActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UserInfo userInfo = UserManager.getInstance().getUser();
    if (userInfo == null) {
      finish();
    }
    else {
      YSFUserInfo userInfoQiyu = new YSFUserInfo();
      userInfoQiyu.userId = userInfo.getUserId();

      // Gson writes each item with the field names key, value, index, label and hidden. Unset
      // fields take Java defaults, so they still appear, as 0, false or omitted nulls.
      List<UserInfoItem> items = new ArrayList<>();
        items.add(new UserInfoItem(1,"用户编码",userInfo.getUserId(),"user_code"));
        // Marks the email entry as hidden without giving a value.
        items.add(new UserInfoItem("email", true));
      // Logged-in users add name, phone and a logged-in state; otherwise only the user code, email
      // and a logged-out state are sent.
      if (UserManager.getInstance().isLogin()){
        items.add(new UserInfoItem("real_name", userInfo.getUserName()));
        items.add(new UserInfoItem("mobile_phone", userInfo.getPhone()));
        items.add(new UserInfoItem(0,"登录状态","已登录","is_login"));
      } else {
          items.add(new UserInfoItem(0,"登录状态","未登录","is_login"));
      }
      userInfoQiyu.data = new Gson().toJson(items);
      Unicorn.setUserInfo(userInfoQiyu);

      String sourceUrl = getIntent().getStringExtra("source");

      // The source extra may be absent, and a null value is passed on as is.
      ConsultSource source = new ConsultSource("bitplanet://", sourceUrl, null);
        if (!Unicorn.isServiceAvailable()) {
            showToast("在线客服暂时不可用，请检查网络");
            finish();
        } else {
            Unicorn.openServiceActivity(mContext, "给我们提建议", source);
            finish();
        }
    }
  }


  @Keep
  static class UserInfoItem {
    public String key;
    public String value;

    public int index;
    public String label;
    public boolean hidden;

    public UserInfoItem(String key, String value) {
      this.key = key;
      this.value = value;
    }
    public UserInfoItem(String key, boolean hidden) {
      this.key = key;
      this.hidden = hidden;
    }
    /**
     * Note the order index, label, value, key: the key comes last, unlike the two-argument forms.
     */
    public UserInfoItem(int index, String label, String value, String key) {
      this.index = index;
      this.label = label;
      this.value = value;
      this.key = key;
    }
  }
}
