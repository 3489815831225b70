/*
 * Stand-in for MVVMSmart's image binding adapter (com.wzq.mvvmsmart, served by no registry): a data-bound image
 * view loads the image at a URL with Glide, showing the placeholder resource (0 for none) while it loads and the
 * error resource (0 for none) when it fails.
 */
package com.wzq.mvvmsmart.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ViewAdapter {
    private ViewAdapter() {}

    public static void setImageUri(ImageView imageView, String url, int placeholderRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(errorRes)).into(imageView);
    }
}
