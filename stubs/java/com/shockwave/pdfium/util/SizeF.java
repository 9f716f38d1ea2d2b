// Stand-in for pdfium-android (com.shockwave.pdfium), the PDF viewer's native renderer, which hands on to
// PDFBox: a size the viewer scales a page to.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
