// Stand-in for com.budiyev.android.codescanner.Decoder: decodes a frame with ZXing.
package com.budiyev.android.codescanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class Decoder {
    public volatile DecodeCallback mCallback;

    public Decoder(DecodeCallback callback) {
        mCallback = callback;
    }

    // Decodes one ARGB frame; on success the callback gets the result in this thread.
    public Result decode(int width, int height, int[] argbPixels) {
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(
                    new HybridBinarizer(new RGBLuminanceSource(width, height, argbPixels))));
        } catch (ReaderException ex) {
            return null;
        }
        DecodeCallback callback = mCallback;
        if (callback != null) {
            callback.onDecoded(result);
        }
        return result;
    }
}
