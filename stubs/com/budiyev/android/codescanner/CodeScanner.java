// Stand-in for com.budiyev.android.codescanner.CodeScanner (plain: no camera, no frames; its decoder is real).
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {
    public final Object mInitializeLock = new Object();
    public int mCameraId;
    public DecodeCallback mDecodeCallback;
    public boolean mInitialized;       // decoder set up
    public DecoderWrapper mDecoderWrapper;
    public boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    // Nothing to focus without a camera.
    public void setAutoFocusEnabled(boolean enabled) {
    }

    // Sets up the decoder once.
    public void startPreview() {
        synchronized (mInitializeLock) {
            if (!mInitialized) {
                mDecoderWrapper = new DecoderWrapper(new Decoder(mDecodeCallback));
                mInitialized = true;
            }
            previewActive = true;
        }
    }

    // Stops the preview.
    public void releaseResources() {
        synchronized (mInitializeLock) {
            previewActive = false;
        }
    }
}
