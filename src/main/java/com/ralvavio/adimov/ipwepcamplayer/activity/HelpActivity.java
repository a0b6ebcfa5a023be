package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ExpandableAdapter;
import app.listeners.HelpListener;

import ads.AdsInitializer;
import ads.BannerRequest;

/**
 * Help screen: an expandable FAQ list where each question holds one answer, plus a banner ad.
 */
public class HelpActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public AdView adView;

    // back button
    @Override
    public void onBackPressed() {
        finish();
        mOnBackPressedDispatcher.onBackPressed();
    }

    // back button from action bar
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns true without calling super because onBackPressed has already handled the
        // navigation.
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        final Toolbar toolbar = findViewById(R.id.toolbar_help);// calls the toolbar
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);// show the back arrow
            actionBar.setTitle(getString(R.string.help));// sets the title on the actionbar
        }
        AdsInitializer.initialize(this, HelpListener.INSTANCE);

        adView = findViewById(R.id.adView3);// banner
        BannerRequest.Builder builder = new BannerRequest.Builder();
        BannerRequest adRequest = new BannerRequest(builder);
        adView.loadAd(adRequest);

        ExpandableListView expandableListView = findViewById(R.id.generalExpandableListView);// get the list for the view

        // LinkedHashMap keeps insertion order, so questions show in the order they are added
        // below; a HashMap would reorder them. Two questions with the same text would leave only
        // the later answer.
        LinkedHashMap<String, List<String>> questionAnswerMap = new LinkedHashMap<>();// creates an hashtable
        // creates an list and inserts inside string of the answer
        List<String> answer = new ArrayList<>();
        answer.add(getResources().getString(R.string.help_whatis_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_whatis), answer);// adds the tag on the hashtable

        List<String> answer1 = new ArrayList<>();
        answer1.add(getResources().getString(R.string.help_usability_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_usability), answer1);

        List<String> answer2 = new ArrayList<>();
        answer2.add(getResources().getString(R.string.help_permission_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_permission), answer2);

        List<String> answer3 = new ArrayList<>();
        answer3.add(getResources().getString(R.string.help_see_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_see), answer3);

        List<String> answer4 = new ArrayList<>();
        answer4.add(getResources().getString(R.string.help_see_face_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_see_face), answer4);

        List<String> answer5 = new ArrayList<>();
        answer5.add(getResources().getString(R.string.help_connect_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_connect), answer5);

        List<String> answer6 = new ArrayList<>();
        answer6.add(getResources().getString(R.string.help_link_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_link), answer6);

        List<String> answer7 = new ArrayList<>();
        answer7.add(getResources().getString(R.string.help_record_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_record), answer7);

        List<String> answer8 = new ArrayList<>();
        answer8.add(getResources().getString(R.string.help_see_pc_answer));
        questionAnswerMap.put(getResources().getString(R.string.help_see_pc), answer8);

        // The group list is taken from the key set, so group positions match the map's insertion
        // order.
        List<String> questions = new ArrayList<>(questionAnswerMap.keySet()); // creates a list to hold the keys for the hashtable

        /* *ADAPTER* */
        ExpandableAdapter adapter;
        adapter = new ExpandableAdapter(this, questions, questionAnswerMap); // sending the keys and the answers to the list
        expandableListView.setAdapter(adapter); // runs the adapter
        // Zero enter and exit animations make the screen appear without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Tells the device what to do, when the activity created is destroyed.
     */
    @Override
    public void onDestroy() {
        // Banner calls are made only after onCreate has assigned adView, and always before the
        // call to super.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Tells the device what to do, when the activity created is paused.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Tells the device what to do, when the activity created is resumed.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

}
