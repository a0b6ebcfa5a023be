// Stand-in for the support library's activity base (AppCompatActivity / FragmentActivity / ComponentActivity under
// obfuscated names): toolbar as action bar, fragment manager, back dispatcher, activity results and lifecycle.
package common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import bar.TitleBar;

public class BaseActivity extends Activity {
    public final LifecycleRegistry o = new LifecycleRegistry();
    public final AtomicInteger s = new AtomicInteger();
    public final ActivityResultRegistry t = new ActivityResultRegistry() {
        @Override
        public void onLaunch(int requestCode, Intent input, Bundle options) {
            startActivityForResult(input, requestCode, options);
        }
    };
    private final r_2 fragmentManager = new r_2(this);
    /** Back goes to the fragment back stack first, then finishes the activity. */
    public final OnBackPressedDispatcher r = new OnBackPressedDispatcher(() -> {
        if (!fragmentManager.V()) finish();
    });

    /** The loader manager, kept across a configuration change. */
    public f1.a_2 loaders;

    @Override
    public Object onRetainNonConfigurationInstance() {
        return loaders;
    }

    public r_2 x() {
        return fragmentManager;
    }

    /** Makes the toolbar this screen's action bar. */
    public void E(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public j.a_2 B() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new TitleBar(bar);
    }

    /** Up in the action bar; false when nothing handled it. */
    public boolean D() {
        return false;
    }

    public void F() {
        invalidateOptionsMenu();
    }

    /** The fragments' host calls this when their options menu changes. */
    public void l() {
        F();
    }

    @Override
    public boolean onNavigateUp() {
        return D();
    }

    @Override
    public void onBackPressed() {
        r.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o.set(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        o.set(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        o.set(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.pause();
        o.set(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        o.set(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroy();
        o.set(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        t.dispatchResult(requestCode, resultCode, data);
    }
}
