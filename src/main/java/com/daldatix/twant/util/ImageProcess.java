/*
 * Decodes an image file, optionally crops its centre to the target aspect ratio, scales it to the
 * target size and saves it. with returns a fresh Builder and does not use the context. from must
 * be called before toFile, while centerCrop and resize are optional. Without a positive width and
 * height, the image is saved at its decoded size, and centerCrop then has no effect.
 */
package com.daldatix.twant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/** Image editing in steps: ImageProcess.with(context).from(file).centerCrop().resize(160, 160).toFile(path). */
public class ImageProcess {
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File source;
        private boolean centerCrop;
        private int width;
        private int height;

        public Builder from(File file) {
            source = file;
            return this;
        }

        /** Cuts the middle of the image to the shape of the size given to resize. */
        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Writes the result as a JPEG (a PNG where the path ends in .png). */
        public void toFile(String path) throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            if (width > 0 && height > 0) {
                if (centerCrop) {
                    // The scale is the largest factor at which a width x height box still fits
                    // inside the image. Example: a 400x300 image cropped to 160x160 gives scale
                    // min(2.5, 1.875) = 1.875, a 300x300 crop starting at x 50, y 0.
                    float scale = Math.min(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
                    int cropWidth = Math.round(width * scale);
                    int cropHeight = Math.round(height * scale);
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            // Only a .png suffix picks PNG, in any letter case; every other path is written as
            // JPEG, always at quality 90.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if (!BitmapUtil.Bitmap2File(bitmap, new File(path), format, 90)) {
                throw new IOException("could not write " + path);
            }
        }
    }
}
