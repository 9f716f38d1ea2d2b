// Stand-in for pdfium-android (com.shockwave.pdfium), the PDF viewer's native renderer, which hands on to
// PDFBox: an open document (PdfiumCore opens, reads and renders it). Meta and Bookmark carry nothing: the
// viewer only passes them on, and the app asks for neither.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    /** The file the viewer opened it from, closed with the document; null for a document from bytes. */
    final ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor parcelFileDescriptor) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    /** A link on a page: its rectangle in page points, and the page it goes to or the URI it opens. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
