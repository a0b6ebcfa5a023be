// Stand-in for the code scanner library's controller (plain: no camera, no frames; its decoder is real).
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {
    public final Object a = new Object();
    public int n;              // camera id
    public DecodeCallback p;   // decode callback
    public boolean s;          // decoder initialised
    public s2.c_2 q;           // decoder wrapper
    public boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    // Auto focus: nothing to focus without a camera.
    public void e(boolean enabled) {
    }

    // Start preview: sets up the decoder once.
    public void h() {
        synchronized (a) {
            if (!s) {
                q = new s2.c_2(new s2.FrameDecoder(p));
                s = true;
            }
            previewActive = true;
        }
    }

    // Stop preview.
    public void b() {
        synchronized (a) {
            previewActive = false;
        }
    }
}
