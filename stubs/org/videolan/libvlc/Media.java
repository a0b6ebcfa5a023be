// Plain stand-in for the LibVLC video renderer (Media): keeps the uri the player reaches.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    // Decoder settings and options have nothing to act on here.
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
    }

    public void release() {
    }

    public static class VideoTrack {
        public int orientation, width, height, sarNum, sarDen;

        public static final class Orientation {
            public static final int LeftBottom = 1;
            public static final int RightTop = 2;
        }
    }
}
