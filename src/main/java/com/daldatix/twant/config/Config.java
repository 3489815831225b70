package com.daldatix.twant.config;

import java.net.URI;

/**
 * The app's settings. The server's address comes from the system property {@code twant.server} and the
 * payment server's from {@code taifung.server}, so every run and test points them at this machine.
 */
public class Config {
    /** The app's server; its web pages lie under it. */
    public static final String BASE_URL = System.getProperty("twant.server", "http://127.0.0.1:18080").replaceAll("/+$", "");
    /** Base of the API paths that Api appends ("/member/info", "/refreshToken", ...). */
    public static final String API_BASE_URL = BASE_URL + "/api";
    /** Page that offers the app's download. */
    public static final String MOBILE_WEB_APP_DOWNLOAD_URL = BASE_URL + "/web/app/download";
    /** Host of the server on the local network: scanned URLs naming it are resolved through the server (QrCodeHandleManage). */
    public static final String QR_LAN_HOST = System.getProperty("twant.qr.host", URI.create(BASE_URL).getHost());

    /** Taifung payment: the payment server, the merchant number and the merchant's signing key. */
    public static final String TAIFUNG_PAY_SERVER_URL = System.getProperty("taifung.server", "http://127.0.0.1:18081");
    public static final String TAIFUNG_PAY_MER_CUST_NO = "";
    public static final String TAIFUNG_PAY_SECRET_KEY = "";
}
