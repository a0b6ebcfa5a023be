// Stand-in for the image loader library (obfuscated name p3.a_2): request options (placeholder and error ids).
package p3;

/** Only the placeholder and error ids have an effect; strategies, transformations and signatures are inert (no cache). */
@SuppressWarnings("unchecked")
public class a_2<T extends a_2<T>> {
    /** Inert flag set by a caller. */
    public boolean K;
    protected int placeholderId;
    protected int errorId;

    public T j(int placeholder) {
        placeholderId = placeholder;
        return (T) this;
    }

    public T f(int error) {
        errorId = error;
        return (T) this;
    }

    /** Inert: nothing is animated or cached. */
    public T e() {
        return (T) this;
    }

    /** Disk strategy, inert. */
    public T d(z2.k_2 strategy) {
        return (T) this;
    }

    /** Downsample strategy and transformation, inert (decoding always samples to the screen size). */
    public T p(g3.k_2 strategy, Object transformation) {
        return (T) this;
    }

    /** Cache signature, inert. */
    public T n(s3.b_2 signature) {
        return (T) this;
    }

    /** Takes over the ids set in other. */
    public T a(a_2<?> other) {
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        return (T) this;
    }
}
