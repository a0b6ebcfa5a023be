// Stand-in for androidx.fragment.app.FragmentTransaction: a list of operations.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    final ArrayList<Op> ops = new ArrayList<>();
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    /** One operation: 1 add, 3 remove, 6 detach, 7 attach. */
    public static final class Op {
        public final int mCmd;
        public final Fragment mFragment;
        int containerId;

        public Op(int command, Fragment fragment) {
            mCmd = command;
            mFragment = fragment;
        }
    }

    public void addOp(Op op) {
        ops.add(op);
    }

    /** Adds the fragment to the container with this id. */
    public FragmentTransaction add(int containerId, Fragment fragment) {
        Op op = new Op(1, fragment);
        op.containerId = containerId;
        addOp(op);
        return this;
    }

    /** Commits. */
    public abstract int commit();
}
