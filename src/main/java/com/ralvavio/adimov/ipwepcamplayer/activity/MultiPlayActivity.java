package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import java.util.ArrayList;

import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;

import app.listeners.AdapterSelectListener;
import app.listeners.ConfirmActionListener;
import app.listeners.DialogActionListener;
import app.listeners.DisplayModeChangeListener;
import app.listeners.FileDialogListener;
import app.listeners.MultiPlayCancelListener;
import app.listeners.MultiPlayDismissListener;
import app.listeners.MultiPlayLogger;
import player.PlayFragment;

/**
 * Several cameras at once in a 2x2 or 3x3 grid. The grid's cells have the ids 1 to 9 that
 * DisplayModeChangeListener gives them. Tapping a cell picks its camera; a double tap on a playing
 * camera offers to record it.
 */
public class MultiPlayActivity extends AppCompatActivity implements PlayFragment.TapListener {

    /** The camera picked last, and the id of the cell it goes to. */
    public String selectedItem;
    public int selectionState;

    public final SparseArray<String> cellUrls = new SparseArray<>();
    public final SparseArray<PlayFragment> players = new SparseArray<>();
    public FFtask recordTask;
    /** The list a single tap on a playing cell opens, unless a second tap makes it a double tap. */
    public Runnable pendingPick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_play);

        RadioGroup displayMode = findViewById(R.id.display_mode);
        displayMode.setOnCheckedChangeListener(new DisplayModeChangeListener(this));
        // Numbers the four cells of the layout.
        displayMode.check(R.id.display_4_wnd);
    }

    /**
     * Empty cells pick their camera on a tap; android:onClick of grid_item.
     */
    public void onCellClicked(View cell) {
        showCameraDialog(cell.getId());
    }

    public final void showCameraDialog(int cell) {
        selectionState = cell;
        ArrayList<String> urls = new ArrayList<>();
        try (Cursor cursor = TheApp.database.query("video_source", new String[]{"url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, urls);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choise_op));
        builder.setAdapter(adapter, new AdapterSelectListener(this, adapter));
        builder.setNegativeButton(getString(R.string.cancel), MultiPlayCancelListener.INSTANCE);
        builder.show();
    }

    public void applySelection(String item, int cell) {
        cellUrls.put(cell, item);
    }

    /**
     * Plays the camera in the selected cell, in place of what played there.
     */
    public void openOnline(String item) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putString("param1", item);
        fragment.setArguments(args);
        fragment.tapListener = this;
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        PlayFragment previous = players.get(selectionState);
        if (previous != null) {
            transaction.addOp(new FragmentTransaction.Op(3, previous));
        }
        transaction.add(selectionState, fragment);
        transaction.commit();
        players.put(selectionState, fragment);
    }

    /**
     * Without a network the camera's saved pictures and recordings are shown instead.
     */
    public void openOffline(String item) {
        startActivity(new Intent(this, MediaFilesActivity.class).putExtra("play_url", item));
    }

    public void startRecording(String recordingFilePath, String streamUrl) {
        String[] command = new String[]{
                "-rtsp_flags", "prefer_tcp", "-fflags", "+genpts", "-vsync", "drop", "-i", streamUrl,
                "-c:a", "copy", "-c:v", "copy", "-bsf:a", "aac_adtstoasc", recordingFilePath};
        recordTask = FFmpeg.getInstance(this).execute(command, new MultiPlayLogger(this));
    }

    /**
     * Stops the recording and every camera.
     */
    public void stopPlayers() {
        if (recordTask != null) {
            ((FFcommandExecuteAsyncTask) recordTask).quitPending = true;
            recordTask = null;
        }
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        for (int i = 0; i < players.size(); i++) {
            transaction.addOp(new FragmentTransaction.Op(3, players.valueAt(i)));
        }
        transaction.commit();
        players.clear();
    }

    /**
     * The first tap of a double tap comes here too, so the list opens only when no second tap
     * follows within the double-tap time.
     */
    @Override
    public void onSingleTap(PlayFragment fragment) {
        int cell = players.keyAt(players.indexOfValue(fragment));
        pendingPick = () -> showCameraDialog(cell);
        fragment.videoView.postDelayed(pendingPick, ViewConfiguration.getDoubleTapTimeout());
    }

    @Override
    public void onDoubleTap2(PlayFragment fragment) {
        fragment.videoView.removeCallbacks(pendingPick);
        if (PlayActivity.hasPendingUrl()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.record));
        builder.P.mMessage = fragment.mediaUrl;
        builder.setPositiveButton(getString(R.string.yes), new FileDialogListener(this, fragment.mediaUrl));
        builder.setNegativeButton(getString(R.string.no), MultiPlayDismissListener.INSTANCE);
        builder.show();
    }

    /**
     * Leaving while a recording runs asks first.
     */
    @Override
    public void onBackPressed() {
        if (!PlayActivity.hasPendingUrl()) {
            stopPlayers();
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.auto_record));
        dialog.mAlert.mMessage = getString(R.string.auto_record_msg);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogActionListener(dialog));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new ConfirmActionListener(this, dialog));
        dialog.show();
    }
}
