// Stand-in for androidx.loader.app.LoaderManager.
package f1;

import android.os.Bundle;

public abstract class a_2 {
    /** The activity's loader manager; like the platform's, it outlives a configuration change. */
    public static a_2 b(Object owner) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) owner;
        if (activity.loaders == null) {
            a_2 kept = (a_2) activity.getLastNonConfigurationInstance();
            activity.loaders = kept != null ? kept : new b_2(owner);
        }
        return activity.loaders;
    }

    /** Loader callbacks: J creates the loader. */
    public interface a_3<D> {
        g1.a_2<D> J(int id, Bundle args);
    }
}
