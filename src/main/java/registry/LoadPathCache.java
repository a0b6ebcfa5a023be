package registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.LoadPath;

import convert.DefaultConverter;
import key.ClassKey;
import pipeline.DecodeStep;

public class EmptyAdapterHolder {
    /**
     * Built chains, one per ClassKey.
     */
    public final ArrayMap<ClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

    public final AtomicReference<ClassKey> key = new AtomicReference<>();

    // Placeholder chain over Object types with a single empty decode step
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeStep(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultConverter(), null)), null);
}
