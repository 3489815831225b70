/*
 * Builds a WeChat share request from a WeixinShareInfo and sends it through the IWXAPI held by
 * TwantApplication. mediaType decides which fields are read: the image path for MEDIA_TYPE_IMAGE,
 * or the url, title, description and cover for MEDIA_TYPE_HTML. scene decides whether a friend or
 * the timeline gets the share.
 */
package com.daldatix.twant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldatix.twant.TwantApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Sharing to WeChat (a friend, scene WXSceneSession, or the timeline, WXSceneTimeline) through the app's IWXAPI. */
public class WeixinUtil {
    /** mediaType: an image (absolutePath). */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /** mediaType: a web page (htmlUrl, with htmlTitle, htmlDescription and the htmlCover thumbnail). */
    public static final int MEDIA_TYPE_HTML = 3;
    /** WeChat takes thumbnails up to this size (pixels a side). */
    private static final int THUMB_SIZE = 150;

    /** What is shared. */
    public static class WeixinShareInfo {
        public String htmlTitle;
        public String htmlDescription;
        public Bitmap htmlCover;
        public String htmlUrl;
        public String absolutePath;
    }

    /** Shares to WeChat; false when WeChat is missing or took nothing. */
    public static boolean share(Context context, int scene, int mediaType, WeixinShareInfo info) {
        IWXAPI wxApi = TwantApplication.get().wxApi;
        // A null API or a missing WeChat app gives a toast and false before any message is built.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtil.error(context, "未安裝微信");
            return false;
        }
        WXMediaMessage message = new WXMediaMessage();
        if (mediaType == MEDIA_TYPE_IMAGE) {
            WXImageObject image = new WXImageObject();
            image.setImagePath(info.absolutePath);
            message.mediaObject = image;
            // The thumbnail is decoded from the same file; if decodeFile returns null the share
            // goes without one.
            Bitmap bitmap = BitmapFactory.decodeFile(info.absolutePath);
            if (bitmap != null) {
                message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
            }
        } else if (mediaType == MEDIA_TYPE_HTML) {
            message.mediaObject = new WXWebpageObject(info.htmlUrl);
            message.title = info.htmlTitle;
            message.description = info.htmlDescription;
            if (info.htmlCover != null) {
                message.setThumbImage(Bitmap.createScaledBitmap(info.htmlCover, THUMB_SIZE, THUMB_SIZE, true));
            }
        } else {
            // Any other mediaType, such as 2, returns false without sending.
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives a different transaction string to requests made at least
        // a millisecond apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // The result only tells whether the request was handed to WeChat, not whether the share
        // was finished.
        return wxApi.sendReq(req);
    }
}
