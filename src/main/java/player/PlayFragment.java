/*
 * Plays one network stream into a TextureView through libVLC, showing the last saved snapshot as a
 * cover until playback starts, and can record the same URL to a file through FFmpeg. onViewCreated
 * builds the player, layout listener, result receiver and gestures, and onSurfaceTextureAvailable
 * gives the URL to the player once a surface exists. Player events reach commandReceiver on the
 * main looper: playing hides the cover and saves a new snapshot, while error, stop or end releases
 * the player and detaches and reattaches the fragment. onNewVideoLayout and layout changes drive
 * updateVideoLayout, and sendStatus reports codes to the receiver from the arguments.
 */
package player;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import prefs.AppSettings;

/**
 * Acts as its own texture listener, libVLC video-layout callback and player event listener, so one
 * instance ties surface, layout and playback together; the empty constructor leaves all setup to
 * onCreate and onViewCreated.
 */
public class PlayFragment extends androidx.fragment.app.Fragment implements marker.LibraryMarker, TextureView.SurfaceTextureListener, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Selects the sizing rule in updateVideoLayout: 0 fits the video inside the display, 1 fills
     * it and may overflow one side, 2 keeps the whole display box, 3 and 4 fit a 16:9 or 4:3 box,
     * and 5 uses the video's visible size.
     */
    public int scaleMode = 0;
    public FrameLayout videoFrame = null;
    public ViewGroup videoContainer = null;

    public ImageView coverView;
    public ImageView snapThumb;


    /**
     * Decoded buffer size from onNewVideoLayout; zero until the first report, which sends
     * updateVideoLayout down its fill-the-parent path.
     */
    public int videoHeight = 0;
    public int videoWidth = 0;
    /**
     * Sample aspect ratio parts; both start at 0, and equal values, including 0 and 0, are treated
     * as square pixels.
     */
    public int sarDen = 0;
    public int sarNum = 0;
    /**
     * Visible area inside the buffer, also from onNewVideoLayout; updateVideoLayout takes the
     * video's aspect ratio and scale factors from it.
     */
    public int visibleWidth = 0;

    public int visibleHeight = 0;

    /**
     * Records the audio setting read in onViewCreated; isPlayerReady reports false whenever this
     * is false.
     */
    public boolean audioAllowed = true;
    public TapListener tapListener;

    private static final String TAG = "PlayFragment";

    /**
     * Main-thread handler used to fold layout-change callbacks into one updateVideoLayout run.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shrinks snapThumb to nothing on both axes and then marks it INVISIBLE; DelayedHideListener
     * posts it.
     */
    public final Runnable hideCoverRunnable = new Runnable() {
        @Override
        public void run() {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(snapThumb);
            // mView is a weak reference, so each step checks that the view still exists before
            // touching it.
            View view = animator.mView.get();
            if (view != null) {
                view.animate().scaleX(0f);
            }
            View view1 = animator.mView.get();
            if (view1 != null) {
                view1.animate().scaleY(0f);
            }
            ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    view.setVisibility(View.INVISIBLE);
                }
            };
            View view2 = animator.mView.get();
            if (view2 != null) {
                // Setting the listener on the compat animator makes the INVISIBLE step wait until
                // the scale animation ends.
                animator.setListenerInternal(view2, listener);
            }
        }
    };


    /**
     * Both are created in onViewCreated and set to null by releasePlayer; null means there is no
     * usable player.
     */
    public LibVLC libVlc = null;
    public MediaPlayer mediaPlayer = null;

    public String mediaUrl;
    public ImageView surfaceCover;

    public TextureView videoView;

    public FFtask playTask;
    public FFmpeg ffmpegRunner;
    /**
     * Texture handed back by onSurfaceTextureDestroyed; kept so it can be attached again to the
     * TextureView, and released in onDestroy.
     */
    public SurfaceTexture surfaceTexture;
    public String snapshotPath;
    /**
     * Created for each player in onViewCreated and cleared by releasePlayer, so a rebuilt view
     * gets a fresh listener.
     */
    public View.OnLayoutChangeListener layoutListener;
    /**
     * Main-looper receiver that onEvent posts player events to.
     */
    public ResultReceiver commandReceiver;
    /**
     * Caller-supplied receiver for status codes; when absent, sendStatus does nothing.
     */
    public ResultReceiver statusReceiver;




    public PlayFragment() {
       }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carry the stream URL under param1 and the status receiver under param3;
        // without arguments mediaUrl stays null and no cover is loaded.
        if (mArguments != null) {
            mediaUrl = mArguments.getString("param1");
            statusReceiver = mArguments.getParcelable("param3");



        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(com.ralvavio.adimov.ipwepcamplayer.R.layout.fragment_play, container, false);

        surfaceCover = rootView.findViewById(com.ralvavio.adimov.ipwepcamplayer.R.id.surface_cover);

        // Loads the snapshot saved for this URL by SnapshotSaver; the placeholder shows while
        // loading and when the file is missing or unreadable.
        if (!(TextUtils.isEmpty(mediaUrl))) {

            RequestBuilder<Drawable> s = Glide.with(this)
                    .load(TheApp.getSnapshotFile(mediaUrl));
            BaseRequestOptions requestOptions = new RequestOptions()
                    .placeholder(com.ralvavio.adimov.ipwepcamplayer.R.drawable.placeholder);
            BaseRequestOptions transformedOptions = requestOptions.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
            transformedOptions.isScaleOnlyOrNoTransform = true;

            // Disk caching is off, so a snapshot rewritten under the same path is decoded anew
            // rather than taken from an older cached copy; dontAnimate shows it without a
            // cross-fade.
            s.apply(transformedOptions
                    .error(com.ralvavio.adimov.ipwepcamplayer.R.drawable.placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(surfaceCover);
        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        // The player part does nothing if onDestroyView already released it. The kept texture is
        // freed here because onSurfaceTextureDestroyed returned false, so the TextureView did not
        // release it.
        releasePlayer();
        if (surfaceTexture != null) surfaceTexture.release();
        mCalled=true;

        }

    @Override
    public void onDestroyView() {
        // The player is made for each view in onViewCreated, so it goes with the view.
        releasePlayer();
        videoFrame.removeOnLayoutChangeListener(layoutListener);
        mCalled=true;

    }

    @Override
    public void onPause() {

        mCalled=true;
        Log.i(TAG, "pause");
        // Saves the frame currently shown as the next cover before the fragment leaves the screen.
        onVideoDisplayed();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {



        videoView = view.findViewById(com.ralvavio.adimov.ipwepcamplayer.R.id.surface_view);
        // A non-opaque texture lets views behind it show wherever no frame has been drawn.
        videoView.setOpaque(false);

        // Playback is not started here; onSurfaceTextureAvailable starts it once the texture
        // exists.
        videoView.setSurfaceTextureListener(this);

        coverView = requireView().findViewById(com.ralvavio.adimov.ipwepcamplayer.R.id.surface_cover);
        snapThumb = requireView().findViewById(com.ralvavio.adimov.ipwepcamplayer.R.id.live_video_snap_thumb);

        // Options for the whole libVLC instance; network caching is given in milliseconds and is
        // set again per media in onSurfaceTextureAvailable.
        ArrayList<String> options = new ArrayList<>();
        options.add("--no-audio-time-stretch");
        options.add("-vvv"); // verbosity
        options.add("--vout=android-display");
        options.add("--no-sub-autodetect-file");
        options.add("--swscale-mode=0");

        options.add("--network-caching=60000");
        options.add("--avcodec-hw=any");
        options.add("--sout="); // no stream output
        options.add("--rtsp-tcp");
        options.add("--no-skip-frames");
        options.add("--no-drop-late-frames");
        options.add("--no-skip-frames");
        options.add("--http-continuous");
        options.add("--repeat");
        options.add("--loop");
        options.add("-R");
        options.add("--http-reconnect");

        // A new LibVLC and MediaPlayer are built for each view, since releasePlayer frees both.
        libVlc = new LibVLC(requireActivity(), options);
        mediaPlayer = new MediaPlayer(libVlc);
        mediaPlayer.setEventListener(this);
        // Audio is muted through volume 0 rather than removed, and audioAllowed records the choice
        // for isPlayerReady.
        if (!AppSettings.isAudioEnabled(requireActivity())) {
            Log.e(TAG, String.valueOf(!AppSettings.isAudioEnabled(requireActivity())));
            mediaPlayer.setVolume(0);
            audioAllowed = false;
        } else {
            audioAllowed = true;
            mediaPlayer.setVolume(100);
        }


        // Both fields point at this one view, so the container and frame sizing in
        // updateVideoLayout write to the same layout params.
        videoContainer = videoFrame = view.findViewById(com.ralvavio.adimov.ipwepcamplayer.R.id.video_surface_frame);

        // Runs ffmpeg -version once, only to log its output through PlayLogger; recording uses
        // ffmpegRunner in toggleStream.
        if (FFmpeg.getInstance(getActivity()).isSupported()) {
            FFmpeg.getInstance(getContext()).execute(
                    // Command: Show ffmpeg information
                    new String[]{"-version"},
                    // Prints ffmpeg outputs to logcat
                    new PlayLogger(PlayFragment.this));
        } else {
            Log.e(TAG, "ffmpeg not supported!");
        }

        ffmpegRunner = FFmpeg.getInstance(this.getActivity());

        // Results come through the main looper after send() has returned. In onEvent,
        // releasePlayer has already run by the time code 3 is handled here. Nothing runs when getActivity()
        // is null.
        commandReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (getActivity() == null) return;
                // Code 9 comes from the Playing event.
                if (resultCode == 9) {
                    Log.e("ResCode", String.valueOf(resultCode));
                    onVideoDisplayed();
                }
                // Code 3 follows an error, stop or end; detaching and attaching in one transaction
                // destroys and recreates the view, so onViewCreated builds a new player for the
                // same URL.
                if (resultCode == 3) {
                    androidx.fragment.app.FragmentManager parentFragmentManager = requireActivity().getSupportFragmentManager();
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(parentFragmentManager);
                    // The same check the fragment library makes before a detach: this fragment
                    // must belong to the activity's support fragment manager.
                    if (mFragmentManager != null && mFragmentManager != transaction.mManager) {
                        throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + PlayFragment.this.toString() + " is already attached to a FragmentManager.");
                    } else {
                        // Op codes 6 and 7 are the fragment library's detach and attach, applied
                        // in that order on commit.
                        transaction.addOp(new FragmentTransaction.Op(6, PlayFragment.this));
                        transaction.addOp(new FragmentTransaction.Op(7, PlayFragment.this));
                        transaction.commit();
                        Log.i(TAG, "reloading fragment finish");
                        sendStatus(3);

                    }
                }

            }
        };

        // Reused when still set; releasePlayer nulls it, so after a reload a new one is made.
        if (layoutListener == null) {
            layoutListener = new View.OnLayoutChangeListener() {
                private final Runnable dispatchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        updateVideoLayout();
                    }
                };

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Only real bound changes lead to a resize; removing the pending runnable
                    // first folds a burst of changes into one updateVideoLayout call.
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                        // Post to make sure this is run on the UI thread
                        mainHandler.removeCallbacks(dispatchRunnable);
                        mainHandler.post(dispatchRunnable);
                    }
                }
            };


        }
        videoFrame.addOnLayoutChangeListener(layoutListener);


        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null)
                    tapListener.onSingleTap(PlayFragment.this);
                return super.onSingleTapUp(e);

            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (tapListener != null)
                    tapListener.onDoubleTap2(PlayFragment.this);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector receiving the rest of the gesture;
                // otherwise taps and double taps would not be reported.
                return true;
            }
        };


        final GestureDetector gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        // Feeds every touch on the root view to the detector.
        view.setOnTouchListener(new player.GestureTouchListener(gestureDetector));
    }

    @Override
    public void onEvent(VLCEvent event) {
        // The cast holds because this listener is registered only on mediaPlayer.
        MediaPlayer.Event vlcEvent = (MediaPlayer.Event) event;

        switch (vlcEvent.type) {
            case MediaPlayer.Event.Playing:
                Log.i(TAG, "play");
                // Sent through commandReceiver, so hiding the cover and saving the snapshot happen
                // later on the main thread.
                if (commandReceiver != null) commandReceiver.send(9, null);
                break;
            case MediaPlayer.Event.EncounteredError:
                Log.e(TAG, "error");
                if (commandReceiver != null) commandReceiver.send(3, null);
                releasePlayer();
                break;
            case MediaPlayer.Event.Paused:
                Log.i(TAG + "pause", "pause");
                mediaPlayer.pause();
                break;
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
                if (commandReceiver != null) commandReceiver.send(3, null);
                releasePlayer();
                break;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Media media;
        // A texture kept from onSurfaceTextureDestroyed is attached again, and the running player
        // keeps drawing into it. Playback is set up when no texture was kept, or when the player
        // no longer runs, as after a reload.
        if (surfaceTexture != null && mediaPlayer.isPlaying()) {
            videoView.setSurfaceTexture(surfaceTexture);

        } else {
            // Binds libVLC's video output to the TextureView and registers this fragment for
            // onNewVideoLayout.
            IVLCVout vout = mediaPlayer.getVLCVout();
            vout.setVideoView(videoView);
            vout.attachViews(this);


            media = new Media(libVlc, Uri.parse(mediaUrl));

            // Hardware decoding is forced on, and per-media options set a 5000 ms network cache,
            // clock settings and the H.264 demuxer for this stream.
            media.setHWDecoderEnabled(true, true);
            media.addOption(":network-caching=5000");
            media.addOption(":clock-jitter=400");
            media.addOption(":clock-synchro=500");
            media.addOption(":demux=h264");
            media.addOption(":codec=ALL");
            mediaPlayer.setMedia(media);
            // The local Media handle is released once it has been given to the player.
            media.release();

            // Start playing unless the player is already playing
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.play();
                // Status 1 goes out only when play is started from here.
                sendStatus(1);

            }


        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Keeping the texture and returning false leaves it alive, so onSurfaceTextureAvailable
        // can attach it again to a running player; onDestroy releases it.
        surfaceTexture = surface;

        Log.e("Surface destroy", "true");
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        Log.e("Surface change", "true");

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        // Called for every frame drawn into the texture, so this logs once per frame.
        Log.e("Surface updated", "true");
    }

    /**
     * Clearing layoutListener stops late layout passes from calling updateVideoLayout, and the
     * cleared fields keep a released player from being used or released again.
     */
    public final void releasePlayer() {
        // Guarded so that later calls, such as from onDestroyView after an error, skip the player
        // part; status -1 is sent before the release.
        if (mediaPlayer != null) {
            sendStatus(-1);
            mediaPlayer.release();
            libVlc.release();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer = null;
            libVlc = null;
        }
        // Sets the recording task's quitPending flag, the same step toggleStream takes to end a
        // recording.
        if (playTask != null)
            ((FFcommandExecuteAsyncTask) playTask).quitPending = true;
        if (layoutListener != null) {
            videoFrame.removeOnLayoutChangeListener(layoutListener);
            layoutListener = null;
        }

    }


    /**
     * Sizes the video view for the display and scaleMode. With no known video size it fills the
     * parent and leaves scaling to VLC; otherwise it computes a box sw by sh from the display, the
     * video aspect and the mode, and gives the view that size.
     */
    public final void updateVideoLayout() {
        int dw = requireActivity().getWindow().getDecorView().getWidth();
        int dh = requireActivity().getWindow().getDecorView().getHeight();
        // A zero width or height means the window has not been laid out yet; the next layout
        // change calls this again.
        if (dw * dh == 0) {
            Log.e("PlayFragment", "Invalid surface size");
            return;
        }
        // A layout pass or scale change that comes after releasePlayer has no player to size.
        if (mediaPlayer == null) return;
        // VLC gets the full window size in every path before the mode decides the view size.
        mediaPlayer.getVLCVout().setWindowSize(dw, dh);
        ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
        // No size has been reported yet, or a zero size was reported: fill the parent and let VLC
        // scale.
        if (videoWidth * videoHeight == 0) {
            // We weren't told the real values, so just make it fit the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContainer.setLayoutParams(lp);

            lp = videoFrame.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrame.setLayoutParams(lp);

            if (scaleMode != 0)
                switch (scaleMode) {
                    case 1:
                    case 2:
                        // Modes 1 and 2 need the track's size and orientation; with no current
                        // track nothing more is set.
                        Media.VideoTrack vtrack = mediaPlayer.getCurrentVideoTrack();
                        if (vtrack == null)
                            return;
                        Log.i("Oriientation", String.valueOf(vtrack.orientation));

                        // A 90-degree orientation swaps width and height for the aspect math.
                        final boolean videoSwapped = vtrack.orientation == Media.VideoTrack.Orientation.LeftBottom
                                || vtrack.orientation == Media.VideoTrack.Orientation.RightTop;
                        if (scaleMode == 1) {
                            int videoW = vtrack.width;
                            int videoH = vtrack.height;

                            if (videoSwapped) {
                                int swap = videoW;
                                videoW = videoH;
                                videoH = swap;
                            }
                            // Non-square pixels change the width, for example 720 wide with SAR
                            // 4:3 becomes 960.
                            if (vtrack.sarNum != vtrack.sarDen)
                                videoW = videoW * vtrack.sarNum / vtrack.sarDen;

                            float ar = videoW / (float) videoH;
                            float dar1 = dw / (float) dh;

                            float scale;
                            // Scales so the video covers the window and overflows on one side; for
                            // a 1080x1920 window and a 1280x720 video, dar1 0.5625 is below ar
                            // 1.78, so scale = 1920 / 720 ≈ 2.67.
                            if (dar1 >= ar)
                                scale = (float) dw / (float) videoW; /* horizontal */
                            else
                                scale = (float) dh / (float) videoH; /* vertical */
                            mediaPlayer.setScale(scale);
                            mediaPlayer.setAspectRatio(null);
                        } else {
                            // Scale 0 lets VLC fit the video, and an aspect ratio equal to the
                            // window's, such as "1080:1920", stretches it to fill; rotated tracks
                            // get the swapped ratio.
                            mediaPlayer.setScale(0);
                            mediaPlayer.setAspectRatio(!videoSwapped ? "" + dw + ":" + dh
                                    : "" + dh + ":" + dw);

                        }


                        return;
                    case 3:
                        // Modes 3 and 4 break out to setScale(0) below, so VLC fits the forced
                        // ratio into the window.
                        mediaPlayer.setAspectRatio("16:9");
                        break;
                    case 4:
                        mediaPlayer.setAspectRatio("4:3");
                        break;
                    case 5:
                        // Mode 5 shows the video at scale 1, its own pixel size.
                        mediaPlayer.setAspectRatio(null);
                        mediaPlayer.setScale(1);
                        return;
                    default:
                        return;
                }
            else {
                // Mode 0: VLC fits the video at its own aspect ratio.
                mediaPlayer.setAspectRatio(null);

            }
            mediaPlayer.setScale(0);
            return;
        }
        // The view still fills the parent from the unknown-size path, so the VLC scaling set there
        // is reset before the view is sized here.
        if ((lp.width == lp.height) && (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0);

        }

        double sw = dw;
        double sh = dh;
        boolean mIsPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Match the display's long side to the current orientation
        if (mIsPortrait ? dw > dh : dw < dh) {
            double swap = sw;
            sw = sh;
            sh = swap;
        }

        double vw, videoAr;

        // vw is the visible width corrected for pixel shape.
        if (sarDen == sarNum) {
            vw = visibleWidth;
            videoAr = visibleWidth / (double) visibleHeight;
        } else {
            vw = visibleWidth * (double) sarNum / sarDen;
            videoAr = vw / visibleHeight;
        }

        double dar = sw / sh;

        switch (scaleMode) {
            // Mode 0 fits inside: with sw 1080, sh 1920 and a 1280x720 square-pixel video, dar
            // 0.5625 < 1.78, so sh = 1080 / 1.78 ≈ 607.5 and sw stays 1080.
            case 0:
                if (dar < videoAr)
                    sh = sw / videoAr;
                else
                    sw = sh * videoAr;
                break;
            // Mode 1 fills: the same numbers give sw = 1920 × 1.78 ≈ 3413, wider than the display,
            // while sh stays 1920.
            case 1:
                if (dar >= videoAr)
                    sh = sw / videoAr;
                else
                    sw = sh * videoAr;
                break;
            // Mode 5 uses the visible size itself; mode 2 and any other value keep the whole
            // display box.
            case 5:
                sh = visibleHeight;
                sw = vw;
                break;
            case 3:
                // Modes 3 and 4 fit a fixed ratio the same way mode 0 fits the video's own.
                videoAr = 16.0 / 9.0;
                if (dar < videoAr)
                    sh = sw / videoAr;
                else
                    sw = sh * videoAr;
                break;
            case 4:
                videoAr = 4.0 / 3.0;
                if (dar < videoAr)
                    sh = sw / videoAr;
                else
                    sw = sh * videoAr;
                break;

        }

        // Set display size
        lp.width = (int) Math.ceil(videoWidth * sw / visibleWidth);
        lp.height = (int) Math.ceil(videoHeight * sh / visibleHeight);
        videoContainer.setLayoutParams(lp);

        // As videoContainer is this same view, these floor values, 1080 by 607 in the example, are
        // what its params hold when layout runs.
        lp = videoFrame.getLayoutParams();
        lp.width = (int) Math.floor(sw);
        lp.height = (int) Math.floor(sh);
        videoFrame.setLayoutParams(lp);

        videoContainer.invalidate();

    }

    /**
     * True only while a player exists and audio is enabled; false after releasePlayer or when
     * audio is off.
     */
    public boolean isPlayerReady() {


        return mediaPlayer != null && audioAllowed == true;
    }

    // Writes the bitmap to the path as a JPEG and lets the media scanner index it.
    public final void saveBitmap(final String path, final Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);



            // One connection at a time: if a scan is still pending, this call writes the file but
            // starts no new scan, and the connection is cleared once its own path has been
            // scanned.
            if (mediaScanner == null) {
                MediaScannerConnection connection = new MediaScannerConnection(getContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                        mediaScanner.scanFile(path, null);
                    }

                    @Override
                    public void onScanCompleted(String path1, Uri uri) {
                        Log.i(TAG, path1);
                        if (path1.equals(path)) {

                            mediaScanner.disconnect();
                            mediaScanner = null;


                        }
                    }
                });
                mediaScanner = connection;
                try {
                    connection.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (IOException | OutOfMemoryError e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared across saveBitmap calls; set while a scan connection is open.
     */
    public MediaScannerConnection mediaScanner;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

        Log.i("NewIntent", width + "---" + visibleWidth);
        videoWidth = width;
        videoHeight = height;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        updateVideoLayout();

    }

    /**
     * Set through the public tapListener field; the gesture listener calls it with this fragment
     * on single and double taps.
     */
    public interface TapListener {

        void onSingleTap(PlayFragment playFragment);

        void onDoubleTap2(PlayFragment playFragment);
    }

    /**
     * Starts or stops recording, using PlayActivity's pending URL as the shared recording flag.
     * With none set it stores a new recording path, runs ffmpeg to copy the stream there and
     * returns true; otherwise it asks the running task to quit, clears the flag and returns false.
     */
    public boolean toggleStream() {

        if (!PlayActivity.hasPendingUrl()) {
            PlayActivity.setPendingUrl(TheApp.createRecordingFile(mediaUrl).getAbsolutePath());
            final String file = TheApp.createRecordingFile(mediaUrl).getAbsolutePath();

            // RTSP over TCP with regenerated timestamps; audio and video are copied without
            // re-encoding, and aac_adtstoasc converts ADTS AAC headers for the output container.
            final String[] command = new String[]{
                    "-rtsp_flags", "prefer_tcp", "-fflags", "+genpts", "-vsync", "drop", "-i", mediaUrl,
                    "-c:a", "copy", "-c:v", "copy", "-bsf:a", "aac_adtstoasc", file};
            Log.e(mediaUrl, file);
            playTask = ffmpegRunner.execute(command, new player.ScanCallback(this, file));
            // Status 7 marks a started recording and status 8 a stopped one.
            sendStatus(7);

            return true;
        } else {

            if (playTask != null)
                ((FFcommandExecuteAsyncTask) playTask).quitPending = true;
            sendStatus(8);
            PlayActivity.clearPendingUrl();
            return false;
        }


    }


    /**
     * Runs on the first Playing event and also from onPause. The snapshot saved here becomes the cover
     * the next time this URL is shown.
     */
    public final void onVideoDisplayed() {
        // Needs the fragment's root view, so this must run while the view exists.
        final View rootView = mView;
        String text = String.format("VIDEO DISPLAYED!!!!%d*%d", videoWidth, videoHeight);

        Log.e(TAG, text);

        rootView.findViewById(android.R.id.progress).setVisibility(View.GONE);
        // Posted to the view's queue, so the bitmap is read later on the UI thread.
        videoView.post(new player.SnapshotSaver(this));
        surfaceCover.setVisibility(View.GONE);
        sendStatus(2);
    }

    /**
     * Sends the code with no data; does nothing when no receiver was passed in.
     */
    public final void sendStatus(int code) {
        if (statusReceiver != null) statusReceiver.send(code, null);
    }

    /**
     * While the size is still unknown the mode is only stored, and it takes effect on the next
     * onNewVideoLayout.
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        if (videoWidth != 0 && videoHeight != 0)
            updateVideoLayout();
    }

    /**
     * Logs a recording's ffmpeg output and failure output, tagged with the output file's path.
     */
    private static class ScanCallback extends ExecuteBinaryResponseHandler {
        final String mPath;
        final PlayFragment mFragment;


        public ScanCallback(PlayFragment fragment, String filePath) {
            super(6);
            mPath = filePath;
            mFragment = fragment;

        }

        @Override
        public void onOutput(String s) {
            Log.e(mPath, s);
        }

        @Override
        public void onFailureOutput(String s) {
            Log.e(mPath, s);
        }
    }

    private static class SnapshotSaver implements Runnable {
        final PlayFragment mFragment;

        SnapshotSaver(final PlayFragment fragment) {

            mFragment = fragment;

        }

        @Override
        public void run() {
            final PlayFragment fragment = mFragment;
            // The post may run after detach. Nothing is saved when getActivity() is null or the texture has
            // no frame.
            if (fragment.getActivity() != null) {
                final Bitmap bitmap = fragment.videoView.getBitmap();
                if (bitmap != null) {
                    // Written to the same snapshot path that onCreateView loads as the cover.
                    fragment.saveBitmap(TheApp.getSnapshotFile(fragment.mediaUrl).getPath(), bitmap);
                }
            }
        }
    }

    /**
     * Returns the detector's result, so the view consumes a touch sequence once onDown has
     * returned true.
     */
    private static class GestureTouchListener implements View.OnTouchListener {
        private final GestureDetector mGestureDetector;

        GestureTouchListener(final GestureDetector gestureDetector) {
            mGestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
    }

}
