// Stand-in for androidx.fragment.app.Fragment under its obfuscated name (same class); R is its view.
package androidx.fragment.app;

import android.view.View;

public class k_2 extends Fragment {
    public View R;

    @Override
    void setView(View view) {
        super.setView(view);
        R = view;
    }
}
