/*
 * Settings screen with an audio switch and an auto-record switch, whose initial states come from
 * AppSettings, plus a banner ad. saveAutoRecord writes "auto_record" to the "app_pref" preferences
 * only while WRITE_EXTERNAL_STORAGE is granted; otherwise it requests that permission. A later
 * grant then saves the autoRecord field. Permission requests use code 273 or 274, and
 * onRequestPermissionsResult treats both the same way.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import prefs.AppSettings;
import ui.AudioSwitchListener;
import ui.RecordSwitchListener;
import ui.SettingsAdsInitListener;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Base request code: 273 when onleyExplain is true, 274 when it is false.
     */
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 273;
    /**
     * The value saved once the storage permission is granted; the shown code only reads it there,
     * and it starts as false.
     */
    public boolean autoRecord = false;
    public AdView adView;

    /**
     * When the platform asks for a rationale, the request is sent only after the user taps OK in
     * the dialog; dismissing the dialog requests nothing. Otherwise the request goes out at once.
     * saveAutoRecord passes false, which gives code 274.
     */
    public final void requestWriteStoragePermission(final boolean onleyExplain) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.P.mMessage = getString(R.string.permission);
            dialog.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> ActivityCompat.requestPermissions(
                    SettingsActivity.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE + (onleyExplain ? 0 : 1)));
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE + (onleyExplain ? 0 : 1));
        }
    }

    /**
     * Without the permission, the auto argument is dropped; after a grant,
     * onRequestPermissionsResult saves the autoRecord field instead.
     */
    public final void saveAutoRecord(boolean auto){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            // apply() writes the preference asynchronously and reports no errors.
            getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("auto_record", auto)
                    .apply();
        } else requestWriteStoragePermission(false);
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
        // finish() runs after the dispatcher, so the screen closes even when a registered callback
        // handles back.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actyvity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only when a bar
        // exists.
        ActionBar h = getSupportActionBar();
        if (h != null) {
            h.setDisplayHomeAsUpEnabled(true);
            h.setTitle(getString(R.string.settings));
        }

        MobileAds.initialize(this, SettingsAdsInitListener.INSTANCE);

        //iniciar el banner
        adView = findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        SwitchMaterial recordSwitch = findViewById(R.id.record_switch);
        SwitchMaterial audioSwitch  = findViewById(R.id.audio_switch);
        // Each switch is set from stored settings before its listener is attached, so loading the
        // initial state does not trigger the listener.
        audioSwitch.setChecked(AppSettings.isAudioEnabled(this));
        audioSwitch.setOnCheckedChangeListener(new AudioSwitchListener(this));
        recordSwitch.setChecked(AppSettings.isAutoRecordEnabled(this));
        recordSwitch.setOnCheckedChangeListener(new RecordSwitchListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE:
            case MY_PERMISSIONS_REQUEST_STORAGE + 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant under either code saves autoRecord.
                    saveAutoRecord(autoRecord);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A denial asks again with onleyExplain true, which means code 273, while the
                    // platform still shows the question; a permanent denial ends here.
                    requestWriteStoragePermission(true);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        if (adView != null) adView.resume();
        super.onResume();
    }
}
