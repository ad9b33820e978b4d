/*
 * Finishes the picture selector's crop step without changing the picture. onStartCrop copies the
 * source to the destination URI on a new background thread and reads only the copy's pixel size.
 * It then builds the result intent a cropper would return. That intent is posted to the main
 * thread and delivered through the fragment's onActivityResult with the caller's request code. Any
 * I/O or runtime failure becomes a crop-error result that carries the exception.
 */
package com.alrador.boji.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop step of the picture selector. No cropping library is bundled with the app, so the picture
 * is handed on uncropped: it is copied to the selector's crop output and reported to the selector
 * as the crop result (with its size), as a cropper would. A picture that can't be copied is
 * reported as a crop error.
 */
public class ImageCropEngine implements CropFileEngine {

    private final Activity mActivity;
    /**
     * Main-looper handler that delivers the result back on the main thread, where fragment
     * callbacks run.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * option is the callers' crop setting (true from the profile editor); with no cropper it has
     * nothing to change.
     */
    public ImageCropEngine(Activity activity, boolean option) {
        // option is not stored, so the engine behaves the same for true and false.
        mActivity = activity;
    }

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri,
                            ArrayList<String> dataSource, final int requestCode) {
        final ContentResolver resolver = mActivity.getContentResolver();
        // One new thread per crop request keeps the copy and the stream reads off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                int resultCode;
                try {
                    copy(resolver, srcUri, destinationUri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds only the image header is read. outWidth and
                    // outHeight are filled without allocating a bitmap, and decodeStream returns
                    // null here as expected. If the data can't be decoded, BitmapFactory leaves
                    // both sizes at -1.
                    options.inJustDecodeBounds = true;
                    // Reads the copied destination rather than the source, so the reported size is
                    // that of the file the selector will use.
                    InputStream in = resolver.openInputStream(destinationUri);
                    try {
                        BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                    result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, options.outWidth);
                    result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, options.outHeight);
                    // Guards the division when the height is unknown (-1) or zero. For example,
                    // 1080 by 1920 gives a ratio of 0.5625.
                    if (options.outHeight > 0) {
                        result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, options.outWidth / (float) options.outHeight);
                    }
                    resultCode = Activity.RESULT_OK;
                } catch (IOException | RuntimeException e) {
                    result.putExtra(Crop.EXTRA_ERROR, e);
                    resultCode = Crop.RESULT_CROP_ERROR;
                }
                // Copied into final locals so the posted Runnable can capture them.
                final Intent data = result;
                final int code = resultCode;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached while the copy ran, the result is dropped
                        // and the selector receives nothing.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Streams the source into the destination in 8 KB chunks. A destination with the file scheme
     * or no scheme is written as a plain file, with missing parent folders created first. Any
     * other scheme is opened through the resolver. Both streams are closed in finally, even when
     * the copy fails part way.
     */
    private static void copy(ContentResolver resolver, Uri from, Uri to) throws IOException {
        InputStream in = resolver.openInputStream(from);
        if (in == null) {
            throw new IOException("cannot read " + from);
        }
        OutputStream out = null;
        try {
            // A URI with no scheme is treated as a bare filesystem path.
            if (ContentResolver.SCHEME_FILE.equals(to.getScheme()) || to.getScheme() == null) {
                File file = new File(to.getPath());
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    // The result of mkdirs is not checked. If the folder still can't be used,
                    // FileOutputStream throws FileNotFoundException, which is an IOException and
                    // becomes a crop error.
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
            } else {
                out = resolver.openOutputStream(to);
            }
            // openOutputStream may return null. Turning that into an IOException routes it to the
            // crop-error result.
            if (out == null) {
                throw new IOException("cannot write " + to);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
