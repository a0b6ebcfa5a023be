// Stand-in for com.budiyev.android.codescanner.DecoderWrapper.
package com.budiyev.android.codescanner;

/**
 * Holds only the decoder, with no camera or frame sizes as in the library's wrapper.
 */
public final class DecoderWrapper {
    private final Decoder mDecoder;

    public DecoderWrapper(Decoder decoder) {
        mDecoder = decoder;
    }

    public Decoder getDecoder() {
        return mDecoder;
    }
}
