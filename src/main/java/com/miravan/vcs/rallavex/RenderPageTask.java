/*
 * Renders the view's current page into the shared bitmapCache on a background thread, then shows
 * the bitmap and hides the loading indicator on the UI thread.
 */
package com.miravan.vcs.rallavex;

import android.os.AsyncTask;
import android.util.Log;

class RenderPageTask extends AsyncTask<Void, Void, Void> {

    final PDFRenderView renderView;

    RenderPageTask(PDFRenderView view) {
        super();
        this.renderView = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // pdfLibLock keeps uninitPDF from closing the document during rendering.
        synchronized (renderView.pdfLibLock) {
            renderView.mDoc.RenderPageWithSize(renderView.currentPage, PDFRenderView.bitmapCache, 0, 0, 1, 1, 0, 0, null, 0, renderView.currentImgWidth, renderView.currentImgHeight);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // set bitmap to image view
        renderView.mPDFView.setImageBitmap(PDFRenderView.bitmapCache);
        Log.d(PDFRenderView.TAG, "renewBitmap set bitmapCache to image view.");
        if (renderView.loadingProgress != null)
            renderView.loadingProgress.hidePDFLoadingFlag();
    }
}
