/*
 * Plays one stream address, passed in the intent as "play_url", inside a PlayFragment and drives
 * the controls around it. onCreate adds or re-finds the fragment and hands it a ResultReceiver
 * whose result codes enable or disable the audio, picture and record buttons and start or stop a
 * five-second traffic counter on the main-thread handler. Taps and double taps from the fragment
 * show or hide the control bar and switch between the portrait and fullscreen layouts, which
 * onConfigurationChanged also selects. Picture and record actions check the storage write
 * permission first and, if it is missing, request it with a code that onRequestPermissionsResult
 * uses to retry the same action. A static pending address makes back, home and up show a
 * confirmation dialog instead of leaving.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import app.listeners.DialogActionListener;
import app.listeners.PlayDismissListener;
import app.listeners.PlayExitListener;
import app.listeners.ViewClickDispatcher;

import player.HideOnClickListener;
import player.ImageFragment;
import player.PlayFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import snapshot.CallbackRunnable;
import snapshot.SnapshotTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayActivity extends AppCompatActivity
        implements PlayFragment.TapListener,
                   View.OnClickListener {

    /**
     * Main-looper handler shared by the receiver and trafficUpdater; posting and removing the
     * runnable on this one instance is what lets the receiver's stop codes cancel the loop.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlayFragment renderFragment;
    public String playUrl;
    public boolean fullscreen = false;
    public LinearLayout playerLayout;
    public LinearLayout containerLayout;
    public FrameLayout renderHolder;
    public FrameLayout renderFrame;
    public Toolbar toolbar;
    public LinearLayout liveVideoBar;
    public ImageButton audioButton;
    public ImageButton fullscreenButton;
    public ImageButton recordButton;
    public ImageButton takePictureButton;
    /**
     * Reads the app's received byte total, shows the rate in stream_bps and reposts itself every
     * 5000 ms; it runs on the main looper, so it may touch views. On a device without TrafficStats
     * support it logs and does not reschedule, so the rate text stays as it was.
     */
    public final Runnable trafficUpdater = new Runnable() {
        @Override
        public void run() {

            long elapsedTime = 5000;
            long rxBytes = TrafficStats.getUidRxBytes(Process.myUid());

            if (rxBytes == TrafficStats.UNSUPPORTED) {

                Log.w(PlayActivity.class.getSimpleName(),
                      "The use of TrafficStats is not supported on this device.");
            } else {

                // A zero reading, or one below the stored baseline (a reset counter), restarts the
                // baseline at zero so the difference never goes negative: stored 900, new reading
                // 300, baseline becomes 0 and the delta is 300.
                if (rxBytes == 0) {

                    lastRxBytes = 0;
                }

                if (rxBytes < lastRxBytes) {

                    lastRxBytes = 0;
                }

                // Kilobits per second received by this app's UID since the previous run: bits per
                // millisecond. For example, 640,000 new bytes in 5 s show as 1024. The first run
                // counts from the reading taken when playback started.
                long speed = (rxBytes - lastRxBytes) * 8 / elapsedTime;

                ((TextView) findViewById(R.id.stream_bps)).setText(speed + "Kbps");

                // The current reading becomes the next run's baseline; without it each run would
                // show the total since the first reading instead of the last interval.
                lastRxBytes = rxBytes;

                // The repost delay equals elapsedTime, which keeps the divisor above equal to the
                // real interval between readings.
                handler.postDelayed(trafficUpdater, elapsedTime);
            }
        }
    };
    /**
     * Byte total at the previous reading; seeded by the receiver when code 1 arrives and updated
     * by each trafficUpdater run.
     */
    public long lastRxBytes;
    /**
     * Static, so one value is shared by every instance; while it is non-empty, back, home and up
     * open showAutoRecordDialog instead of leaving. It is read and written through the static
     * synchronized methods below.
     */
    public static String pendingUrl;

    /**
     * Adjusts the app's viewport to a fullscreen landscape state.
     */
    public final void enterFullscreenMode() {

        // Resets the flag that onDoubleTap2 sets, so the next double tap chooses its branch from
        // the orientation again.
        fullscreen = false;
        fullscreenButton.setSelected(true);

        LinearLayout container = containerLayout;

        // FLAG_FULLSCREEN hides the status bar; together with the hidden toolbar the player gets
        // the whole window.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setToolbarVisible(false);

        // Both linear layouts stack horizontally in this mode, and the render frame and holder are
        // stretched to fill their parents.
        container.setOrientation(LinearLayout.HORIZONTAL);
        playerLayout.setOrientation(LinearLayout.HORIZONTAL);

        renderFrame.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        renderFrame.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        renderHolder.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        renderHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The portrait double-tap fullscreen in onDoubleTap2 uses this same scale mode;
        // enterPortraitMode uses 0.
        renderFragment.setScaleMode(2);
    }

    /**
     * Adjusts the app's viewport to a portrait state.
     */
    public final void enterPortraitMode() {

        fullscreen = false;
        fullscreenButton.setSelected(false);

        LinearLayout container = containerLayout;

        // Clearing the flag brings the status bar back, undoing enterFullscreenMode and the
        // double-tap fullscreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setToolbarVisible(true);

        container.setOrientation(LinearLayout.VERTICAL);
        playerLayout.setOrientation(LinearLayout.VERTICAL);

        renderFrame.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        renderFrame.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        renderHolder.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        renderHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        renderFragment.setScaleMode(0);
    }

    /**
     * Handles clicks on the player's buttons.
     */
    @Override
    public void onClick(View view) {

        // onCreate registers this activity as the listener for the audio, record, picture and
        // enter_fullscreen buttons, so these are the ids that arrive here.
        switch (view.getId()) {

            case R.id.live_video_bar_enable_audio:
                PlayFragment fragment = renderFragment;
                boolean playerReady;
                // With no media player yet the audio flag and volume are left alone and the button
                // is drawn unpressed.
                if (fragment.mediaPlayer == null) {
                    playerReady = false;
                } else {
                    // Toggle the audio and mute or unmute the player accordingly
                    fragment.audioAllowed = !fragment.isPlayerReady();
                    // Volume is set to 100 when audio is allowed and to 0 otherwise.
                    fragment.mediaPlayer.setVolume(fragment.audioAllowed ? 100 : 0);
                    playerReady = fragment.isPlayerReady();
                }
                // The pressed state is drawn when isPlayerReady returns true after the change; an
                // empty state array draws the normal state.
                audioButton.setImageState(
                        playerReady ? new int[]{android.R.attr.state_pressed} : new int[0], true);
                break;

            case R.id.live_video_bar_record:
                toggleRecording();
                break;

            case R.id.live_video_bar_take_picture:
                takePicture();
                break;

            // This button does not switch the layout. It opens the rewritten stream address as a
            // web page in a dialog. An address with no 'v' after its scheme is cut where its path
            // starts, or kept whole.
            case R.id.enter_fullscreen:
                String charToRemove = "v", s1 = "http";
                String url = playUrl;
                int end = url.lastIndexOf(charToRemove) - 1;
                if (end < 4) end = url.indexOf('/', url.indexOf("//") + 2);
                url = s1 + url.substring(4, end < 4 ? url.length() : end);

                WebView webView;
                WebViewClient webClient;
                WebChromeClient webChromeClient;
                LayoutInflater inflater;
                View dialogView;

                // The visible display frame sets the dialog view's minimum size, so the page gets
                // roughly the whole visible window.
                Rect r = new Rect();
                Window window = PlayActivity.this.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this,
                                                                      R.style.CustomAlertDialog);

                inflater = LayoutInflater.from(PlayActivity.this);

                dialogView = inflater.inflate(R.layout.dialog_settings, viewGroup, false);
                dialogView.setMinimumWidth((int) (r.width() * 1F));
                dialogView.setMinimumHeight((int) (r.height() * 1F));
                webView = dialogView.findViewById(R.id.webView);
                // JavaScript, DOM storage, wide viewport and overview mode let the page lay itself
                // out and load zoomed out to fit its width, starting at a 100 percent scale.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.setClickable(true);
                webView.setInitialScale(100);
                webView.getSettings().setDomStorageEnabled(true);
                webChromeClient = new WebChromeClient();
                webView.setWebChromeClient(webChromeClient);
                webClient = new WebViewClient();
                webView.setWebViewClient(webClient);
                webView.loadUrl(url);

                // The custom view and the cancelable flag are written straight into the builder's
                // params, which create() reads.
                AlertController.AlertParams params = builder.P;
                params.mView = dialogView;
                params.mCancelable = true;
                // The close button's listener is given the WebView it is tied to.
                builder.setPositiveButton(getString(R.string.close), new DialogActionListener(webView));

                AlertDialog dialog = builder.create();

                dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        // Activity initialize
        setContentView(R.layout.activity_main);

        // With a missing or empty address the activity finishes before any view is looked up, so
        // no later code in onCreate runs without an address.
        playUrl = getIntent().getStringExtra("play_url");

        if (TextUtils.isEmpty(playUrl)) {
            finish();

            return;
        }

        // Keeps the screen on for as long as this window is shown, so playback is not interrupted
        // by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A caller may pass its own ResultReceiver as "rr"; the local receiver below, which
        // updates this activity's buttons, is built only when none is passed.
        ResultReceiver rr = getIntent().getParcelableExtra("rr");

        if (rr == null) {
            rr = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);

                    switch (resultCode) {

                        // Code 1 reflects the player state on the audio button, enables it, takes
                        // a traffic baseline from now, schedules the first rate update 5000 ms
                        // later, and disables picture and record.
                        case 1:
                            boolean audioEnabled = renderFragment.isPlayerReady();
                            audioButton.setImageState(
                                    audioEnabled ? new int[]{android.R.attr.state_pressed} : new int[0], true);
                            audioButton.setEnabled(true);
                            // Start the traffic monitor
                            lastRxBytes = TrafficStats.getUidRxBytes(Process.myUid());
                            handler.postDelayed(PlayActivity.this.trafficUpdater, 5000);
                            takePictureButton.setEnabled(false);
                            recordButton.setEnabled(false);
                            break;
                        // Codes -1 and 3 disable audio and cancel any pending traffic update,
                        // which stops the loop because each run reposts itself.
                        case -1:
                        case 3:
                            audioButton.setEnabled(false);
                            handler.removeCallbacks(PlayActivity.this.trafficUpdater);
                            break;
                        // Code 2 is the only one that enables the picture and record buttons.
                        case 2:
                            takePictureButton.setEnabled(true);
                            recordButton.setEnabled(true);
                            break;
                        // Codes 7 and 8 draw the record button checked and unchecked, matching
                        // what toggleRecording draws from toggleStream's result.
                        case 7:
                            recordButton.setImageState(new int[]{android.R.attr.state_checked}, true);
                            break;
                        case 8:
                            recordButton.setImageState(new int[0], true);
                            break;
                    }
                }
            };
        }

        // On a fresh start a new fragment is added. After recreation the fragment manager has
        // already restored the one in render_holder, so it is looked up instead of being added a
        // second time, and it is handed this activity's tap listener and receiver.
        if (instanceState == null) {

            FragmentManager fm = PlayActivity.this.getSupportFragmentManager();

            /*
             * Instantiate a new fragment.
             */
            PlayFragment fragment = new PlayFragment();
            // The fragment reads the address under "param1" and the receiver under "param3".
            Bundle args = new Bundle();
            args.putString("param1", playUrl);
            args.putParcelable("param3", rr);
            fragment.setArguments(args);
            // This activity handles the fragment's taps and double taps
            fragment.tapListener = PlayActivity.this;
            /*
             * Add the fragment to the activity.
             */
            final FragmentTransaction ft = new BackStackRecord(fm);
            ft.add(R.id.render_holder, fragment);
            ft.commit();

            // Every later call into the player goes through this reference.
            this.renderFragment = fragment;
        } else {

            FragmentManager fm = PlayActivity.this.getSupportFragmentManager();

            // The cast and the field writes that follow rely on the restored fragment sitting in
            // render_holder.
            renderFragment = (PlayFragment) fm.findFragmentById(R.id.render_holder);
            renderFragment.tapListener = PlayActivity.this;
            renderFragment.statusReceiver = rr;
        }

        playerLayout = (LinearLayout) findViewById(R.id.player_ll);
        playerLayout.setOnClickListener(new ViewClickDispatcher(this));

        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title shows the raw stream address.
            actionBar.setTitle(playUrl);
        }

        // Audio, picture and record start disabled; only the receiver's result codes enable them
        // once the fragment reports.
        audioButton = (ImageButton) findViewById(R.id.live_video_bar_enable_audio);
        audioButton.setEnabled(false);
        takePictureButton = (ImageButton) findViewById(R.id.live_video_bar_take_picture);
        takePictureButton.setEnabled(false);
        takePictureButton.setOnClickListener(this);
        recordButton = (ImageButton) findViewById(R.id.live_video_bar_record);
        recordButton.setEnabled(false);
        recordButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        fullscreenButton = (ImageButton) findViewById(R.id.enter_fullscreen);
        fullscreenButton.setSelected(false);
        fullscreenButton.setOnClickListener(this);
        liveVideoBar = (LinearLayout) findViewById(R.id.live_video_bar);
        renderHolder = (FrameLayout) findViewById(R.id.render_holder);
        renderFrame = (FrameLayout) findViewById(R.id.render_fl);

        containerLayout = (LinearLayout) findViewById(R.id.player_container);

        TextView msgTextView = (TextView) findViewById(R.id.msg_txt);

        msgTextView.setMovementMethod(new ScrollingMovementMethod());

        // The first layout follows the current orientation, the same choice onConfigurationChanged
        // makes later.
        if (isLandscape()) {
            enterFullscreenMode();
        } else {
            enterPortraitMode();
        }
    }

    /**
     * @param v Opens the image whose absolute path is {@code v}'s {@code View#getTag()} in an {@link ImageFragment}
     */
    public void onTakePictureThumbClicked(View v) {

        // The tag must be a String holding an absolute path; any other tag type fails the cast.
        String filePath = (String) v.getTag();
        final FragmentManager fm = this.getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = new BackStackRecord(fm);
        final Uri fileUri = Uri.fromFile(new File(filePath));

        int defaultIndex = ImageFragment.DEFAULT_INDEX;
        Bundle args = new Bundle();
        args.putParcelable("param1", fileUri);
        Fragment imageFragment = new ImageFragment();
        imageFragment.setArguments(args);
        // The picture fragment is placed over the whole content view, above the player.
        fragmentTransaction.add(android.R.id.content, imageFragment);

        // The back-stack flags are set directly on the record, marking it for the back stack with
        // no name, so the back key later pops it in onKeyDown.
        if (!fragmentTransaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }

        fragmentTransaction.mAddToBackStack = true;
        fragmentTransaction.mName = null;

        fragmentTransaction.commit();
    }

    /**
     * These three methods synchronize on the class, so reads and writes of pendingUrl through them
     * do not interleave.
     */
    public static synchronized boolean hasPendingUrl() {
        return !TextUtils.isEmpty(pendingUrl);
    }

    public static synchronized void setPendingUrl(String url) {

        pendingUrl = url;
    }

    public static synchronized void clearPendingUrl() {
        pendingUrl = null;
    }

    public final void showAutoRecordDialog() {

        AlertDialog dialog = new AlertDialog.Builder(PlayActivity.this)
                .create();

        dialog.setTitle(getString(R.string.auto_record));
        String message = getString(R.string.auto_record_msg);
        // The message goes into the controller and, if its view already exists, into that view
        // too, because before show() the view may not be inflated yet.
        AlertController alert = dialog.mAlert;
        alert.mMessage = message;
        TextView messageView = alert.mMessageView;
        if (messageView != null) {
            messageView.setText(message);
        }
        dialog.mAlert.setIcon(android.R.drawable.ic_dialog_alert);
        // Not cancelable, so only the No button (PlayDismissListener) or the Yes button
        // (PlayExitListener, given this activity) closes it.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),
                new PlayDismissListener(dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                new PlayExitListener(PlayActivity.this, dialog));
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {

        // With a pending address the prompt is shown and false is returned, so the activity stays
        // open until the dialog is answered.
        if (hasPendingUrl()) {
            showAutoRecordDialog();

            return false;
        }

        // finish follows onBackPressed so the activity closes even when the back press only pops a
        // fragment.
        PlayActivity.this.onBackPressed();
        PlayActivity.this.finish();

        return true;
    }

    public final boolean isLandscape() {

        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void toggleRecording() {

        // Without write permission nothing is toggled; the request uses code 274, after which
        // onRequestPermissionsResult calls this method again on a grant.
        if (ContextCompat.checkSelfPermission(PlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if (renderFragment != null) {

                // toggleStream's return value decides the record button's checked state, the same
                // states that receiver codes 7 and 8 draw.
                boolean res = renderFragment.toggleStream();

                Log.i(PlayActivity.class.getSimpleName(), String.valueOf(res));

                recordButton.setImageState(
                        res ? new int[]{android.R.attr.state_checked} : new int[0], true);
            }
        } else {

            requestStoragePermission(false);
        }
    }

    public final void requestStoragePermission(boolean externalStorage) {

        // When the platform advises a rationale, a dialog explains first and its OK button makes
        // the request; otherwise the request is made at once. The request code is 273 for true
        // (picture) and 274 for false (recording).
        if (ActivityCompat.shouldShowRequestPermissionRationale(PlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(PlayActivity.this);

            dialog.P.mMessage = getString(R.string.permission);

            dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    ActivityCompat.requestPermissions(PlayActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            273 + (externalStorage ? 0 : 1));
                }
            });
            dialog.show();
        } else {

            ActivityCompat.requestPermissions(PlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    273 + (externalStorage ? 0 : 1));
        }
    }

    public void takePicture() {

        if (ContextCompat.checkSelfPermission(PlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            PlayFragment fragment = renderFragment;
            String url = playUrl;
            SQLiteDatabase database = TheApp.database;
            // Snapshots go into the folder TheApp derives from the stream address, created if
            // needed; the file is named by day, month, year, hour, minute and second in a
            // locale-independent format with a .jpg extension.
            File snapshotDir = new File(TheApp.getMediaFolderPath(url));
            snapshotDir.mkdirs();
            String snapshotPath = new File(snapshotDir,
                    new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.ROOT).format(new Date()) + ".jpg").getPath();
            // With no player fragment this throws before any capture or sound.
            Objects.requireNonNull(fragment);

            try {
                // Capture the current video frame and save it
                Bitmap bitmap = Bitmap.createBitmap(fragment.videoWidth, fragment.videoHeight, Bitmap.Config.ARGB_8888);
                fragment.videoView.getBitmap(bitmap);
                fragment.saveBitmap(snapshotPath, bitmap);
                bitmap.recycle();

                // Flash the picture area white and fade it out
                fragment.coverView.setImageDrawable(
                        new ColorDrawable(ContextCompat.getColor(fragment.requireActivity(), android.R.color.white)));
                fragment.coverView.setVisibility(View.VISIBLE);
                fragment.coverView.setAlpha(1.0F);
                ViewCompat.animate(fragment.coverView).cancel();
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(fragment.coverView);
                animator.alpha(0.3F);
                HideOnClickListener listener = new HideOnClickListener(fragment);
                View animatedView = animator.mView.get();
                // The listener is attached only while the animator still holds its view, since it
                // keeps only a weak reference.
                if (animatedView != null) {
                    animator.setListenerInternal(animatedView, listener);
                }

                // The thumbnail is sized to the snapThumb view, and the fragment records which
                // file it shows before the task starts.
                int width = fragment.snapThumb.getWidth();
                int height = fragment.snapThumb.getHeight();
                fragment.snapshotPath = snapshotPath;
                SnapshotTask task = new SnapshotTask(snapshotPath, width, height, fragment);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                ExecutorService service = Executors.newCachedThreadPool();

                // Build the thumbnail in the background and report back on the main thread
                try {
                    // SnapshotTask runs on a worker thread from a new pool and CallbackRunnable
                    // gets the main handler, so its result is delivered on the UI thread.
                    service.execute(new CallbackRunnable(mainHandler, task));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError | IllegalStateException e) {
                e.printStackTrace();
            }

            try {
                // The default notification sound marks each attempt; any failure to get or play it
                // is printed and ignored.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);

                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Requests with code 273, so a later grant runs takePicture again.
            requestStoragePermission(true);
        }
    }

    public void setToolbarVisible(boolean visible) {

        supportInvalidateOptionsMenu();
        // GONE rather than INVISIBLE, so the toolbar's space goes to the player.
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSingleTap(PlayFragment f) {

        LinearLayout lvb = liveVideoBar;

        // A single tap shows or hides the control bar; GONE also frees its space.
        if (lvb.getVisibility() == View.GONE) {
            lvb.setVisibility(View.VISIBLE);
        } else {
            lvb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDoubleTap2(PlayFragment f) {

        // In landscape a double tap re-applies enterFullscreenMode. In portrait it toggles: with
        // the flag clear the else branch below sets it and goes fullscreen in a vertical layout,
        // and the next double tap finds the flag set and calls enterPortraitMode, which clears it.
        if (fullscreen || isLandscape()) {
            if (isLandscape()) {
                enterFullscreenMode();
            } else {
                enterPortraitMode();
            }
        } else {

            fullscreen = true;

            // Unlike enterFullscreenMode, this portrait fullscreen leaves the button unselected.
            fullscreenButton.setSelected(false);

            LinearLayout container = containerLayout;

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setToolbarVisible(false);

            container.setOrientation(LinearLayout.VERTICAL);
            playerLayout.setOrientation(LinearLayout.VERTICAL);

            renderFrame.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            renderFrame.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            renderHolder.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            renderHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            renderFragment.setScaleMode(2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout follows the new orientation: landscape goes fullscreen, any other orientation
        // goes to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreenMode();
        } else {
            enterPortraitMode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // Back (and Home, when delivered) finishes the activity directly unless a URL is
            // pending or a full-size picture is shown, which it closes. A pending URL shows the
            // prompt instead, and the key is consumed either way.
            if (!hasPendingUrl()) {

                // popBackStackImmediate returns true when it removed an entry, such as the picture
                // opened by onTakePictureThumbClicked, and that key press ends there.
                if (getSupportFragmentManager().popBackStackImmediate()) return true;
                PlayActivity.this.onBackPressed();
                PlayActivity.this.finish();
                return true;
            } else if (hasPendingUrl()) {
                showAutoRecordDialog();
                return true;
            }
        }

        // Keys other than home and back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 273 and 274 are the codes from requestStoragePermission; a grant re-runs takePicture or
        // toggleRecording. An empty result array, as with a cancelled request, counts as not
        // granted.
        switch (requestCode) {
            case 273: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    takePicture();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(PlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Asked again only while the platform still shows the question; a permanent
                    // denial ends here.
                    requestStoragePermission(true);
                }

                return;
            }
            case 274: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    toggleRecording();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(PlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    requestStoragePermission(false);
                }

                return;
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the background, moderate and complete levels show the low-memory message; any other
        // level is ignored.
        switch (level) {

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:

                util.MessageUtils.showMessage(PlayActivity.this,
                        getString(R.string.low_memory_message));
                break;
        }
    }

}
