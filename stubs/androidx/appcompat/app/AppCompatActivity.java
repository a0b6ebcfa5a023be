// Stand-in for androidx.appcompat.app.AppCompatActivity (with FragmentActivity and ComponentActivity): toolbar as
// action bar, fragment manager, back dispatcher, activity results and lifecycle.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry();
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry() {
        @Override
        public void onLaunch(int requestCode, Intent input, Bundle options) {
            startActivityForResult(input, requestCode, options);
        }
    };
    private final FragmentManager fragmentManager = new FragmentManager(this);
    /** Back goes to the fragment back stack first, then finishes the activity. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(() -> {
        if (!fragmentManager.popBackStackImmediate()) finish();
    });

    /** The loader manager, kept across a configuration change. */
    public f1.a_2 loaders;

    @Override
    public Object onRetainNonConfigurationInstance() {
        return loaders;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** Makes the toolbar this screen's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Builds a new wrapper on each call, where the library returns the same ActionBar object.
        return bar == null ? null : new ActionBar(bar);
    }

    /** Up in the action bar; false when nothing handled it. */
    public boolean onSupportNavigateUp() {
        // Always false here, while the library moves to the parent activity named in the manifest
        // and returns true when there is one.
        return false;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** The fragments' host calls this when their options menu changes. */
    public void onSupportInvalidateOptionsMenu() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.set(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.set(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleRegistry.set(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.pause();
        mLifecycleRegistry.set(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleRegistry.set(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroy();
        mLifecycleRegistry.set(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs for every result here, where the library calls it only when the registry does
        // not claim the request code.
        super.onActivityResult(requestCode, resultCode, data);
        mActivityResultRegistry.dispatchResult(requestCode, resultCode, data);
    }
}
