/*
 * Both methods join "key=value" pairs with '&' and skip null values. sortParameters orders the
 * keys and leaves values raw; encodeParameters keeps the map's own order and URL-encodes both
 * sides.
 */
package com.selbelix.taifung.util.encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The two forms of a request's parameters: the text that is signed and the form body that is sent.
 * Parameters without a value are left out of both.
 */
public class ParamUtil {

    /**
     * "k1=v1&k2=v2..." with the keys in ascending order, the values as they are; the merchant signs
     * this text and the server rebuilds it to check the sign.
     */
    public static String sortParameters(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // A TreeMap copy sorts the keys by String.compareTo, so uppercase comes before lowercase:
        // {b=2, A=1, a=3} gives "A=1&a=3&b=2".
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            // The separator goes only between kept pairs, so a skipped null never leaves "&&" or a
            // leading '&'; an empty value is kept as "k=".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * The application/x-www-form-urlencoded body of a POST request.
     */
    public static String encodeParameters(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // Entries follow the map's iteration order, which for a HashMap is not fixed.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder turns a space into '+' and escapes reserved characters, so "a b&c"
            // becomes "a+b%26c".
            sb.append(URLEncoder.encode(e.getKey(), charset)).append('=').append(URLEncoder.encode(e.getValue(), charset));
        }
        return sb.toString();
    }
}
