/*
 * Exposes one JS-callable method that loads an image file, optionally shrinks it to a requested
 * size, re-encodes it and hands back the bytes as a Base64 string. processImage turns the JS
 * options map into a ProcessImageOptions value and then starts a ProcessImageTask. The task does
 * all file and bitmap work off the calling thread. It reports through exactly one of the resolve
 * or reject callbacks.
 */
package com.dorrobex.A6989041790790.libraries;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.Base64;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;

public class ImageProcessModule extends ReactContextBaseJavaModule {

    public ImageProcessModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTImageProcess";
    }

    /**
     * Options read from JS: width and height only take effect when both are present. Quality is a
     * 0–1 fraction. Format "jpg" selects JPEG, matched case-insensitively.
     */
    @ReactMethod
    public void processImage(
        String uri,
        ReadableMap optionsData,
        Callback resolve,
        Callback reject
    ) {
        ProcessImageOptions options = new ProcessImageOptions();

        if (optionsData.hasKey("width") && optionsData.hasKey("height")) {
            options.resize = true;
            options.width = optionsData.getInt("width");
            options.height = optionsData.getInt("height");
        }

        if (optionsData.hasKey("quality")) {
            // Scales the fraction to the 0–100 range that Bitmap.compress expects, so 0.8 becomes
            // 80.
            options.quality = (int)Math.round(optionsData.getDouble("quality") * 100.0);
        }

        if (optionsData.hasKey("format")) {
            // Only the exact text "jpg" gives JPEG; any other value, "jpeg" included, falls back
            // to PNG.
            options.format = optionsData.getString("format").equalsIgnoreCase("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        }

        new ProcessImageTask(uri, options, resolve, reject).execute();
    }

    /**
     * Defaults when JS omits a key: no resize, quality 100, PNG output.
     */
    class ProcessImageOptions {
        boolean resize;
        int width;
        int height;
        int quality = 100;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    }

    class ProcessImageTask extends AsyncTask<Void, Void, Void> {

        String uri;
        ProcessImageOptions options;
        Callback resolve;
        Callback reject;

        ProcessImageTask(String uri, ProcessImageOptions options, Callback resolve, Callback reject) {
            this.uri = uri;
            this.options = options;
            this.resolve = resolve;
            this.reject = reject;
        }

        @Override
        protected Void doInBackground(Void... params) {
            File path;
            try {
                // Only a file URI can become a File. A malformed or non-file URI ends here with a
                // single reject and no further work.
                path = new File(URI.create(uri));
            } catch (IllegalArgumentException ex) {
                reject.invoke(ex.getMessage());
                return null;
            }

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills in outWidth and outHeight but
            // allocates no pixels.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path.toString(), bitmapOptions);

            bitmapOptions.inJustDecodeBounds = false;

            int realWidth = bitmapOptions.outWidth;
            int realHeight = bitmapOptions.outHeight;

            int bitmapWidth = realWidth;
            int bitmapHeight = realHeight;
            int thumbnailWidth = realWidth;
            int thumbnailHeight = realHeight;
            // Without a resize the targets equal the real size, so the sample size below works out
            // to 1 and the thumbnail keeps the full dimensions.
            if (options.resize) {
                bitmapWidth = options.width;
                bitmapHeight = options.height;
                thumbnailWidth = options.width;
                thumbnailHeight = options.height;
            }

            // Divides along the smaller target side. With 4000x3000 scaled to 400x300, the height
            // is used and 3000/300 gives 10. A target larger than the source gives 0, which the
            // next line raises to 1.
            int sampleSize = (bitmapWidth < bitmapHeight) ? realWidth / bitmapWidth : realHeight / bitmapHeight;
            sampleSize = (sampleSize <= 0) ? 1 : sampleSize;

            bitmapOptions.inSampleSize = sampleSize;

            Bitmap originalBitmap = BitmapFactory.decodeFile(path.toString(), bitmapOptions);
            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the decoded bitmap, so
            // originalBitmap must not be used after this call.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(originalBitmap, thumbnailWidth, thumbnailHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                if (thumbnail.compress(options.format, options.quality, bos)) {
                    bos.flush();
                    bos.close();

                    // Base64.DEFAULT inserts line breaks into long output, so the JS side receives
                    // a multi-line string.
                    String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                    resolve.invoke(value);
                }
                else {
                    reject.invoke("error");
                }
            } catch (Exception ex) {
                reject.invoke(ex.getMessage());
            }

            return null;
        }
    }
}
