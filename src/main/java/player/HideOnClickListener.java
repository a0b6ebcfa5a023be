/*
 * Animation listener that, when an animation ends, sets the fragment's cover view to GONE, so it
 * is hidden and takes no layout space.
 */
package player;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class HideOnClickListener extends ViewPropertyAnimatorListenerAdapter {
    public final PlayFragment fragment;

    @Override // ViewPropertyAnimatorListenerAdapter
    public void onAnimationEnd(View view) {
        this.fragment.coverView.setVisibility(8);
    }

    public HideOnClickListener(PlayFragment playFragment) {
        this.fragment = playFragment;
    }
}
