package com.selbelix.taifung.entity;

/**
 * Answer of an SMS request for opening express pay; txStatus "00" means the code was sent.
 */
public class SMSOpenExpressEntity extends BaseEntity {
}
