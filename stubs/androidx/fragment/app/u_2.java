// Stand-in for androidx.fragment.app.FragmentTransaction under its obfuscated name: a list of operations.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class u_2 {
    final ArrayList<a_2> ops = new ArrayList<>();
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    /** One operation: 1 add, 3 remove, 6 detach, 7 attach. */
    public static final class a_2 {
        public final int a;
        public final Fragment b;
        int c;

        public a_2(int command, Fragment fragment) {
            a = command;
            b = fragment;
        }
    }

    public void c(a_2 op) {
        ops.add(op);
    }

    /** Adds the fragment to the container with this id. */
    public u_2 b(int containerId, Fragment fragment) {
        a_2 op = new a_2(1, fragment);
        op.c = containerId;
        c(op);
        return this;
    }

    /** Commits. */
    public abstract int d();
}
