/*
 * Both forms only write the event id and params to SLog. The extension form lets an id string call
 * it directly.
 */
package com.belnoren.lib_common.utils

/**
 * Sends a custom analytics (Umeng) event. The analytics service is not rebuilt here: the event is logged.
 */
fun pushUmengEvent(eventId: String, params: Map<String, Any?>) {
    SLog.info("umeng event[%s] params[%s]", eventId, params)
}

/**
 * Both functions would compile to pushUmengEvent(String, Map); the rename avoids that JVM clash.
 */
@JvmName("pushUmengEventNamed")
fun String.pushUmengEvent(params: Map<String, Any?>) = pushUmengEvent(this, params)
