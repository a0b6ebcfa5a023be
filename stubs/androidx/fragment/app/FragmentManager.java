// Stand-in for androidx.fragment.app.FragmentManager: runs transactions at once, puts fragment views into their
// containers, keeps the back stack and passes the activity's pause and destroy on.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import common.BaseActivity;

public class FragmentManager {
    private final BaseActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<BackStackRecord> backStack = new ArrayList<>();

    FragmentManager(BaseActivity host) {
        this.host = host;
    }

    /** The fragment last added to the container with this id. */
    public Fragment H(int containerId) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == containerId) return added.get(i);
        }
        return null;
    }

    /** Pops the back stack; false when it is empty. */
    public boolean V() {
        if (backStack.isEmpty()) return false;
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            u_2.a_2 op = record.ops.get(i);
            run(op.a == 1 ? 3 : op.a == 6 ? 7 : op.a == 7 ? 6 : op.a, op);
        }
        return true;
    }

    void execute(BackStackRecord record) {
        for (u_2.a_2 op : record.ops) run(op.a, op);
        if (record.mAddToBackStack) backStack.add(record);
    }

    private void run(int command, u_2.a_2 op) {
        Fragment fragment = op.b;
        switch (command) {
            case 1: // add
                fragment.D = (r_2) this;
                fragment.E = host;
                fragment.containerId = op.c;
                added.add(fragment);
                fragment.H(null);
                createView(fragment);
                break;
            case 3: // remove
                destroyView(fragment);
                fragment.J();
                added.remove(fragment);
                fragment.E = null;
                fragment.D = null;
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
        View view = fragment.I(host.getLayoutInflater(), container, null);
        fragment.setView(view);
        if (view != null) {
            if (container != null) container.addView(view);
            fragment.T(view, null);
        }
    }

    private void destroyView(Fragment fragment) {
        View view = fragment.mView;
        if (view == null) return;
        fragment.K();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
        fragment.setView(null);
    }

    public void pause() {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.mView != null) fragment.O();
        }
    }

    public void destroy() {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            destroyView(fragment);
            fragment.J();
            fragment.E = null;
        }
        added.clear();
        backStack.clear();
    }
}
