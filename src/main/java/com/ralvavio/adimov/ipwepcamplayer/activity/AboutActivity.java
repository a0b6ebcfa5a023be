package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.google.android.gms.ads.AdView;

import app.listeners.AboutListener;

import ads.AdsInitializer;
import ads.BannerRequest;

public class AboutActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public AdView adView;

    @Override
    public void onBackPressed() {
        // The activity finishes before mOnBackPressedDispatcher is notified.
        finish();
        mOnBackPressedDispatcher.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_about);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);// show the back arrow
            actionBar.setTitle(getString(R.string.about));// sets the title on the actionbar
        }
         AdsInitializer.initialize(this, AboutListener.INSTANCE);

        adView = findViewById(R.id.adView4);// banner
        BannerRequest.Builder builder = new BannerRequest.Builder();
        BannerRequest adRequest = new BannerRequest(builder);
        adView.loadAd(adRequest);

        TextView version = (TextView) findViewById(R.id.textFieldVersionName);
        // The version text is fixed in code and inserted into the version_number string resource.
        version.setText(getString(R.string.version_number,"2.3.4.8"));

        TextView authors = (TextView) findViewById(R.id.textFieldAuthorNames);
        authors.setText(getString( R.string.copyright_buk_ltd));
    }

        // back button from action bar
        @Override
        public boolean onSupportNavigateUp () {
            // onBackPressed has already finished the activity; the super result is still returned
            // to the action bar.
            onBackPressed();
            return super.onSupportNavigateUp();
        }

        @Override
        public void onDestroy () {
            // adView is null if onCreate never reached its findViewById call, so each lifecycle
            // hook checks it before use.
            if (adView != null) {
                adView.destroy();
            }
            super.onDestroy();
        }

        @Override
        public void onPause () {
            // Ad activity is paused while the screen is in the background and picked up again in
            // onResume.
            if (adView != null) {
                adView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume () {
            if (adView != null) {
                adView.resume();
            }
            super.onResume();
        }

}
