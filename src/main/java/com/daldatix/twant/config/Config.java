/*
 * Holds the app's constant settings, all computed once when the class is first loaded, so the
 * system properties twant.server, twant.qr.host and taifung.server must be set before any field is
 * read. BASE_URL has every trailing slash stripped, so a property ending in "//" gives the same
 * base as one ending in none, and each derived path adds exactly one slash. When its property is
 * absent, QR_LAN_HOST is the host part of BASE_URL. A base that does not parse as a URI makes
 * class loading fail, and a base without a host leaves QR_LAN_HOST null.
 */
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

    // Payment SDK (com.selbelix.taifung): the merchant number and the merchant's signing key
    // (RSA private key, Base64 PKCS#8) registered with the payment server, and the server's address,
    // from the setting taifung.server. The key is a development key whose public half the server
    // stand-in (stubs/payserver) holds.
    public static final String TAIFUNG_PAY_MER_CUST_NO = "TW0000000001";
    /**
     * Unlike the server address below, no system property overrides the key or the merchant
     * number, so pointing taifung.server at another server keeps signing with this same key.
     */
    public static final String TAIFUNG_PAY_SECRET_KEY =
            "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQClTiHLU2YVzgdN/CEK693nQRC+kWoNAOGX0u13E+pF17lkK6bvNBtLIXHyM2YuQ7uR1o2cdKrDhhNXU1+oT5fYkHZH1VR8PXj7UONxb/aWHDIgtBOqoJg0qX4Muo6euhukQblq3bOV6T1uVHIuD1JIgV7SLI2qftWb/ygjKjFqu1TOdPJJTGb6jxQBEFP2q/PYX3A41nM1YpqMmQCDz91d2/PGPlNLyz93eUbqySBAnDi1EELRL9dO1BL2gDnlOP1QathGsKSrLghDQBHryP0EdRfLqiQjy2I+L+D/xrqAE0GAhuex+ETG5f88qvlXks+x6GQLPeTAFxAOBA4AGFrGIxXWGIHPabHILCYGj3lAH+EONd5lPFG/2GvPytpmQ5HveRkcWjNXKP1LkPIx7MwVF6eO/bjiAuZwk1Sj+rFiwHMJCp8vVAG5p1RqVS/fqbt0V8SqeyDshZZY02HBas6WSCbHa6Thkxoh5EKkZWEyK9j/MZB0ZGw6YIs9z0nvk6UJQX5AY/VKLNN4mnfzOWJyfm6FeYlr15B+2qqcxyPRGL3QPNmbH0xH4dzjT7/541J+uJYRTfIutS7cn+UDqxYcrDmf8h6l9aTQh2Jc0Ia9Em/hFQmk+SnLXZu2iSEKwGkwg1RKHT8n9g1tYFZz1VG083q3hQyCP6aQIANqemTu9KBW8ecEmzbiINUCiAXjOB1TqSronT3C+BFPiHihg2z+xYDhei1IvLXDCAcevAvaLrcxGH84nXR25zeH+sNkI9miAV5XvkN2kQI5he4gb/tuERUsmTeKnW0f1sh/r5uJdv92k60nXr3lpAs15LncCnahBz4t5280Qoc0MiE+8afGlDlhj/caRUfLO7sqTNGYhNO5BmBbZu12d77fUnwaWMbA6r8iUZTTqV6L4QDJxt3/smQQtYmjhb2gba6r4L7RT1jw6fUy5+dIx6TeYOH8COK1Y0nfCPrCUhkzmlpI3OmvNHaaJOmM+THoLpV5QdFhQ5rvWZYweCA33BvVRkAlhBCw9h7LYas5FVBSmDUoHFPvqgRPjJWrWki95q1UgfsJCtaKIk/xHdMjcoiSIFAnh5FqvRlDD+OUjHvezdf2GpU+4th7yUsodREI1ob6RA8SmAhMKMmIsgq//5tk7NrSIwy6eBFRJfNYu1/AvNXa5TJ5HsMPbTqJI3seWkXe3Fqba9zjpv+2zhbcenMtihqtExFe7+TPCeUDGuLw4sUhIdknMoNHhDX6mtDiUqtg+SI4a01xCsj3i+EgNfmYglJ78LlJitxo6RwbDxyo8B+RvvhGmExAntSijTui31OF+6UnkxJ80rKDuVTrV9Edez2Qu9CZQE7k2NLN0LOwXwArP1iKRnQboAVGQgZljv50LtvYRPU4jQodUMnDuFPSJgguP0bwvoGvPHSS0iUfr1AU0BK7Ld5aTtfcaetghD1+dCtOXVe+G+D3iwokpauTtfQvmyMEL3UaXQjOxqZiukNmlR/GN0+RJc497eII/WfOux+jcnAW0+VgcKoMHN7AA0bKC3QwCm0Fj8NsbYgD6tndVVY3EDsWQf2J5uiLac==";
    /**
     * Trailing slashes are stripped and then exactly one is added, so the value always ends in a
     * single slash: a setting ending in "/" or "///" yields the same URL as one with none.
     */
    public static final String TAIFUNG_PAY_SERVER_URL = System.getProperty("taifung.server", "http://127.0.0.1:18090").replaceAll("/+$", "") + "/";
}
