// Stand-in for androidx.fragment.app.FragmentManager: runs transactions at once, puts fragment views into their
// containers, keeps the back stack and passes the activity's pause and destroy on.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {
    private final AppCompatActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<BackStackRecord> backStack = new ArrayList<>();

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    /** The fragment last added to the container with this id. */
    public Fragment findFragmentById(int containerId) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == containerId) return added.get(i);
        }
        return null;
    }

    /** Pops the back stack; false when it is empty. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) return false;
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = record.ops.get(i);
            // A popped remove runs as a remove again, where the library's pop adds the fragment
            // back.
            run(op.mCmd == 1 ? 3 : op.mCmd == 6 ? 7 : op.mCmd == 7 ? 6 : op.mCmd, op);
        }
        return true;
    }

    /**
     * Runs at once from commit, where the library queues a commit and runs it later on the main
     * thread.
     */
    void execute(BackStackRecord record) {
        for (FragmentTransaction.Op op : record.ops) run(op.mCmd, op);
        if (record.mAddToBackStack) backStack.add(record);
    }

    private void run(int command, FragmentTransaction.Op op) {
        Fragment fragment = op.mFragment;
        switch (command) {
            case 1: // add
                fragment.mFragmentManager = this;
                fragment.mHost = host;
                fragment.containerId = op.containerId;
                added.add(fragment);
                fragment.onCreate(null);
                createView(fragment);
                break;
            case 3: // remove
                destroyView(fragment);
                fragment.onDestroy();
                added.remove(fragment);
                fragment.mHost = null;
                fragment.mFragmentManager = null;
                break;
            case 6: // detach
                destroyView(fragment);
                break;
            case 7: // attach
                createView(fragment);
                break;
        }
    }

    private void createView(Fragment fragment) {
        ViewGroup container = host.findViewById(fragment.containerId);
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        fragment.setView(view);
        if (view != null) {
            if (container != null) container.addView(view);
            fragment.onViewCreated(view, null);
        }
    }

    private void destroyView(Fragment fragment) {
        View view = fragment.mView;
        if (view == null) return;
        fragment.onDestroyView();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
        fragment.setView(null);
    }

    public void pause() {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.mView != null) fragment.onPause();
        }
    }

    public void destroy() {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            destroyView(fragment);
            fragment.onDestroy();
            fragment.mHost = null;
        }
        added.clear();
        backStack.clear();
    }
}
