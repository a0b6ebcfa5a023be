/*
 * Runs a full-screen QR scanner on camera id 1 with autofocus; decoded results go to a
 * DispatchingCallback, and taps on the scanner view go to a ViewClickDispatcher. The preview
 * starts in onResume and the camera is released in onPause, so it is held only while the screen is
 * in front.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecoderWrapper;

import app.listeners.DispatchingCallback;
import app.listeners.ViewClickDispatcher;

public class ScanQRActivity extends AppCompatActivity {

    public CodeScanner codeScanner;

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

        final CodeScannerView scannerView = findViewById(R.id.scanner_view);
        codeScanner = new CodeScanner(this, scannerView);
        codeScanner.mCameraId = 1;
        codeScanner.setAutoFocusEnabled(true);
        // set the decode callback, also on an already initialized decoder
        DispatchingCallback callback = new DispatchingCallback(this);
        // Done under the scanner's init lock so it cannot race initialization; if a decoder
        // already exists, the callback is also set on it so that decoder does not keep the old
        // one.
        synchronized (codeScanner.mInitializeLock) {
            codeScanner.mDecodeCallback = callback;
            if (codeScanner.mInitialized) {
                DecoderWrapper decoderWrapper = codeScanner.mDecoderWrapper;
                if (decoderWrapper != null) {
                    decoderWrapper.getDecoder().mCallback = callback;
                }
            }
        }
        scannerView.setOnClickListener(new ViewClickDispatcher(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Dispatches back first and then returns the result of the default up handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Takes a View so it can act as a click handler; it just closes the screen.
     */
    public void onClose(View v) {
        finish();
    }

    @Override
    public void onPause() {
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts after super.onResume and is released before super.onPause, pairing
        // the two calls.
        codeScanner.startPreview();
    }
}
