// Stand-in for androidx.fragment.app.BackStackRecord: the transaction its manager runs on commit.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager q;

    public BackStackRecord(FragmentManager manager) {
        q = manager;
    }

    @Override
    public int d() {
        q.execute(this);
        return 0;
    }
}
