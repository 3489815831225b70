/*
 * Bottom sheet for sharing one URL with a title and description. onCreate shows the title and
 * connects five buttons to onClick, which always closes the sheet first. WeChat gets the link as a
 * web page with the launcher icon as cover; Facebook gets a share dialog on the Activity found
 * from the context; copy puts the URL on the clipboard and confirms with a toast. Cancel only
 * closes.
 */
package com.daldatix.twant.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.util.ClipboardUtils;
import com.daldatix.twant.util.ToastUtil;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.util.WeixinUtil;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lxj.xpopup.core.BottomPopupView;

import cn.snailpad.easyjson.EasyJSONObject;

/**
 * 分享彈窗：把鏈接分享到微信好友、微信朋友圈、Facebook，或複製鏈接
 */
public class SharePopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Scene values handed to WeixinUtil.share to choose between a chat and the moments feed.
     */
    private static final int WEIXIN_SCENE_SESSION = 0;
    private static final int WEIXIN_SCENE_TIMELINE = 1;

    private final String shareUrl;
    private final String title;
    private final String content;
    private final String imageUrl;
    /** 分享的對象（如shareType 2 為商品，帶commonId、goodsName、goodsPrice等） */
    private final EasyJSONObject data;

    public SharePopup(Context context, String shareUrl, String title, String content, String imageUrl, EasyJSONObject data) {
        super(context);
        this.shareUrl = shareUrl;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.data = data;
    }

    /**
     * 商品的分享鏈接；goodsId為0時是商品（SPU）本身
     */
    public static String generateGoodsShareLink(int commonId, int goodsId) {
        String link = Config.BASE_URL + "/web/goods/" + commonId;
        // For example, commonId 12 with goodsId 0 gives BASE_URL + /web/goods/12, and goodsId 34
        // appends ?goodsId=34.
        return goodsId > 0 ? link + "?goodsId=" + goodsId : link;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_share_title)).setText(title);
        findViewById(R.id.btn_sns_wechat_friend).setOnClickListener(this);
        findViewById(R.id.btn_sns_wechat_moments).setOnClickListener(this);
        findViewById(R.id.btn_sns_facebook).setOnClickListener(this);
        findViewById(R.id.btn_sns_link).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        if (id == R.id.btn_sns_wechat_friend || id == R.id.btn_sns_wechat_moments) {
            WeixinUtil.WeixinShareInfo shareInfo = new WeixinUtil.WeixinShareInfo();
            shareInfo.htmlUrl = shareUrl;
            shareInfo.htmlTitle = title;
            shareInfo.htmlDescription = content;
            // The cover is always the launcher icon, decoded again on each tap.
            shareInfo.htmlCover = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // Both WeChat buttons share this branch; only the scene differs.
            WeixinUtil.share(getContext(), id == R.id.btn_sns_wechat_friend ? WEIXIN_SCENE_SESSION : WEIXIN_SCENE_TIMELINE,
                    WeixinUtil.MEDIA_TYPE_HTML, shareInfo);
        } else if (id == R.id.btn_sns_facebook) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
            // ShareDialog needs an Activity. If none is found from the popup's context, the tap
            // only closes the sheet.
            Activity activity = Util.findActivity(getContext());
            if (activity != null) {
                ShareDialog.show(activity, shareLinkContent);
            }
        } else if (id == R.id.btn_sns_link) {
            // Only the URL is copied, not the title or description.
            ClipboardUtils.copyText(getContext(), shareUrl);
            ToastUtil.success(getContext(), "複製成功，去分享吧~");
        }
    }
}
