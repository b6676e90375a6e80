/*
 * Stand-in for UCropActivity, the crop screen of the uCrop library (com.yalantis.ucrop), which no
 * registry serves. It crops the whole image without showing anything: it decodes the source, scales
 * it down to the max result size when one is set, writes the destination in the chosen format and
 * finishes with the output uri, or with the error when that fails.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int RESULT_ERROR = RESULT_FIRST_USER;
    private static final int QUALITY = 90;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_SOURCE);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        String format = intent.getStringExtra(UCrop.EXTRA_FORMAT);
        try {
            Bitmap bitmap = decode(source, intent.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0));
            bitmap = scaleDown(bitmap, intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0));
            write(bitmap, output, format == null
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** Decodes at the smallest power-of-two reduction that keeps both sides within maxSize. */
    private Bitmap decode(Uri source, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int sampleSize = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        return bitmap;
    }

    /** Shrinks the bitmap to fit maxWidth x maxHeight, keeping its aspect ratio; 0 means no limit. */
    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void write(Bitmap bitmap, Uri output, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output, "wt")) {
            if (out == null || !bitmap.compress(format, QUALITY, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }
}
