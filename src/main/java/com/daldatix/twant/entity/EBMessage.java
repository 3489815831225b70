/*
 * Wraps a message type and any payload in one event object and posts it on the default EventBus,
 * where subscribers receive it.
 */
package com.daldatix.twant.entity;

import com.daldatix.twant.constant.EBMessageType;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息总线消息体的一般类
 */
public class EBMessage {
    public EBMessageType messageType;
    public Object data;

    public EBMessage(EBMessageType messageType, Object data) {
        this.messageType = messageType;
        this.data = data;
    }

    public static void postMessage(EBMessageType messageType, Object data) {
        EventBus.getDefault().post(new EBMessage(messageType, data));
    }
}
