// Stand-in for androidx.fragment.app.BackStackRecord: the transaction its manager runs on commit.
package androidx.fragment.app;

public final class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public int commit() {
        mManager.execute(this);
        return 0;
    }
}
