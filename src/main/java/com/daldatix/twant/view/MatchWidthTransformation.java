/*
 * Glide transformation that scales a bitmap to the requested width and works out the height from
 * the original ratio; equals, hashCode and the disk cache key all come from ID, so Glide treats
 * every instance as the same transformation.
 */
package com.daldatix.twant.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide變換：把圖片縮放到目標寬度，高度按原比例
 */
public class MatchWidthTransformation extends BitmapTransformation {
    private static final String ID = "com.daldatix.twant.view.MatchWidthTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A target width of 0 or below, or a width that already matches, returns the input
        // untouched.
        if (outWidth <= 0 || toTransform.getWidth() == outWidth) {
            return toTransform;
        }
        // A 400×300 image scaled to width 800 gets height 600; Math.max keeps a very flat image at
        // least 1px high.
        int height = Math.max(1, Math.round((float) toTransform.getHeight() * outWidth / toTransform.getWidth()));
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MatchWidthTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
