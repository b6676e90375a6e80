/*
 * Stand-in for UCrop of the uCrop library (com.yalantis.ucrop), which no registry serves. It
 * builds the intent for UCropActivity, the stand-in crop screen, and reads its result.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class UCrop {

    static final String EXTRA_SOURCE = "ucrop.source";
    static final String EXTRA_OUTPUT = "ucrop.output";
    static final String EXTRA_ERROR = "ucrop.error";
    static final String EXTRA_MAX_WIDTH = "ucrop.max_width";
    static final String EXTRA_MAX_HEIGHT = "ucrop.max_height";
    static final String EXTRA_MAX_BITMAP_SIZE = "ucrop.max_bitmap_size";
    static final String EXTRA_FORMAT = "ucrop.format";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_SOURCE, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    /** The result is scaled down, keeping its aspect ratio, to fit width x height. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_WIDTH, width);
        extras.putInt(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    /** The written image's uri from a successful result, else null. */
    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** The failure from an error result, else null. */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {

        private final Bundle extras = new Bundle();

        /** The stand-in crop screen shows no toolbar, so the title is not used. */
        public void setToolbarTitle(String title) {
        }

        /** The stand-in crop screen shows no controls, so the colour is not used. */
        public void setActiveControlsWidgetColor(int color) {
        }

        /** The source is decoded with neither side larger than this. */
        public void setMaxBitmapSize(int maxBitmapSize) {
            extras.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString(EXTRA_FORMAT, format.name());
        }
    }
}
