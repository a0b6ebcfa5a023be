// Stand-in for androidx.core.view.ViewCompat.
package androidx.core.view;

import android.view.View;

/**
 * Each call makes a new animator, while androidx reuses one per view.
 */
public final class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
