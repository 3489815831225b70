/*
 * Shows one image from a URL in a centered popup as wide as the window, loading the constructor's
 * URL with Glide once the popup layout is created.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.util.StringUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 图片浏览组件
 */
public class ImagePopup extends CenterPopupView implements View.OnClickListener {
    Context context;
    String url;

    /**
     * 构造函数
     */
    public ImagePopup(Context context, String url) {
        super(context);
        this.url = url;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.image_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView imgView = findViewById(R.id.image_view);

        // The URL passed to the constructor is normalized before Glide loads it into the layout's
        // image view, and the load is tied to that view's lifecycle.
        Glide.with(imgView).load(StringUtil.normalizeImageUrl(url)).into(imgView);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxWidth() {
        // A factor of 1f gives the full window width, so the popup is not narrowed by the base
        // class's default maximum width.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 1f);
    }

    @Override
    public void onClick(View v) {
    }
}
