/*
 * Keeps the app's access token and renews it from the server using the stored refresh token.
 * getAccessToken reads the current token from User. refreshAccessToken sends the refresh token to
 * the /refreshToken endpoint, stores both returned tokens through TokenUtil and returns the new
 * access token. Both methods write the accessToken field. Every failed path of a refresh wipes the
 * local tokens and returns "", so an empty result always means no usable token.
 */
package com.daldatix.twant.api;

import android.util.Log;

import cn.snailpad.easyjson.EasyJSONObject;

import com.daldatix.twant.config.Config;
import com.daldatix.twant.util.StreamTool;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.User;
import com.belnoren.lib_common.utils.SLog;
import com.orhanobut.hawk.Hawk;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.text.Charsets;

public class AccessTokenRepository {
    /**
     * Last token read or refreshed; reset to "" whenever the tokens are cleared.
     */
    private String accessToken;

    public String getAccessToken() {
        // Re-reads the stored token on each call instead of trusting the field, and maps null to
        // "" so callers never receive null.
        accessToken = User.getToken();
        if (accessToken == null) {
            accessToken = "";
        }
        return accessToken;
    }

    /**
     * 清除本地获取到的accessToken和refreshToken
     */
    private void clearAllTokens() {
        accessToken = "";
        TokenUtil.deleteTokens();
    }

    /*
        {
            "code":"200",
            "message":{"title":"","content":""},
            "datas":{
                "refreshToken":"<refresh-token>",
                "token":"<access-token>"
            }
        }
        {
            "code":"200",
            "message":{"title":"","content":""},
            "data":{
                "refreshToken":"<refresh-token>",
                "token":"<access-token>"
            }
        }
     */

    public String refreshAccessToken() {
        HttpURLConnection conn;
        try {
            SLog.info("AccessTokenRepository::refreshAccessToken() begin...");

            String refreshToken = Hawk.get("refresh_token", "");
            if (StringUtil.isEmpty(refreshToken)) {
                // 如果没有refreshToken，就直接返回空的accessToken
                // 同时清除本地的所有Token信息
                clearAllTokens();
                return "";
            }
            EasyJSONObject postData = EasyJSONObject.generate("refreshToken", refreshToken);
            String path = Config.API_BASE_URL + "/refreshToken";
            // The refresh token travels as a query parameter of a GET request, built from postData
            // by Api.makeQueryString.
            path = path + Api.makeQueryString(postData);
            // Logs only the base endpoint, so the query holding the refresh token is not written
            // to the log.
            SLog.info("path[%s]", Config.API_BASE_URL + "/refreshToken");
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting gives up after 5000 ms; the resulting exception lands in the catch block,
            // which clears the tokens.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");

            // Any status other than 200, including other 2xx codes, counts as a failure and clears
            // the tokens.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                byte[] data = StreamTool.read(inputStream);
                inputStream.close();

                String response = new String(data, Charsets.UTF_8);
                SLog.info("responseStr length[%d]", response.length());

                EasyJSONObject jsonObject = (EasyJSONObject) EasyJSONObject.parse(response);
                if (jsonObject == null) {
                    clearAllTokens();
                    return "";
                }

                // 字段名可能是data，也可能是datas
                accessToken = jsonObject.optString("data.token");
                if (StringUtil.isEmpty(accessToken)) {
                    accessToken = jsonObject.optString("datas.token");
                }

                // Looked up independently of the token, so a token under data and a refresh token
                // under datas are accepted together.
                String retrievedRefreshToken = jsonObject.optString("data.refreshToken");

                if (StringUtil.isEmpty(retrievedRefreshToken)) {
                    retrievedRefreshToken = jsonObject.optString("datas.refreshToken");
                }

                // Both tokens are required. For example, data.token "A" with no refreshToken under
                // either key still clears everything and returns "", resetting the field from "A"
                // back to "".
                if (StringUtil.isEmpty(accessToken) || StringUtil.isEmpty(retrievedRefreshToken)) {
                    clearAllTokens();
                    return "";
                }
                // 将accessToken和refreshToken保存到本地
                TokenUtil.setTokens(accessToken, retrievedRefreshToken);
                SLog.info("AccessTokenRepository::refreshAccessToken() end...");
                return accessToken;
            } else {
                clearAllTokens();
                return "";
            }
        } catch (Exception e) {
            // Network, read and parse errors all end here, with the same wipe-and-return-empty
            // result as a rejected response.
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
            clearAllTokens();
            return "";
        }
    }
}
