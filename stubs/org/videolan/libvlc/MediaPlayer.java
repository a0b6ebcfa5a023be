// Plain stand-in for the LibVLC video renderer (MediaPlayer): renders nothing; play() only checks that the stream's host answers.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;

public class MediaPlayer {
    private final IVLCVout vout = new IVLCVout();
    private final Handler main = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private Media media;
    private volatile boolean playing;
    private int volume;
    private float scale;
    private String aspectRatio;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Connects to the url's host and port off the main thread, then reports on the main looper.
    public void play() {
        Uri uri = media.uri;
        // Only a TCP connect is tried, on port 80 for http and 554 otherwise when the uri has no
        // port; LibVLC itself opens and decodes the stream.
        int port = uri.getPort() >= 0 ? uri.getPort() : "http".equals(uri.getScheme()) ? 80 : 554;
        new Thread(() -> {
            boolean up;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), 3000);
                up = true;
            } catch (Exception e) {
                up = false;
            }
            boolean answered = up;
            main.post(() -> started(answered));
        }).start();
    }

    private void started(boolean answered) {
        if (listener == null) return; // released
        if (!answered) {
            listener.onEvent(new Event(Event.EncounteredError));
            return;
        }
        playing = true;
        listener.onEvent(new Event(Event.Playing));
        if (listener != null && vout.view != null && vout.layoutListener != null) {
            int w = vout.view.getWidth(), h = vout.view.getHeight();
            vout.layoutListener.onNewVideoLayout(vout, w, h, w, h, 1, 1);
        }
    }

    /**
     * Sends no Paused event, unlike LibVLC; only the flag clears.
     */
    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        listener = null;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    // Nothing is decoded, so no track is known.
    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public interface EventListener {
        void onEvent(VLCEvent event);
    }

    public static class Event extends VLCEvent {
        public static final int Playing = 1, Paused = 2, Stopped = 3, EndReached = 4, EncounteredError = 5;

        Event(int type) {
            super(type);
        }
    }
}
