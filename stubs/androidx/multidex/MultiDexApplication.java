// Stand-in for androidx.multidex.MultiDexApplication: the application base.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
