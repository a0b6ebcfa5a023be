/*
 * Shows one camera's saved media in two swipeable tabs. The play_url extra from the starting
 * intent goes to both MediaFileFragment pages through their arguments, along with a boolean that
 * is true only for the second page. A ViewPager2 adapter creates the pages. A TabLayoutMediator
 * built with DispatchingCallback is then wired to the tab strip step by step through its fields in
 * onCreate.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.listeners.DispatchingCallback;

import player.MediaFileFragment;

public class MediaFilesActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onBackPressed() {
        finish();
        mOnBackPressedDispatcher.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_files);

        Toolbar toolbar = findViewById(R.id.toolbar_media);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);// show the back arrow
            actionBar.setTitle(getString(R.string.files));// sets the title on the actionbar
        }

        // On API 24 and above the VM policy is replaced by one built with no detections, so no
        // VM-level StrictMode checks stay active for the process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // Null when the intent carries no play_url extra; both fragments then receive a null URL.
        String url = getIntent().getStringExtra("play_url");

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Always two pages, and getItemViewType reports one view type for both.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            // Page 0 lists the photos and page 1 the videos of the camera.
            @Override
            public Fragment createFragment(int position) {
                Bundle args = new Bundle();
                args.putString(MediaFileFragment.KEY_URL, url);
                // Both pages get the same URL, so this flag is the only thing that tells them
                // apart.
                args.putBoolean("key_last_selection", position == 1);
                Fragment fragment = new MediaFileFragment();
                fragment.setArguments(args);
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);

        // attaches the mediator, linking the tabs with the pager and its adapter
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new DispatchingCallback(this));
        // A mediator that is already attached throws. The pager must already have an adapter,
        // which is why setAdapter runs first. That adapter is stored on the mediator for the steps
        // below.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        // Page swipes move the tab indicator through this callback, which is added straight to the
        // pager's external callback list.
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageCallback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.mExternalPageChangeCallbacks.mCallbacks.add(pageCallback);
        // Tab taps move the pager, and the contains check stops the same listener from being added
        // twice.
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabListener = new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager, true);
        if (!tabLayout.selectedListeners.contains(tabListener)) {
            tabLayout.selectedListeners.add(tabListener);
        }
        // The observer rebuilds the tabs when the adapter's data changes.
        // populateTabsFromPagerAdapter then creates the first set of tabs, each configured by
        // DispatchingCallback.
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        mediator.adapter.mObservable.registerObserver(adapterObserver);
        mediator.populateTabsFromPagerAdapter();

        // Lines up the selected tab and indicator with the pager's current item at zero offset.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(),0,true,true);
    }

    // back button from action bar
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
