package com.selbelix.taifung.entity;

/**
 * Answer of mobOpenExpressPay; txStatus "00" means express pay is now open for the card.
 */
public class OpenExpressEntity extends BaseEntity {
}
