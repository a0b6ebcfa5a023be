// Stand-in for androidx.core.view.ViewCompat (obfuscated q0.r_2).
package q0;

import android.view.View;

public final class r_2 {
    public static w_2 b(View view) {
        return new w_2(view);
    }
}
