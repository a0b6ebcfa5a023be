// Stand-in for the support action bar under readable names (same thing as j.a_2).
package bar;

import android.app.ActionBar;

public class TitleBar extends j.a_2 {
    public TitleBar(ActionBar bar) {
        super(bar);
    }

    public void setBackArrowShown(boolean shown) {
        n(shown);
    }

    public void setTitle(CharSequence title) {
        p(title);
    }
}
