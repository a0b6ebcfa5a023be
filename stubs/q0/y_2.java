// Stand-in for androidx.core.view.ViewPropertyAnimatorListenerAdapter (obfuscated q0.y_2); b is "animation ended".
package q0;

import android.view.View;

public abstract class y_2 {
    public void b(View view) {
    }
}
