// Stand-in for the support action bar (obfuscated j.a_2), resting on the platform ActionBar of the toolbar.
package j;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up arrow. */
    public void n(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void p(CharSequence title) {
        bar.setTitle(title);
    }
}
