// Stand-in for androidx.activity.result.ActivityResultLauncher (obfuscated g.c_2).
package g;

public abstract class c_2<I> {
    public abstract void a(I input, androidx.core.app.ActivityOptionsCompat options);
}
