/*
 * Stand-in for the uCrop library (com.yalantis.ucrop), whose AndroidX builds no registry serves. It
 * has no crop screen: start() crops the source image at once to the centred area of the requested
 * aspect ratio, scales it down to the maximum size, writes it to the destination in the chosen
 * format and quality, and hands the result to the fragment as the crop screen would
 * (onActivityResult with REQUEST_CROP).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UCrop {
    public static final int REQUEST_CROP = 609;

    private final Uri source;
    private final Uri destination;
    private int maxWidth;
    private int maxHeight;
    private float ratioX;
    private float ratioY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment) {
        int result = Activity.RESULT_CANCELED;
        try {
            crop(context);
            result = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            // the fragment gets RESULT_CANCELED, as when the crop screen is left
        }
        fragment.onActivityResult(REQUEST_CROP, result, new Intent().setData(destination));
    }

    private void crop(Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : options.ratio;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratio > 0) {
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = (float) maxWidth / width;
        }
        if (maxHeight > 0 && height * scale > maxHeight) {
            scale = (float) maxHeight / height;
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(options.format, options.quality, out);
        }
    }

    public static final class Options {
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int quality = 90;
        private float ratio;

        public void setCircleDimmedLayer(boolean circle) {
            // only the look of the crop screen, which the stand-in has not
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setAspectRatioOptions(int selected, AspectRatio... ratios) {
            AspectRatio chosen = ratios[selected];
            ratio = chosen.getAspectRatioX() / chosen.getAspectRatioY();
        }
    }
}
