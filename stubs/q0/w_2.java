// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (obfuscated q0.w_2) over the platform ViewPropertyAnimator.
package q0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public final class w_2 {
    public final WeakReference<View> a;

    public w_2(View view) {
        a = new WeakReference<>(view);
    }

    /** Cancels a running animation. */
    public void b() {
        View view = a.get();
        if (view != null) view.animate().cancel();
    }

    /** Animates the alpha to the value. */
    public void a(float alpha) {
        View view = a.get();
        if (view != null) view.animate().alpha(alpha);
    }

    /** Sets the listener told when the animation ends. */
    public void e(View view, y_2 listener) {
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(view);
            }
        });
    }
}
