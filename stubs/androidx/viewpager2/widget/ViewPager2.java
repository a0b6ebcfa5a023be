// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the current page's fragment, made once by the adapter.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * setCurrentItem takes the item as given, while ViewPager2 clamps it between 0 and the adapter's
 * last item; smoothScroll is ignored here.
 */
public class ViewPager2 extends FrameLayout {
    public final CompositeOnPageChangeCallback mExternalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private RecyclerView.Adapter<?> adapter;
    private int current;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        show();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        current = item;
        show();
        // onPageSelected is sent even when the item equals the current page, unlike ViewPager2,
        // which returns early then.
        for (OnPageChangeCallback callback : mExternalPageChangeCallbacks.mCallbacks) callback.onPageSelected(item);
    }

    private void show() {
        // Any adapter other than a FragmentStateAdapter throws ClassCastException here, while
        // ViewPager2 accepts any RecyclerView.Adapter.
        FragmentStateAdapter pageAdapter = (FragmentStateAdapter) adapter;
        if (pages.get(current) == null) {
            Fragment page = pageAdapter.createFragment(current);
            pages.put(current, page);
            BackStackRecord transaction = new BackStackRecord(pageAdapter.activity.getSupportFragmentManager());
            transaction.add(getId(), page);
            transaction.commit();
        }
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.valueAt(i);
            if (page.mView != null) page.mView.setVisibility(pages.keyAt(i) == current ? VISIBLE : GONE);
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
