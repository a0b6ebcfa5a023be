// Plain stand-in for the LibVLC video renderer (IVLCVout): remembers the attached view, draws nothing.
package org.videolan.libvlc;

import android.view.TextureView;

public class IVLCVout {
    TextureView view;
    OnNewVideoLayoutListener layoutListener;

    IVLCVout() {
    }

    public void setVideoView(TextureView view) {
        this.view = view;
    }

    public void attachViews(OnNewVideoLayoutListener listener) {
        layoutListener = listener;
    }

    public void detachViews() {
        view = null;
        layoutListener = null;
    }

    // Nothing is drawn, so the window size is not needed.
    public void setWindowSize(int width, int height) {
    }

    public interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }
}
