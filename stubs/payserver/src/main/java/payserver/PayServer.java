/*
 * An HTTP server on the loopback address that the tests call over real sockets. handle sends paths
 * under /adv/ to the ad images and pages. It parses every other body as a form and chooses the
 * answer by the last path segment. Most operations go through signed, which first decrypts the
 * jsonStr fields, finds the order by uuid and checks the merchant's signature. A Refusal becomes
 * an error JSON with resultType "E". A name that is not known gets a 404. Orders, cards, SMS codes
 * and the last image code live in concurrent maps and volatile fields, because requests run on the
 * server's threads while tests read and set them.
 */
package payserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in for the payment server of the payment SDK (com.selbelix.taifung); the real server can't be
 * had. It speaks the SDK's protocol: form POSTs to "<name>.mob", JSON answers with resultType/txStatus
 * ("N"/"00" = done). It checks each request's sign (SHA256withRSA by the merchant's key over the
 * sorted "k=v&..." of the plain and the decrypted fields), decrypts the jsonStr* fields with the key
 * whose modulus mobGetCert issues, and holds the orders it is told of (POST /order, or addOrder), the
 * cards it has seen (with the phone their online or micro pay confirmed), the SMS and image codes it has
 * issued, and serves its ads (GET adv/<n>.png and adv/<n>.html).
 * It takes no payment: mobTfbPay answers "not paid" (txStatus "01") unless a test's own call to
 * setPaid marked the order paid.
 * Start: PayServer.main (address from the setting taifung.server, default http://127.0.0.1:18090).
 */
public class PayServer {

    /** The development merchant; the app's Config holds its number and private key. */
    public static final String MERCHANT_NO = "TW0000000001";
    public static final String MERCHANT_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApU4hy1NmFc4HTfwhCuvd50EQvpFqDQBTxe7uOUfqj+fcbkOXYVEpFABT7COBLQ9YDdnOM80oCLXVSjdPoENWzJA0yPDl9wFJNVDQX7P5hQkE6oCgnaBa9MU9GXp+23rKnTrc5fKjFdg+JhFynTexzJBei1EOLGpjs/32oBpV4W+0iMDi1FgqemngCERGPMv0VWNTO/clezZKwsBV0ZPPW+/11ialhpqdOryqc6VVjmxndCxUhS+819EkN5BbbRFuBn4smcTC3V5KlhyhZaROGMVq0aMyrnewfjfkf7qHETO1jIrrofgU19KvOILrxMIvoukQxVqzTk4GU2EdzR151wIDAQAB";
    static final String[] LANGUAGES = {"zh-TW", "zh-CN", "en-US"};
    static final String[][] PACT_TYPES = {{"00", "Online banking payment terms"}, {"01", "Express payment terms"}, {"02", "Micro payment terms"}};
    /** The ads: location, title, text. */
    static final String[][] ADS = {{"BOTTOM", "Twant Pay week", "Pay with Twant Pay and save on every order this week."}};

    /** An order as the merchant told it, and what the SDK did with it. */
    public static class Order {
        public String uuid, merCustNo, orderNo, amt, ccy, merName, date;
        public String singleQuta = "500.00", overAmtSendSms = "1000.00";
        public volatile boolean paid;
        public volatile int payAttempts;
        public volatile String lastPayType, cardNo;
        /** After a wrong SMS code the order asks for an image code: the one last drawn (mobImgValCode). */
        public volatile boolean imgCodeNeeded;
        public volatile String imgCode;
    }

    static class Card {
        String cardNo, account, phone;
        boolean express;
    }

    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final KeyPair certKey;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, PublicKey> merchants = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Binds 127.0.0.1 at the port (0: a free one); call start(). */
    public PayServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        certKey = generator.generateKeyPair();
        addMerchant(MERCHANT_NO, MERCHANT_PUBLIC_KEY);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        URL url = new URL(System.getProperty("taifung.server", "http://127.0.0.1:18090"));
        PayServer server = new PayServer(url.getPort());
        server.start();
        System.out.println("[payserver] listening at " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the SDK takes as serverUrl, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void addMerchant(String merCustNo, String publicKeyBase64) throws Exception {
        merchants.put(merCustNo, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64))));
    }

    public Order addOrder(String merCustNo, String uuid, String orderNo, String amt, String ccy, String merName) {
        Order order = new Order();
        order.merCustNo = merCustNo;
        order.uuid = uuid;
        order.orderNo = orderNo;
        order.amt = amt;
        order.ccy = ccy;
        order.merName = merName;
        order.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        orders.put(uuid, order);
        return order;
    }

    public Order order(String uuid) {
        return orders.get(uuid);
    }

    /** For tests only: from now on mobTfbPay answers this order as paid. */
    public void setPaid(String uuid) {
        orders.get(uuid).paid = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/adv/")) {
            body = ad(name);
            type = name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        } else {
            Map<String, Object> answer;
            try {
                answer = answer(name, parseForm(read(exchange.getRequestBody())));
            } catch (Refusal r) {
                answer = new LinkedHashMap<>();
                answer.put("resultType", "E");
                answer.put("txStatus", "99");
                answer.put("errorCode", r.code);
                answer.put("errorMsg", r.getMessage());
            }
            body = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String name, Map<String, String> p) throws Refusal {
        switch (name) {
            case "order": // the merchant tells of an order, signed like every request
                verify(p.get("merCustNo"), p, p.get("sign"));
                addOrder(p.get("merCustNo"), p.get("uuid"), p.get("orderNo"), p.get("amt"), p.get("ccy"), p.get("merName"));
                return ok();
            case "mobGetAdv.mob": {
                List<Map<String, String>> ads = new ArrayList<>();
                for (int i = 0; i < ADS.length; i++) {
                    Map<String, String> ad = new LinkedHashMap<>();
                    ad.put("adv_location", ADS[i][0]);
                    ad.put("adv_title", ADS[i][1]);
                    ad.put("adv_contain", ADS[i][2]);
                    ad.put("adv_img_url", url() + "adv/" + i + ".png");
                    ad.put("adv_url", url() + "adv/" + i + ".html");
                    ad.put("adv_lang", p.get("language"));
                    ad.put("adv_version", "1");
                    ads.add(ad);
                }
                return ok("advList", ads);
            }
            case "mobGetPact.mob": {
                knownOrder(p.get("uuid"));
                for (Map<String, String> pact : pacts(null)) {
                    if (pact.get("pactNo").equals(p.get("pactNo"))) {
                        return ok("pactNo", pact.get("pactNo"), "pactContent", "<h3>" + pact.get("pactName") + "</h3><p>The terms of "
                                + pact.get("pactName").toLowerCase() + " as agreed with the payment server.</p>");
                    }
                }
                throw new Refusal("PACT_NOT_FOUND", "No such terms");
            }
            case "mobGetCert.mob":
            case "mobGetOrder.mob":
            case "mobUnionPay.mob":
            case "mobImgValCode.mob":
            case "mobAcquireSMSCode.mob":
            case "mobTfbPay.mob":
            case "mobInitOpenExpressPay.mob":
            case "mobOpenExpressPaySendSms.mob":
            case "mobOpenExpressPay.mob":
            case "mobGetCards.mob":
            case "mobGetCardStatus.mob":
            case "mobQPayGetOrder.mob":
                return signed(name, p);
            default:
                return null;
        }
    }

    /** The requests that carry a sign; their fields are the plain ones and those of jsonStr*. */
    private Map<String, Object> signed(String name, Map<String, String> p) throws Refusal {
        Map<String, String> f = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().startsWith("jsonStr")) {
                f.putAll(decrypt(e.getValue()));
            } else if (!e.getKey().equals("sign")) {
                f.put(e.getKey(), e.getValue());
            }
        }
        Order order = knownOrder(f.get("uuid"));
        verify(order.merCustNo, f, p.get("sign"));
        String uuid = order.uuid;
        switch (name) {
            case "mobGetCert.mob":
                return ok("orderSession", UUID.randomUUID().toString(), "certVersion", "1",
                        "modulus", ((RSAPublicKey) certKey.getPublic()).getModulus().toString(16), "publicExponent", "10001");
            case "mobGetOrder.mob":
                return ok("merName", order.merName, "orderNo", order.orderNo, "date", order.date, "amt", order.amt,
                        "ccy", order.ccy, "merNo", order.merCustNo, "uuid", uuid, "singleQuta", order.singleQuta,
                        "overAmtSendSms", order.overAmtSendSms, "tfbPayFlag", "true", "onlinePayFlag", "true", "expressPayFlag", "true",
                        "unionMobPayFlag", "true", "unionPayFlag", "false", "micropaymentFlag", "true", "imgCodeFlag", "false",
                        "pactList", pacts(null));
            case "mobUnionPay.mob":
                return ok("tn", digits(21));
            case "mobImgValCode.mob": {
                order.imgCode = digits(4);
                BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 120, 48);
                g.setColor(new Color(0x1A237E));
                g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
                g.drawString(order.imgCode, 24, 34);
                g.dispose();
                return ok("bytes", Base64.getEncoder().encodeToString(png(image)));
            }
            case "mobAcquireSMSCode.mob": {
                Card card = card(order, f);
                if (!imgCodeTyped(order, f)) {
                    return notDone("1", "The image code is wrong", true);
                }
                // express pay sends to the card's own phone; online and micro pay to the one typed
                String phone = "01".equals(f.get("payType")) ? card.phone : f.get("mobNo");
                if (phone == null || phone.length() < 6) {
                    throw new Refusal("NO_PHONE", "No phone for this card");
                }
                String code = digits(6);
                smsCodes.put(uuid, code);
                String area = phone.startsWith("0086") ? "86" : phone.substring(2, 5);
                return ok("msgCode", code, "phoneArea", area, "viewPhoneNo", "****" + phone.substring(Math.max(2 + area.length(), phone.length() - 4)),
                        "imgCodeFlag", "false", "cardNoView", mask(card.cardNo));
            }
            case "mobTfbPay.mob": {
                Card card = card(order, f);
                order.payAttempts++;
                order.lastPayType = f.get("payType");
                if (!imgCodeTyped(order, f)) {
                    return notDone("1", "The image code is wrong", true);
                }
                String code = f.get("verificationCode");
                if (code != null && !code.equals(smsCodes.get(uuid))) {
                    order.imgCodeNeeded = true;
                    return notDone("1", "The SMS code is wrong", true);
                }
                if (code != null && !"01".equals(order.lastPayType)) {
                    card.phone = f.get("mobNo"); // the phone the SMS code reached is the card's from now on
                }
                if (!order.paid) {
                    return notDone("0", "The payment was not completed", false);
                }
                return ok("isOpenExpress", String.valueOf(!"01".equals(f.get("payType")) && !cards.get(order.cardNo).express),
                        "returnToMerchantSec", "5");
            }
            case "mobInitOpenExpressPay.mob": {
                if (order.cardNo == null) {
                    throw new Refusal("NO_CARD", "No card was used for this order");
                }
                return ok("cardNo", mask(order.cardNo), "pactList", pacts("01"));
            }
            case "mobOpenExpressPaySendSms.mob": {
                String code = digits(6);
                smsCodes.put(uuid, code);
                return ok("msgCode", code);
            }
            case "mobOpenExpressPay.mob":
                if (order.cardNo == null || !String.valueOf(f.get("verificationCode")).equals(smsCodes.get(uuid))
                        || f.get("password") == null || f.get("password").isEmpty()) {
                    return notDone("0", "Express pay was not opened", false);
                }
                cards.get(order.cardNo).express = true;
                return ok();
            case "mobGetCards.mob": {
                List<Map<String, String>> list = new ArrayList<>();
                String account = f.get("channelNo");
                for (Card card : cards.values()) {
                    if (account != null ? account.equals(card.account) : card.express) {
                        Map<String, String> c = new LinkedHashMap<>();
                        c.put("cardNo", card.cardNo);
                        c.put("cardNoView", mask(card.cardNo));
                        c.put("cardStatus", card.express ? "1" : "0");
                        list.add(c);
                    }
                }
                if (list.isEmpty()) {
                    throw new Refusal("NO_CARD", "No card found");
                }
                return ok("cardNo", list.get(0).get("cardNo"), "cardNoView", list.get(0).get("cardNoView"), "cardNoList", list);
            }
            case "mobGetCardStatus.mob": {
                f.put("acNo", f.get("cardNo"));
                Card card = card(order, f);
                return ok("cardStatus", card.express ? "1" : "0", "imgCodeFlag", "false");
            }
            default: // mobQPayGetOrder: no merchant token is ever issued here
                throw new Refusal("TOKEN_INVALID", "Unknown merchant token");
        }
    }

    /** The card of a request (acNo), remembered with its banking account (channelNo). */
    private Card card(Order order, Map<String, String> f) throws Refusal {
        String cardNo = f.get("acNo");
        if (cardNo == null || cardNo.isEmpty()) {
            throw new Refusal("NO_CARD", "No card number");
        }
        Card card = cards.computeIfAbsent(cardNo, k -> {
            Card c = new Card();
            c.cardNo = k;
            return c;
        });
        if (f.get("channelNo") != null) {
            card.account = f.get("channelNo");
        }
        order.cardNo = cardNo;
        return card;
    }

    /** Once an order asks for an image code, its requests must carry the one last drawn. */
    private static boolean imgCodeTyped(Order order, Map<String, String> f) {
        return !order.imgCodeNeeded || order.imgCode != null && order.imgCode.equals(f.get("imgCode"));
    }

    /** An ad's image (one solid colour) or its page; null for no such ad. */
    private static byte[] ad(String name) {
        int dot = name.indexOf('.');
        int i = dot > 0 && name.substring(0, dot).matches("\\d+") ? Integer.parseInt(name.substring(0, dot)) : -1;
        if (i < 0 || i >= ADS.length) {
            return null;
        }
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(300, 140, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x00897B));
            g.fillRect(0, 0, 300, 140);
            g.dispose();
            return png(image);
        }
        return name.endsWith(".html") ? ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + ADS[i][1]
                + "</title></head><body><h1>" + ADS[i][1] + "</h1><p>" + ADS[i][2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8) : null;
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Order knownOrder(String uuid) throws Refusal {
        Order order = uuid == null ? null : orders.get(uuid);
        if (order == null) {
            throw new Refusal("ORDER_NOT_FOUND", "No such order");
        }
        return order;
    }

    private void verify(String merCustNo, Map<String, String> fields, String sign) throws Refusal {
        PublicKey key = merCustNo == null ? null : merchants.get(merCustNo);
        boolean valid = false;
        if (key != null && sign != null) {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
                if (!e.getKey().equals("sign") && e.getValue() != null) {
                    text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initVerify(key);
                signature.update(text.toString().getBytes(StandardCharsets.UTF_8));
                valid = signature.verify(Base64.getDecoder().decode(sign));
            } catch (Exception e) {
                valid = false;
            }
        }
        if (!valid) {
            throw new Refusal("SIGN_ERROR", "The request's signature is not valid");
        }
    }

    /** A jsonStr field: Base64 of RSA/PKCS#1 blocks, together one JSON object of strings. */
    private Map<String, String> decrypt(String value) throws Refusal {
        try {
            byte[] data = Base64.getDecoder().decode(value);
            int block = (((RSAPublicKey) certKey.getPublic()).getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, certKey.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                plain.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return gson.fromJson(plain.toString("UTF-8"), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            throw new Refusal("DECRYPT_ERROR", "The encrypted fields can't be read");
        }
    }

    private List<Map<String, String>> pacts(String payType) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] type : PACT_TYPES) {
            for (String language : LANGUAGES) {
                if (payType == null || payType.equals(type[0])) {
                    Map<String, String> pact = new LinkedHashMap<>();
                    pact.put("pactNo", "P" + type[0] + "-" + language);
                    pact.put("pactName", type[1]);
                    pact.put("payType", type[0]);
                    pact.put("pactLanguage", language);
                    list.add(pact);
                }
            }
        }
        return list;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultType", "N");
        answer.put("txStatus", "00");
        answer.put("transDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        answer.put("transTime", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        for (int i = 0; i < pairs.length; i += 2) {
            answer.put((String) pairs[i], pairs[i + 1]);
        }
        return answer;
    }

    /** Answered but not done: continueFlag "1" lets the user try again on the same screen. */
    private static Map<String, Object> notDone(String continueFlag, String msg, boolean imgCodeFlag) {
        Map<String, Object> answer = ok("continueFlag", continueFlag, "imgCodeFlag", String.valueOf(imgCodeFlag), "errorCode", "NOT_DONE", "errorMsg", msg);
        answer.put("txStatus", "01");
        return answer;
    }

    private String digits(int n) {
        return new BigInteger(n * 4, random).toString().concat("0000000000000000000000").substring(0, n);
    }

    private static String mask(String cardNo) {
        return cardNo.length() <= 4 ? cardNo : "**** " + cardNo.substring(cardNo.length() - 4);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
