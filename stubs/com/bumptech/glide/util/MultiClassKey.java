// Stand-in for the image loader's multi-class key (com.bumptech.glide.util.MultiClassKey); only used as a type.
package key;

public final class ClassKey {
}
