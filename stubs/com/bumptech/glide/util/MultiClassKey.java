// Stand-in for com.bumptech.glide.util.MultiClassKey; only used as a type.
package com.bumptech.glide.util;

public final class MultiClassKey {
}
