/*
 * Stand-in for a page of the host's PDF renderer, android.graphics.pdf.PdfRenderer.Page, which has
 * no implementation under Robolectric. Registered for every Robolectric run of the app through
 * robolectric.properties. It gives the page's size as ShadowPdfRenderer read it and draws nothing,
 * so a rendered page stays blank.
 */
package com.bramerel.image.photoimageconverter212.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    private int index;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        ShadowPdfRenderer shadowRenderer = Shadow.extract(renderer);
        int[] size = shadowRenderer.pageSize(index);
        this.index = index;
        this.width = size[0];
        this.height = size[1];
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    }

    @Implementation
    protected void close() {
    }
}
