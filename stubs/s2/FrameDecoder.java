// Stand-in for the code scanner library's frame decoder: decodes a frame with ZXing.
package s2;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class FrameDecoder {
    public volatile DecodeCallback e;

    public FrameDecoder(DecodeCallback e) {
        this.e = e;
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
        DecodeCallback callback = e;
        if (callback != null) {
            callback.onDecoded(result);
        }
        return result;
    }
}
