// Stand-in for the image loader library (obfuscated name t2.b_2): entry point handing out request managers.
package t2;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class b_2 {
    public static h_2 d(Context context) {
        return new h_2(context);
    }

    public static h_2 e(Fragment fragment) {
        return d(fragment.getContext());
    }
}
