/*
 * Registers thirteen activity routes of the app group into the route table that the router passes
 * in, each keyed by its full path. loadInto only writes into the given map, and the caller owns
 * that map. Because it uses put, a later entry with the same path replaces an earlier one. Each
 * entry pairs a path with its activity class and the group name. It also carries a map from extra
 * names to the library's type codes, or null, and two trailing ints that are the same on every
 * route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selrono.veinticinco.activity.AgreementActivity;
import com.selrono.veinticinco.activity.CertifyActivity;
import com.selrono.veinticinco.activity.CertifyItemActivity;
import com.selrono.veinticinco.activity.ConversationActivity;
import com.selrono.veinticinco.activity.DownloadActivity;
import com.selrono.veinticinco.activity.EditInfoActivity;
import com.selrono.veinticinco.activity.FeedbackActivity;
import com.selrono.veinticinco.activity.HomeActivity;
import com.selrono.veinticinco.activity.SettingActivity;
import com.selrono.veinticinco.activity.MineActivity;
import com.selrono.veinticinco.activity.OnekeyActivity;
import com.selrono.veinticinco.activity.OtherInfoActivity;
import com.selrono.veinticinco.activity.UserInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each extras map uses double-brace initialization, so it is an anonymous HashMap subclass. A
    // null map, as on certify, means the route declares no extras.
    atlas.put("/app/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app/agreement", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/app/certify", RouteMeta.build(RouteType.ACTIVITY, CertifyActivity.class, "/app/certify", "app", null, -1, -2147483648));
    atlas.put("/app/certifyitem", RouteMeta.build(RouteType.ACTIVITY, CertifyItemActivity.class, "/app/certifyitem", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // The keys name values the target screen receives. Here id and entity have different codes, 4
    // and 9, so they are declared as different kinds of value.
    atlas.put("/app/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/conversation", "app", new HashMap<String, Integer>() {{put("id", 4); put("entity", 9); }}, -1, -2147483648));
    atlas.put("/app/download", RouteMeta.build(RouteType.ACTIVITY, DownloadActivity.class, "/app/download", "app", new HashMap<String, Integer>() {{put("tailId", 4); put("imageUrl", 8); put("downloadUrl", 8); }}, -1, -2147483648));
    atlas.put("/app/editinfo", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/app/editinfo", "app", null, -1, -2147483648));
    atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feedback", "app", null, -1, -2147483648));
    // The main route repeats the tailId, imageUrl and downloadUrl codes used by download, and adds
    // download with code 0. The two screens therefore accept overlapping extras.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/main", "app", new HashMap<String, Integer>() {{put("tailId", 4); put("download", 0); put("imageUrl", 8); put("downloadUrl", 8); }}, -1, -2147483648));
    atlas.put("/app/mine", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/app/mine", "app", null, -1, -2147483648));
    atlas.put("/app/onekey", RouteMeta.build(RouteType.ACTIVITY, OnekeyActivity.class, "/app/onekey", "app", null, -1, -2147483648));
    atlas.put("/app/other", RouteMeta.build(RouteType.ACTIVITY, OtherInfoActivity.class, "/app/other", "app", new HashMap<String, Integer>() {{put("entity", 9); }}, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    // The last two arguments are -1 and -2147483648, which is Integer.MIN_VALUE. They are
    // identical on every route in this group.
    atlas.put("/app/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/app/userinfo", "app", new HashMap<String, Integer>() {{put("edit", 0); }}, -1, -2147483648));
  }
}
