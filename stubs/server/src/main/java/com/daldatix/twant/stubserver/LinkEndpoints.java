package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the backend stand-in: the endpoints of the link dispatcher (QR codes, posting) and of the login page.
 * No SMS is sent: the code a number is "sent" is the data file's smsAuthCode.
 */
final class LinkEndpoints {
    private LinkEndpoints() {}

    static void register(StubServer s) {
        // mannager/QrCodeHandleManage: the link (type and value) a scanned app URL stands for
        s.api("POST", "/app/home/v2/index/qrCodeUrl", r -> {
            JsonObject qrCode = s.find("qrCodes", "url", r.param("url"));
            if (qrCode == null) {
                throw new StubServer.Fail(400, "無效的二維碼");
            }
            return ok(obj("linkType", qrCode.get("linkType"), "linkValue", qrCode.get("linkValue")));
        });

        // mannager/PushPostManager: whether the member may post
        s.api("GET", "/member/want_post/issue/validate", r -> ok(obj("memberId", r.member().get("memberId"))));

        // the login page and QuickOrderPopup: a code "sent" to a mobile ("areaCode,number"), then a login with it
        s.api("POST", "/v2/smscode/send", r -> {
            String mobile = mobile(r.param("mobile"));
            if (mobile == null) {
                return refused("請輸入有效的手機號");
            }
            s.db.getAsJsonObject("smsCodesSent").addProperty(mobile, s.db.get("smsAuthCode").getAsString());
            return ok(obj("authCodeValidTime", 10, "authCodeResendTime", 60));
        });
        s.api("POST", "/v2/mobile/login", r -> {
            String mobile = mobile(r.param("mobile"));
            JsonObject sent = s.db.getAsJsonObject("smsCodesSent");
            if (mobile == null || !sent.has(mobile) || !sent.get(mobile).getAsString().equals(r.param("smsAuthCode"))) {
                return refused("短信碼錯誤");
            }
            sent.remove(mobile);
            String[] parts = mobile.split(",");
            JsonObject member = null;
            for (com.google.gson.JsonElement row : s.db.getAsJsonArray("members")) {
                JsonObject m = row.getAsJsonObject();
                if (m.get("mobileAreaCode").getAsString().equals(parts[0]) && m.get("mobile").getAsString().equals(parts[1])) {
                    member = m;
                }
            }
            if (member == null) { // a first login registers the number
                int memberId = s.db.getAsJsonArray("members").size() + 1;
                member = obj("memberId", memberId, "memberName", "u" + (10000 + memberId), "nickName", parts[1], "avatar", "",
                        "mobileAreaCode", parts[0], "mobile", parts[1], "favoriteGoods", new JsonArray());
                s.db.getAsJsonArray("members").add(member);
            }
            member.addProperty("token", UUID.randomUUID().toString());
            member.addProperty("refreshToken", UUID.randomUUID().toString());
            JsonObject memberVo = obj("memberId", member.get("memberId"), "memberName", member.get("memberName"), "nickName", member.get("nickName"),
                    "avatar", member.get("avatar"), "mobileAreaCode", parts[0], "mobile", parts[1]);
            JsonObject datas = memberVo.deepCopy();
            datas.addProperty("token", member.get("token").getAsString());
            datas.addProperty("refreshToken", member.get("refreshToken").getAsString());
            datas.addProperty("imToken", "");
            datas.add("memberVo", memberVo);
            return ok(datas);
        });
    }

    /** A refusal as the login clients read it (ApiCompat wants data with a 400): {code:400, message, datas:{error}}. */
    private static JsonObject refused(String message) {
        return obj("code", 400, "message", message, "datas", obj("error", message));
    }

    /** "areaCode,number" with the area code's leading zeros dropped ("00853,66000001" → "853,66000001"), or null. */
    private static String mobile(String mobile) {
        String[] parts = mobile.split(",");
        if (parts.length != 2 || !parts[0].matches("\\d+") || !parts[1].matches("\\d{6,11}")) {
            return null;
        }
        return parts[0].replaceFirst("^0+", "") + "," + parts[1];
    }
}
