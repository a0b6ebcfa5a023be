// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: pages are fragments the pager adds itself.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;

    public FragmentStateAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws, as binding does, where the library builds a FrameLayout holder to host the
        // page's fragment.
        throw new UnsupportedOperationException("pages are fragments");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pages are fragments");
    }
}
