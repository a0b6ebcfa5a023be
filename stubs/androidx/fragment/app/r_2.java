// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name (same class).
package androidx.fragment.app;

import common.BaseActivity;

public class r_2 extends FragmentManager {
    public r_2(BaseActivity host) {
        super(host);
    }
}
