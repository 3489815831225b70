/*
 * Assembles analytics events as nested public-field objects that serialize to JSON through
 * Event.toString. getEvent fills a fresh Event from the Context, from values stored in Hawk (last
 * location, app statistics, mobile and user id) and from the caller's name, type, landing page and
 * properties, then signs it. getMobileOperator turns the configuration's MCC and MNC into a
 * carrier name through a static lookup table filled once when the class loads. Each call builds
 * new objects, and that table is the only shared state.
 */
package com.daldatix.twant.entity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import cn.snailpad.easyjson.EasyJSONBase;
import cn.snailpad.easyjson.EasyJSONObject;

import com.daldatix.lib_net.smart.net_utils.NetworkUtil;
import com.daldatix.twant.util.SHA256Utils;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.base.Jarbon;
import com.belnoren.lib_common.utils.SLog;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供给账号系统的统计信息
 */
public class Statistics {
    /**
     * Keys are a three-digit MCC followed by a two-digit MNC, the same five-character form
     * getMobileOperator builds, and several codes map to one carrier name. A lookup for a
     * three-digit MNC yields a six-character key and finds nothing.
     */
    private static Map<String, String> MccMncMap = new HashMap<>();

    static {
        MccMncMap.put("45400", "CSL Limited");
        MccMncMap.put("45401", "CITIC Telecom 1616");
        MccMncMap.put("45402", "CSL Limited");
        MccMncMap.put("45403", "Hutchison Telecom");
        MccMncMap.put("45404", "Hutchison Telecom");
        MccMncMap.put("45405", "Hutchison Telecom");
        MccMncMap.put("45406", "SmarTone Mobile Communications Limited");
        MccMncMap.put("45407", "China Unicom (Hong Kong) Limited");
        MccMncMap.put("45408", "Truphone Limited");
        MccMncMap.put("45409", "China Motion Telecom");
        MccMncMap.put("45410", "CSL Limited");
        MccMncMap.put("45411", "China-Hong Kong Telecom");
        MccMncMap.put("45412", "China Mobile Hong Kong Company Limited");
        MccMncMap.put("45413", "China Mobile Hong Kong Company Limited");
        MccMncMap.put("45414", "Hutchison Telecom");
        MccMncMap.put("45415", "SmarTone Mobile Communications Limited");
        MccMncMap.put("45416", "PCCW");
        MccMncMap.put("45417", "SmarTone Mobile Communications Limited");
        MccMncMap.put("45418", "CSL Limited");
        MccMncMap.put("45419", "PCCW-HKT");
        MccMncMap.put("45420", "PCCW-HKT");
        MccMncMap.put("45421", "21Vianet Mobile Ltd.");
        MccMncMap.put("45422", "263 Mobile Communications (HongKong) Limited");
        MccMncMap.put("45423", "Lycamobile Hong Kong Ltd");
        MccMncMap.put("45424", "Multibyte Info Technology Ltd");
        MccMncMap.put("45425", "Hong Kong Government");
        MccMncMap.put("45426", "Hong Kong Government");
        MccMncMap.put("45429", "PCCW-HKT");
        MccMncMap.put("45430", "China Data Enterprises Ltd");
        MccMncMap.put("45431", "China Telecom Global Limited");
        MccMncMap.put("45432", "Hong Kong Broadband Network Ltd");
        MccMncMap.put("45435", "Webbing Hong Kong Ltd");
        MccMncMap.put("45500", "Smartone \u2013 Comunica\u00e7\u00f5es M\u00f3veis, S.A.");
        MccMncMap.put("45501", "Companhia de Telecomunica\u00e7\u00f5es de Macau, S.A.R.L.");
        MccMncMap.put("45502", "China Telecom (Macau) Company Limited");
        MccMncMap.put("45503", "Hutchison Telephone (Macau), Limitada");
        MccMncMap.put("45504", "Companhia de Telecomunica\u00e7\u00f5es de Macau, S.A.R.L.");
        MccMncMap.put("45505", "Hutchison Telephone (Macau), Limitada");
        MccMncMap.put("45506", "Smartone \u2013 Comunica\u00e7\u00f5es M\u00f3veis, S.A.");
        MccMncMap.put("45507", "China Telecom (Macau) Limitada");
        MccMncMap.put("46000", "China Mobile");
        MccMncMap.put("46001", "China Unicom");
        MccMncMap.put("46002", "China Mobile");
        MccMncMap.put("46003", "China Telecom");
        MccMncMap.put("46004", "Global Star Satellite");
        MccMncMap.put("46005", "China Telecom");
        MccMncMap.put("46006", "China Unicom");
        MccMncMap.put("46007", "China Mobile");
        MccMncMap.put("46008", "China Mobile");
        MccMncMap.put("46009", "China Unicom");
        MccMncMap.put("46011", "China Telecom");
        MccMncMap.put("46020", "China Tietong");

    }

    /**
     * Holds the top-level payload, whose field names become JSON keys when encoded. appId,
     * platform and ver keep their defaults unless a caller changes them. ip and userAgent stay
     * empty, because getEvent never sets them.
     */
    public static class Event {
        public String appId = "YOUR_APP_ID";
        public String ip = "";
        public String platform = "android";
        public String userAgent = "";
        public String ver = "1";

        public Device device;
        public Latest latest;
        public Usr usr;
        public String event;
        public EasyJSONObject prop;
        public int time;
        public String type;
        public String sign;

