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
    /** The H5 main page's home, loaded while "h5_home_url" holds none. */
    public static final String H5_HOME_URL = BASE_URL + "/web/h5/home";
    /** Host of the server on the local network: scanned URLs naming it are resolved through the server (QrCodeHandleManage). */
    public static final String QR_LAN_HOST = System.getProperty("twant.qr.host", URI.create(BASE_URL).getHost());

    // Payment SDK (com.selbelix.taifung): the merchant number, the merchant's signing key (RSA private key,
    // Base64 PKCS#8) registered with the payment server, from the setting taifung.key so that no key is built
    // into the app, and the server's address, from the setting taifung.server.
    public static final String TAIFUNG_PAY_MER_CUST_NO = "TW0000000001";
    public static final String TAIFUNG_PAY_SECRET_KEY = System.getProperty("taifung.key");
    public static final String TAIFUNG_PAY_SERVER_URL = System.getProperty("taifung.server", "http://127.0.0.1:18090").replaceAll("/+$", "") + "/";
}
