/*
 * Wraps Glide's RequestManager so every request it starts is a GlideRequest, and every default
 * option it stores is a GlideOptions. The as() override is the single place that builds request
 * builders. The base entry points asBitmap, asDrawable, asGif, asFile, downloadOnly and the load
 * overloads go through it, so the casts in this class hold. setRequestOptions wraps any plain
 * option set in a GlideOptions before storing it.
 */
package com.daldatix.twant.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> com.daldatix.twant.api.GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Creates the typed builder bound to this manager and its context; changing the builder
        // class here changes it for every load started from this manager.
        return new com.daldatix.twant.api.GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Kept synchronized like the base method, since the default options can be read and replaced
     * from different threads.
     */
    @NonNull
    @Override
    public synchronized com.daldatix.twant.api.GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (com.daldatix.twant.api.GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized com.daldatix.twant.api.GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (com.daldatix.twant.api.GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Adds a listener that applies to every request this manager starts, in addition to any
     * per-request listeners.
     */
    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        return (com.daldatix.twant.api.GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Bitmap> asBitmap() {
        return (com.daldatix.twant.api.GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<GifDrawable> asGif() {
        return (com.daldatix.twant.api.GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> asDrawable() {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Each load overload starts a Drawable request, so a plain load(...) call always decodes to a
     * Drawable unless asBitmap, asGif or asFile is used first.
     */
    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable String string) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable File file) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable @DrawableRes Integer id) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(id);
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    @Deprecated
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable URL url) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<Drawable> load(@Nullable Object o) {
        return (com.daldatix.twant.api.GlideRequest<Drawable>) super.load(o);
    }

    /**
     * Both download methods return File requests; download(Object) sets the model on a
     * downloadOnly() builder.
     */
    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<File> downloadOnly() {
        return (com.daldatix.twant.api.GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<File> download(@Nullable Object o) {
        return (com.daldatix.twant.api.GlideRequest<File>) super.download(o);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<File> asFile() {
        return (com.daldatix.twant.api.GlideRequest<File>) super.asFile();
    }

    /**
     * Stores default options as a GlideOptions whatever class is passed in. A GlideOptions is kept
     * as given, while a plain RequestOptions with centerCrop set becomes a new GlideOptions with
     * that same centerCrop applied.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
