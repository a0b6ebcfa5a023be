// Stand-in for androidx.loader.content.Loader; the list's loader delivers nothing itself.
package g1;

import android.content.Context;

public class a_2<D> {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
