package player;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class DelayedHideListener extends ViewPropertyAnimatorListenerAdapter {
    public final PlayFragment fragment;

    public DelayedHideListener(final PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(View s) {
        // The thumbnail starts hiding 4000 ms after onAnimationEnd gets its view.
        s.postOnAnimationDelayed(fragment.hideCoverRunnable, 4000);
    }
}
