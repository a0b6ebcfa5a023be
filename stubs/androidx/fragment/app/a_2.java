// Stand-in for androidx.fragment.app.BackStackRecord under its obfuscated name (same class).
package androidx.fragment.app;

public final class a_2 extends BackStackRecord {
    public a_2(r_2 manager) {
        super(manager);
    }
}
