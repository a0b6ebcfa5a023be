/*
 * Holds Glide load paths keyed by MultiClassKey in an ArrayMap, a key holder that can be swapped
 * atomically, and one shared EMPTY chain over Object types.
 */
package registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
    /**
     * Built chains, one per MultiClassKey.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

    /**
     * One key slot that threads can read and replace atomically, kept apart from the map.
     */
    public final AtomicReference<MultiClassKey> key = new AtomicReference<>();

    // Placeholder chain over Object types with a single empty decode step
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
}
