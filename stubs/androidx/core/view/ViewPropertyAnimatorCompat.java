// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat over the platform ViewPropertyAnimator.
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorCompat {
    public final WeakReference<View> mView;

    public ViewPropertyAnimatorCompat(View view) {
        mView = new WeakReference<>(view);
    }

    /** Cancels a running animation. */
    public void cancel() {
        View view = mView.get();
        if (view != null) view.animate().cancel();
    }

    /** Animates the alpha to the value. */
    public void alpha(float alpha) {
        View view = mView.get();
        if (view != null) view.animate().alpha(alpha);
    }

    /** Sets the listener told when the animation ends. */
    public void setListenerInternal(View view, ViewPropertyAnimatorListenerAdapter listener) {
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }
        });
    }
}
