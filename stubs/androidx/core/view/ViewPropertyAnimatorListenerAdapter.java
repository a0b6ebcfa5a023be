// Stand-in for androidx.core.view.ViewPropertyAnimatorListenerAdapter: only the end of an animation is told.
package androidx.core.view;

import android.view.View;

public abstract class ViewPropertyAnimatorListenerAdapter {
    public void onAnimationEnd(View view) {
    }
}
