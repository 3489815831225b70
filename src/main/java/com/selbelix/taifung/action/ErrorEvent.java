/*
 * Error codes passed as the first onFailure argument. NetworkTask and ApiActionImpl use
 * NETWORK_CONNECT_FAIL, PARAM_NULL, PARAM_ILLEGAL and PAY_FAILED, and some failures pass
 * server-supplied codes instead.
 */
package com.selbelix.taifung.action;

public class ErrorEvent {

    /**系统异常*/
    public static final String SYSTEM_ERROR = "SYSTEM_ERROR";

    /**网络连接失败*/
    public static final String NETWORK_CONNECT_FAIL = "NETWORK_CONNECT_FAIL";

    /**参数为空*/
    public static final String PARAM_NULL = "PARAM_NULL";

    /**参数非法*/
    public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";

    /**日期解析失败*/
    public static final String DATE_PARSE_FAILED = "DATE_PARSE_FAILED";

    /**支付失败*/
    public static final String PAY_FAILED = "PAY_FAILED";

    /**其他*/
    public static final String OTHER = "OTHER";

}
