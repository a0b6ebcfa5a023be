// Stand-in for androidx.viewpager2.widget.CompositeOnPageChangeCallback: the pager's page change callbacks.
package androidx.viewpager2.widget;

import java.util.ArrayList;
import java.util.List;

public final class CompositeOnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
}
