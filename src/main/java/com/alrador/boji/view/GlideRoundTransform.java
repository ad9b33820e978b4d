/*
 * Crops a bitmap to fill the requested size from its centre, then rounds its corners with a pixel
 * radius worked out once from dp when the object is built. equals, hashCode and updateDiskCacheKey
 * all depend only on radiusDp, so two instances with the same dp produce the same memory and disk
 * cache keys.
 */
package com.alrador.boji.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the picture to the target size and rounds its corners.
 * The radius is given in dp (90 on a small avatar gives a circle).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.alrador.boji.view.GlideRoundTransform";
    /**
     * Precomputed UTF-8 bytes of ID, fed into the disk-cache digest before the radius so the key
     * is tied to this class.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;
    private final int radiusPx;

    public GlideRoundTransform(Context context, int dp) {
        this.radiusDp = dp;
        // Uses the system display density, not the passed context; density 3.0 with dp 10 gives 30
        // px, and density 1.5 with dp 5 gives 7.5, rounded to 8.
        this.radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping comes first so the corners are rounded on the final output bounds; rounding
        // first would let the crop cut them away.
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes (ByteBuffer's default order), so dp 10 adds
        // 00 00 00 0A after the class bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
