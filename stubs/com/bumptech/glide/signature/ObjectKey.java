// Stand-in for com.bumptech.glide.signature.ObjectKey: cache signature, inert (no cache is kept).
package com.bumptech.glide.signature;

public final class ObjectKey {
    public ObjectKey(Object object) {
    }
}
