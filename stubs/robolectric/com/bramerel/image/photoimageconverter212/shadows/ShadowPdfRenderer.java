/*
 * Stand-in for the host's PDF renderer, android.graphics.pdf.PdfRenderer, which has no
 * implementation under Robolectric. Registered for every Robolectric run of the app through
 * robolectric.properties. The page count and page sizes are read from the PDF file itself with
 * iText's reader; pages are drawn blank (see ShadowPdfRendererPage).
 */
package com.bramerel.image.photoimageconverter212.shadows;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;

    private ParcelFileDescriptor input;
    /** Width and height in points of each page, in page order. */
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // The channel shares the descriptor, which stays open for close(); it is read from the start.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        channel.position(0);
        while (bytes.hasRemaining() && channel.read(bytes) >= 0) {
            // reads until the buffer is full or the file ends
        }
        PdfReader reader;
        try {
            reader = new PdfReader(bytes.array());
        } catch (BadPasswordException e) {
            // The host renderer reports a password-protected document this way.
            throw new SecurityException(e.getMessage());
        }
        try {
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                Rectangle size = reader.getPageSizeWithRotation(page);
                pageSizes.add(new int[] {(int) size.getWidth(), (int) size.getHeight()});
            }
        } finally {
            reader.close();
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer),
                ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            input.close();
        } catch (IOException ignored) {
            // closing is best effort, as in the host renderer
        }
    }

    int[] pageSize(int index) {
        return pageSizes.get(index);
    }
}