        @Override
        public String toString() {
            // Returns the JSON encoding of the whole object graph. If encoding throws, it logs the
            // error and returns null, so callers of toString must handle null.
            try {
                return EasyJSONBase.jsonEncode(this);
            } catch (Exception e) {
                SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
            }

            return null;
        }
    }

    /**
     * manufacturer, model and osVersion are read from Build when the object is created. lat and
     * lng are boxed, so they stay null when no location is stored.
     */
    public static class Device {
        public String browser = "";
        public String browserVersion = "";
        public String manufacturer = Build.MANUFACTURER;
        public String model = Build.MODEL;
        public String os = "android";
        public String osVersion = Build.VERSION.RELEASE;

        public Double lat;
        public Double lng;
        public String screenOrientation = "portrait";
        public int screenHeight;
        public int screenWidth;
        public boolean wifi;
        public String carrier;

        public String deviceId;
    }

    /**
     * getEvent fills only landingPage, duration and referrer. The UTM, search and traffic fields
     * keep their empty defaults.
     */
    public static class Latest {
        public String referrerHost = "";
        public String searchKeyword = "";
        public String trafficSourceType = "";
        public int duration;

        public String landingPage;
        public String referrer;
        public String utmCampaign = "";
        public String utmContent = "";
        public String utmMedium = "";
        public String utmSource = "";
        public String utmTerm = "";
    }

    /**
     * Both fields default to empty strings, which getEvent keeps for a user with no stored mobile
     * or positive id.
     */
    public static class Usr {
        public String mobile = "";
        public String uid = "";
    }


    /**
     * Pads MCC to three digits and MNC to two. For example, MCC 460 and MNC 1 give "46001", which
     * maps to China Unicom. Codes missing from the table yield UNKNOWN.
     */
    public static String getMobileOperator(Context context) {
        int mcc = context.getResources().getConfiguration().mcc;
        int mnc = context.getResources().getConfiguration().mnc;
        // Configuration reports a real zero MNC as MNC_ZERO, since 0 there means undefined.
        // Mapping it back to 0 makes MCC 454 with MNC_ZERO format as "45400".
        if (mnc == Configuration.MNC_ZERO) {
            mnc = 0;
        }

        String mccMnc = String.format("%03d%02d", mcc, mnc);
        String operator = MccMncMap.get(mccMnc);

        if (operator == null) {
            operator = "UNKNOWN";
        }

        return operator;
    }

    /**
     * 获取Event
     * @param context
     * @param eventName
     * @param type: usr_online: 用户在线； page_view：页面访问
     * @param landingPage
     * @param prop
     * @return
     */
    public static Event getEvent(Context context, String eventName, String type, String landingPage, EasyJSONObject prop) {
        Event event = new Event();

        Device device = new Device();
        device.carrier = getMobileOperator(context);
        device.deviceId = Util.getUUID();

        // 获取地理位置
        String amapLocationJsonData = Hawk.get("amap_location", "");
        // Location is optional. If no data is stored, or decoding fails and is logged, lat and lng
        // remain null.
        if (!StringUtil.isEmpty(amapLocationJsonData)) {
            try {
                Location location = (Location) EasyJSONObject.jsonDecode(Location.class, amapLocationJsonData);
                device.lat = location.latitude;
                device.lng = location.longitude;
            } catch (Exception e) {
                SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
            }
        }

        // The pair is read as width in first and height in second.
        Pair<Integer, Integer> screenDimension = Util.getScreenDimension(context);
        device.screenHeight = screenDimension.second;
        device.screenWidth = screenDimension.first;
        device.wifi = NetworkUtil.INSTANCE.isWifi(context);

        event.device = device;

        event.event = eventName;

        Latest latest = new Latest();
        latest.landingPage = landingPage;

        String appStatisticsData = Hawk.get("app_statistics_data", "");

        EasyJSONObject statisticsData = (EasyJSONObject) EasyJSONBase.parse(appStatisticsData);
        // Stored statistics are optional. Duration and referrer are copied only when parsing
        // yields an object, and optInt and optString supply defaults for missing keys.
        if (statisticsData != null) {
            latest.duration = statisticsData.optInt("duration");
            latest.referrer = statisticsData.optString("referrer");
        }

        event.latest = latest;

        // A null prop becomes an empty object, so the encoded event carries a prop value either
        // way.
        event.prop = (prop == null) ? EasyJSONObject.generate() : prop;

        // The digest covers appId, deviceId, a fixed string, the event name and ver, concatenated
        // in that order. It must therefore run after device and event are set, and changing any of
        // these values or their order changes the sign.
        event.sign = SHA256Utils.getSHA256(event.appId + event.device.deviceId + "YOUR_SIGN_SECRET" + event.event + event.ver);

        event.time = new Jarbon().getTimestamp();
        event.type = type;

        Usr usr = new Usr();
        // 保存手机号等，用于统计分析
        String mobile = Hawk.get("mobile", "");

        // Mobile and uid are copied only when present. An empty mobile, or a user id of 0 or
        // below, leaves the empty defaults; user_id 42, for example, gives uid "42".
        if (!StringUtil.isEmpty(mobile)) {
            usr.mobile = mobile;
        }
        int userId = Hawk.get("user_id", 0);
        if (userId > 0) {
            usr.uid = String.valueOf(userId);
        }

        event.usr = usr;

        return event;
    }
}
