// Stand-in for androidx.fragment.app.FragmentTransaction under its readable name (same as u_2).
package androidx.fragment.app;

public abstract class FragmentTransaction extends u_2 {
}
