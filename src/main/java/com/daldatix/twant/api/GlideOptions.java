/*
 * Request options for Glide whose apply keeps the GlideOptions type, so calls chained after it
 * stay on this class.
 */
package com.daldatix.twant.api;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options of Glide's generated API (as GlideRequest and GlideRequests, the options
 * GlideRequests keeps are of this class).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The cast holds because apply returns the object it was called on.
        return (GlideOptions) super.apply(options);
    }
}
