package registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import collection.CompactMap;
import convert.DefaultConverter;
import key.ClassKey;
import pipeline.DecodeStep;
import pipeline.LoadChain;

public class EmptyAdapterHolder {
    /**
     * Built chains, one per ClassKey.
     */
    public final CompactMap<ClassKey, LoadChain<?, ?, ?>> cache = new CompactMap<>();

    public final AtomicReference<ClassKey> key = new AtomicReference<>();

    // Placeholder chain over Object types with a single empty decode step
    public static final LoadChain<?, ?, ?> EMPTY = new LoadChain<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeStep(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultConverter(), null)), null);
}
