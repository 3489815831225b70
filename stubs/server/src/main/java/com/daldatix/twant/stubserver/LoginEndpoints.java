/*
 * Both send routes share one handler, and the login and bind routes go through member, which
 * consumes a matching, unexpired "smsCodes" row, so a code must be sent first and works once. A
 * resend within a minute is refused; a later resend replaces the previous code. member matches an
 * existing member by number, and by area code too when one is given, or appends a new member.
 * login then overwrites that member's token and refreshToken, so only the newest pair stays on the
 * row.
 */
package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Part of the backend stand-in: login by mobile number and SMS code, and binding a WeChat or Facebook sign-in to a
 * mobile number. No SMS leaves this machine: a code "sent" is kept in "smsCodes" (the outbox a test reads) and
 * printed. A mobile is "<area code>,<number>" or the number alone; a number new to the server makes a member.
 * The third-party access tokens can't be checked here (their sign-in services are not rebuilt).
 */
final class LoginEndpoints {
    private static final long CODE_VALID_MILLIS = 300_000;
    private static final long CODE_RESEND_MILLIS = 60_000;
    private static final SecureRandom random = new SecureRandom();

    private LoginEndpoints() {}

    static void register(StubServer s) {
        StubServer.Handler sendCode = r -> {
            String mobile = r.param("mobile").trim();
            if (!mobile.matches("(\\d{1,5},)?\\d{6,11}")) {
                throw new StubServer.Fail(400, "手機號碼格式有誤");
            }
            JsonObject sent = s.find("smsCodes", "mobile", mobile);
            long now = System.currentTimeMillis();
            if (sent != null && now - sent.get("sentAt").getAsLong() < CODE_RESEND_MILLIS) {
                throw new StubServer.Fail(400, "發送太頻繁，請稍後再試");
            }
            if (sent != null) {
                Data.table(s, "smsCodes").remove(sent);
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            Data.table(s, "smsCodes").add(obj("mobile", mobile, "code", code, "sentAt", now));
            System.out.println("[server] SMS code for " + mobile + ": " + code);
            // valid time in minutes (the code hint's text_find_password_info), resend time in seconds (the countdown)
            return ok(obj("authCodeValidTime", CODE_VALID_MILLIS / 60_000, "authCodeResendTime", CODE_RESEND_MILLIS / 1000));
        };
        s.api("POST", "/v2/smscode/send", sendCode);
        s.api("GET", "/loginconnect/weixin/smscode/send", sendCode);

        s.api("POST", "/v2/mobile/login", r -> login(s, member(s, r)));

        // a WeChat (openId) or Facebook (userId) sign-in joined to the member of a mobile number, who is logged in
        s.api("POST", "/loginconnect/new/weixin/login/bind", r -> bind(s, r, "wechat", "openId"));
        s.api("POST", "/loginconnect/facebook/login/bind", r -> bind(s, r, "facebook", "userId"));
    }

    private static Object bind(StubServer s, StubServer.Req r, String field, String idParam) {
        if (r.param("accessToken").isEmpty() || r.param(idParam).isEmpty()) {
            throw new StubServer.Fail(400, "授權已失效，請重新授權");
        }
        JsonObject other = s.find("members", field, r.param(idParam));
        JsonObject m = member(s, r);
        if (other != null && other != m) {
            throw new StubServer.Fail(400, "該賬號已綁定其他手機號碼");
        }
        m.addProperty(field, r.param(idParam));
        return login(s, m);
    }

    /** The member of the request's mobile number once its SMS code checks out (a new member for a new number). */
    private static JsonObject member(StubServer s, StubServer.Req r) {
        String mobile = r.param("mobile").trim();
        JsonObject sent = s.find("smsCodes", "mobile", mobile);
        if (sent == null || !str(sent, "code").equals(r.param("smsAuthCode").trim())
                || System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_VALID_MILLIS) {
            throw new StubServer.Fail(400, "短信碼錯誤或已過期");
        }
        Data.table(s, "smsCodes").remove(sent);
        String areaCode = mobile.contains(",") ? mobile.substring(0, mobile.indexOf(',')) : "";
        String number = mobile.substring(mobile.indexOf(',') + 1);
        for (JsonObject m : Data.rows(s, "members", m -> str(m, "mobile").equals(number))) {
            if (areaCode.isEmpty() || str(m, "mobileAreaCode").equals(areaCode)) {
                return m;
            }
        }
        int memberId = Data.nextId(s, "members", "memberId");
        JsonObject m = obj("memberId", memberId, "memberName", "u" + (10000 + memberId), "nickName", "用戶" + number.substring(number.length() - 4),
                "avatar", "", "mobileAreaCode", areaCode, "mobile", number, "favoriteGoods", new JsonArray(),
                "friends", new JsonArray(), "follows", new JsonArray());
        Data.table(s, "members").add(m);
        return m;
    }

    /** New tokens for the member, answered as the login screens read them. */
    private static JsonObject login(StubServer s, JsonObject m) {
        m.addProperty("token", UUID.randomUUID().toString());
        m.addProperty("refreshToken", UUID.randomUUID().toString());
        JsonObject memberVo = pick(m, "memberId", "memberName", "nickName", "avatar", "mobileAreaCode", "mobile", "memberSignature", "wechat", "facebook");
        memberVo.addProperty("mobileIsBind", str(m, "mobile").isEmpty() ? 0 : 1);
        JsonObject answer = memberVo.deepCopy();
        answer.add("memberVo", memberVo);
        answer.add("token", m.get("token"));
        answer.add("refreshToken", m.get("refreshToken"));
        answer.addProperty("imToken", "im-" + num(m, "memberId") + "-" + str(m, "token").substring(0, 8));
        return ok(answer);
    }
}
