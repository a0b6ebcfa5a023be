// Stand-in for the multidex application base.
package loader;

import android.app.Application;

public class BaseApplication extends Application {
}
