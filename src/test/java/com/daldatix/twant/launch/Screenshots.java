/*
 * Renders a laid-out view into an ARGB_8888 bitmap of its current size and writes that as a PNG,
 * returning the same file.
 */
package com.daldatix.twant.launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** View.draw on a Bitmap, compressed to PNG. Needs @GraphicsMode(NATIVE) for real pixels. */
public final class Screenshots {
    private Screenshots() {}

    public static File save(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getAbsoluteFile comes first, so a bare name such as launch.png still has a parent
        // directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        }
        return file;
    }
}
