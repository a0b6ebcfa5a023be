package player;

import android.view.View;

import view.ViewEventAdapter;

public class HideOnClickListener extends ViewEventAdapter {
    public final PlayFragment fragment;

    @Override // view.ViewEventAdapter
    public void onEnd(View view) {
        // 8 is View.GONE, which hides the cover and also frees its layout space.
        this.fragment.coverView.setVisibility(8);
    }

    public HideOnClickListener(PlayFragment playFragment) {
        this.fragment = playFragment;
    }
}
