// Stand-in for the support activity base under its readable aliases (same class as common.BaseActivity).
package ui;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;

import bar.TitleBar;

public class BaseActivity extends common.BaseActivity {
    public final OnBackPressedDispatcher backHandler = r;

    public void setToolbar(Toolbar toolbar) {
        E(toolbar);
    }

    public TitleBar getTitleBar() {
        return (TitleBar) B();
    }

    @Override
    public boolean D() {
        return onToolbarUp();
    }

    public boolean onToolbarUp() {
        return false;
    }
}
