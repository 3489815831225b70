/*
 * Wraps Glide's RequestBuilder so that every chained option call returns this GlideRequest type
 * instead of the plain base type, keeping fluent chains typed end to end. Each override forwards
 * to the base method and casts the result. The cast holds because the base methods hand back this
 * builder or a copy made through clone, and Java's clone keeps the runtime class. GlideRequests
 * creates these builders through its as() override. getDownloadOnlyRequest derives a File-typed
 * copy of an existing builder.
 */
package com.daldatix.twant.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the model and settings of another builder while switching the result type;
     * getDownloadOnlyRequest uses it to turn any request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                 @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance and request manager; GlideRequests.as calls this for
     * every typed request it starts.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Produces a new File-typed builder from this one and applies the base class's download-only
     * options to it, leaving this builder's own type and options unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    protected com.daldatix.twant.api.GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * The annotation limits the factor to 0.0 to 1.0; for example, 0.5 loads at half of the target
     * size.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
            boolean flag) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * When true, a load that is not already cached fails instead of fetching from the source.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Picks which forms of the resource are written to and read from the disk cache for this
     * request.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The placeholder is shown while the load is running, and the int overload below takes a
     * drawable resource id instead of a Drawable.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * The fallback image is used when the model passed to load is null, which lets a missing model
     * be told apart from a failed load.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * The error image is shown when the load fails; the builder and Object overloads further down
     * start a whole new request instead.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Setting true keeps this load out of the in-memory cache, while the disk cache still follows
     * diskCacheStrategy.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Fixes the decoded size in pixels instead of using the target view's size; override(int)
     * below uses the same value for width and height, so override(200) means 200 by 200.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> override(int width, int height) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> override(int size) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * Mixes an extra key into the cache key, so the same model with a different signature is
     * loaded again rather than served from cache.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Sets one typed decoding or encoding option; the value type Y must match the option's type.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> com.daldatix.twant.api.GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
                                                                   @NonNull Y value) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * Names the resource class to decode into, which can differ from the transcode type this
     * builder hands back.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Chooses the video frame at the given time, measured in microseconds, when the model is a
     * video.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Sets how the source image is scaled down while decoding, before any transformation runs.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * The annotation requires a value of zero or more.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * The optional forms apply the crop only to resource classes that have a matching
     * transformation and skip the rest; centerCrop below makes unsupported classes fail instead.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> optionalCenterCrop() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> centerCrop() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> optionalFitCenter() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> fitCenter() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> optionalCenterInside() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> centerInside() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * circleCrop also crops to a circle, with the same optional and required split as the other
     * crops.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> optionalCircleCrop() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> circleCrop() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Replaces earlier transformations with the given one; the varargs overload below chains
     * several, applying them in the order given.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Passes straight to the deprecated base method; the annotations only keep the deprecation
     * warning quiet here.
     */
    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public com.daldatix.twant.api.GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.transforms(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Binds a transformation to one resource class; the optional form skips classes it cannot
     * handle, while transform below makes them fail.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> com.daldatix.twant.api.GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> com.daldatix.twant.api.GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    /**
     * Removes any transformation set earlier on this builder, including those applied through
     * options.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> dontTransform() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Turns off the transition animation when the resource is shown.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> dontAnimate() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Merges another set of options onto this builder; values set in o take effect over values
     * already here.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.apply(o);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * listener replaces any listeners already set with this single one, while addListener keeps
     * earlier listeners and adds another.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Starts the given builder only if the main load fails, while error(Object) below builds that
     * second request from a model.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.error(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> error(@Nullable Object o) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.error(o);
    }

    /**
     * Loads the given builders alongside the main request and shows their results until the full
     * image arrives.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final com.daldatix.twant.api.GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> builders) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * Loads the same model at this fraction of the size as a thumbnail, for example 0.25 for a
     * quarter-size preview.
     */
    @NonNull
    @Override
    @CheckResult
    public com.daldatix.twant.api.GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Sets the model to load; each overload below takes a different source type, and the Integer
     * overload takes a drawable resource id.
     */
    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable Object o) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(o);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable String string) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable File file) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable @DrawableRes Integer id) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(id);
    }

    /**
     * Passes straight to the deprecated URL overload of the base class.
     */
    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    @Deprecated
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * Returns a separate copy, so options can be changed on one builder without touching a shared
     * one; the cast holds because clone keeps the runtime class.
     */
    @NonNull
    @Override
    public com.daldatix.twant.api.GlideRequest<TranscodeType> clone() {
        return (com.daldatix.twant.api.GlideRequest<TranscodeType>) super.clone();
    }
}
