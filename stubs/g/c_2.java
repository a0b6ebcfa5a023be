// Stand-in for androidx.activity.result.ActivityResultLauncher.
package g;

public abstract class c_2<I> {
    public abstract void a(I input, androidx.core.app.ActivityOptionsCompat options);
}
