// Stand-in for the app backend's account endpoints (user/login, user/profile, dituapi/user/checkLogin, user/sign,
// user/message, user/pay, user/index, dituapi/tool/getlinkmessage). Sign-in is a plain stand-in: a captcha this
// server issued plus a password or an SMS code it issued (no SMS leaves the machine); third-party, Huawei and
// one-key sign-in refuse; payments stay unpaid; only BackendServer.setVip (test code) makes a user VIP.
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrivia.stub.server.BackendServer.Endpoint;
import com.welrivia.stub.server.BackendServer.Failure;
import com.welrivia.stub.server.BackendServer.Request;
import com.welrivia.stub.server.BackendStore.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AccountHandlers {

    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int SIGN_POINTS = 5;

    private AccountHandlers() {
    }

    static void register(Map<String, Endpoint> routes) {
        // ---- sign-in ----
        routes.put("user/login/getCaptcha", request -> {
            BackendStore store = request.store;
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(CAPTCHA_LETTERS.charAt(store.random.nextInt(CAPTCHA_LETTERS.length())));
            String key = store.randomHex(8);
            store.captchas.put(key, code.toString());
            JsonObject captcha = new JsonObject();
            captcha.addProperty("captcha_key", key);
            captcha.addProperty("captcha_code", code.toString());
            return captcha;
        });
        routes.put("user/login/getMobileCode", request -> {
            BackendStore.checkMobile(request.text("mobile"));
            request.store.checkCaptcha(request.text("captcha_key"), request.text("captcha"));
            return sendSms(request, request.text("mobile"));
        });
        routes.put("user/login/login", request -> {
            BackendStore store = request.store;
            store.checkCaptcha(request.text("captcha_key"), request.text("captcha"));
            User user = store.userByMobile(request.text("mobile"));
            if (user == null || !store.passwordMatches(user, request.text("password"))) throw new Failure("手机号或密码错误");
            store.captchas.remove(request.text("captcha_key"));
            store.signIn(user);
            return store.userBean(user);
        });
        routes.put("user/login/loginWithMobileCode", request -> {
            BackendStore store = request.store;
            String mobile = request.text("mobile");
            BackendStore.checkMobile(mobile);
            store.checkCaptcha(request.text("captcha_key"), request.text("captcha"));
            store.useSmsCode(mobile, request.text("mobile_code"));
            store.captchas.remove(request.text("captcha_key"));
            User user = store.userByMobile(mobile);
            if (user == null) user = store.createUser(mobile, null);
            store.signIn(user);
            return store.userBean(user);
        });
        Endpoint refuseSignIn = request -> {
            throw new Failure("该登录方式暂不可用，请使用手机号登录");
        };
        routes.put("user/login/loginWithHuawei", refuseSignIn);
        routes.put("user/login/thirdLogin", refuseSignIn);
        routes.put("user/login/onekeylogin", refuseSignIn);
        routes.put("dituapi/user/checkLogin", request -> request.store.userBean(request.user()));

        // ---- profile ----
        routes.put("user/profile/getMobileCodeOnlyByMobile", request -> {
            request.user();
            BackendStore.checkMobile(request.text("mobile"));
            return sendSms(request, request.text("mobile"));
        });
        routes.put("user/profile/bindingMobile", request -> {
            BackendStore store = request.store;
            User user = request.user();
            String mobile = request.text("mobile");
            BackendStore.checkMobile(mobile);
            store.checkCaptcha(request.text("captcha_key"), request.text("captcha"));
            User other = store.userByMobile(mobile);
            if (other != null && other != user) throw new Failure("该手机号已绑定其他账号");
            store.useSmsCode(mobile, request.text("mobile_code"));
            user.mobile = mobile;
            return store.userBean(user);
        });
        routes.put("user/profile/changePassword", request -> {
            BackendStore store = request.store;
            User user = request.user();
            String password = request.text("password");
            if (password.length() < 6) throw new Failure("密码至少6位");
            if (!password.equals(request.text("repassword"))) throw new Failure("两次输入的密码不一致");
            if (!request.text("mobile").equals(user.mobile)) throw new Failure("手机号与账号绑定的手机号不一致");
            store.useSmsCode(user.mobile, request.text("mobile_code"));
            store.setPassword(user, password);
            return store.userBean(user);
        });
        routes.put("user/profile/changenickname", request -> {
            User user = request.user();
            String nickname = request.text("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 20) throw new Failure("昵称长度为1到20个字");
            user.nickname = nickname;
            return request.store.userBean(user);
        });
        routes.put("user/profile/changeAvatar", request -> {
            User user = request.user();
            if (request.text("avatar").isBlank()) throw new Failure("头像地址不能为空");
            user.avatar = request.text("avatar");
            return request.store.userBean(user);
        });
        routes.put("user/profile/unbindingMobile", request -> {
            request.user();
            throw new Failure("手机号是账号唯一的登录方式，不能解绑");
        });
        Endpoint refuseBind = request -> {
            request.user();
            throw new Failure("该绑定方式暂不可用");
        };
        routes.put("user/profile/thirdBind", refuseBind);
        routes.put("user/profile/huaweiBind", refuseBind);
        routes.put("user/profile/onekeyBind", refuseBind);
        // nothing can be bound here, so unbinding leaves the (unbound) account as it is
        routes.put("user/profile/cancelThirdBind", request -> request.store.userBean(request.user()));
        routes.put("user/profile/cancelHuaweiBind", request -> request.store.userBean(request.user()));
        routes.put("user/profile/loginout", request -> {
            request.store.signOut(request.user());
            return null;
        });
        routes.put("user/profile/cancelUser", request -> {
            request.store.deleteUser(request.user());
            return null;
        });

        // ---- user centre and daily sign ----
        routes.put("dituapi/tool/getlinkmessage", request -> {
            BackendStore store = request.store;
            User user = request.user();
            JsonObject counts = new JsonObject();
            counts.addProperty("QQ", Seeds.QQ);
            counts.addProperty("weixin", Seeds.WEIXIN);
            counts.addProperty("collection", BackendStore.ownedBy(store.domains.get("collection").items, user).size());
            counts.addProperty("measure", BackendStore.ownedBy(store.domains.get("measure").items, user).size());
            counts.addProperty("draw_road", BackendStore.ownedBy(store.domains.get("drawroad").items, user).size());
            counts.addProperty("road_record", BackendStore.ownedBy(store.tracks, user).size());
            counts.addProperty("favorite", BackendStore.ownedBy(store.domains.get("interest").items, user).size());
            counts.addProperty("message_count", (int) BackendStore.ownedBy(store.messages, user).stream()
                    .filter(message -> message.get("is_read").getAsInt() == 0).count());
            JsonObject centre = new JsonObject();
            centre.addProperty("QQ", Seeds.QQ);
            centre.addProperty("QQqun", Seeds.QQ_GROUP);
            centre.addProperty("weixin", Seeds.WEIXIN);
            centre.addProperty("is_sign", LocalDate.now().equals(user.lastSign) ? 1 : 0);
            centre.add("user_data", counts);
            centre.add("user_info", store.userBean(user));
            return centre;
        });
        routes.put("user/sign/index", request -> {
            User user = request.user();
            if (LocalDate.now().equals(user.lastSign)) throw new Failure("今天已经签到过了");
            user.lastSign = LocalDate.now();
            user.score += SIGN_POINTS;
            JsonObject signed = new JsonObject();
            signed.addProperty("new_score", user.score);
            return signed;
        });

        // ---- messages and feedback ----
        routes.put("user/message/index", request -> BackendStore.page(newestFirst(
                BackendStore.ownedBy(request.store.messages, request.user()), "create_time"), request.number("page"), 10));
        routes.put("user/message/readmsg", request -> {
            BackendStore.owned(request.store.messages, request.number("msgid"), request.user(), "消息")
                    .addProperty("is_read", 1);
            return null;
        });
        routes.put("user/message/readallmsg", request -> {
            for (JsonObject message : BackendStore.ownedBy(request.store.messages, request.user())) {
                message.addProperty("is_read", 1);
            }
            return null;
        });
        routes.put("user/message/addResponse", request -> {
            User user = request.user();
            if (request.text("title").isBlank() || request.text("des").isBlank()) throw new Failure("请填写标题和内容");
            JsonObject entry = new JsonObject();
            int id = request.store.newId();
            entry.addProperty("id", id);
            entry.addProperty("user_id", user.id);
            entry.addProperty("title", request.text("title"));
            entry.addProperty("des", request.text("des"));
            entry.addProperty("response", "");
            entry.addProperty("link", request.text("link"));
            entry.addProperty("status", 0);
            entry.addProperty("add_time", BackendStore.now());
            request.store.feedback.put(id, entry);
            return null;
        });
        routes.put("user/message/getresponse", request -> BackendStore.page(newestFirst(
                BackendStore.ownedBy(request.store.feedback, request.user()), "add_time"), request.number("page"), 10));

        // ---- products, orders, exchange: every payment stays unpaid ----
        routes.put("user/pay/getproduct", request -> Seeds.products());
        routes.put("user/pay/getproductavaliable", request -> {
            request.user();
            product(request.number("productid"));
            return null;
        });
        routes.put("user/pay/payinfo", request -> {
            User user = request.user();
            JsonObject product = product(request.number("productid"));
            JsonObject order = new JsonObject();
            String orderId = "L" + BackendStore.now() + request.store.randomDigits(6);
            order.addProperty("order_id", orderId);
            order.addProperty("user_id", user.id);
            order.addProperty("productid", product.get("id").getAsInt());
            order.addProperty("paytype", request.number("paytype"));
            order.addProperty("state", "unpaid");
            request.store.orders.put(orderId, order);
            JsonObject info = new JsonObject();
            info.addProperty("order_id", orderId);
            for (String name : new String[]{"prepayid", "appid", "partnerid", "packageValue", "noncestr", "sign"}) {
                info.addProperty(name, "");
            }
            info.addProperty("timestamp", BackendStore.now());
            return info;
        });
        routes.put("user/pay/checkorder", request -> {
            order(request);
            throw new Failure("订单未支付");
        });
        Endpoint unverifiable = request -> {
            order(request);
            throw new Failure("支付结果无法验证，订单未支付");
        };
        routes.put("user/pay/setpaystate", unverifiable);
        routes.put("user/pay/setHuaweiPayResult", unverifiable);
        routes.put("user/pay/exchange", request -> {
            User user = request.user();
            JsonObject product = product(request.number("productid"));
            if (product.get("is_for_convert").getAsInt() != 1) throw new Failure("该商品不能用积分兑换");
            int price = product.get("exchange_score").getAsInt();
            if (user.score < price) throw new Failure("积分不足");
            user.score -= price;
            if (user.currentVipType() != 2) {
                long from = Math.max(user.currentVipType() == 3 ? user.vipTime : 0, BackendStore.now());
                user.vipTime = from + product.get("vip_time").getAsLong() * 86400L;
                user.vipType = 3;
            }
            return request.store.userBean(user);
        });
        routes.put("user/index/queryUser17ditu", request -> {
            request.user();
            return new JsonArray();
        });
        routes.put("user/index/convertUserVipInfo", request -> {
            request.user();
            throw new Failure("没有可转移的会员账号");
        });
    }

    private static Object sendSms(Request request, String mobile) {
        String code = request.store.randomDigits(6);
        request.store.smsCodes.put(mobile, code);
        System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
        return null;
    }

    private static JsonObject product(int id) {
        for (var element : Seeds.products()) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        throw new Failure("商品不存在");
    }

    private static JsonObject order(Request request) {
        JsonObject order = request.store.orders.get(request.text("order_id"));
        if (order == null || BackendStore.owner(order) != request.user().id) throw new Failure("订单不存在");
        return order;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject row) -> row.get(timeField).getAsLong())
                .thenComparingInt(row -> row.has("id") ? row.get("id").getAsInt() : row.get("msg_id").getAsInt()).reversed());
        return sorted;
    }
}
