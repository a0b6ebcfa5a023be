// Stand-in for the image loader library's array map (obfuscated as collection.CompactMap).
package collection;

import java.util.HashMap;

public class CompactMap<K, V> extends HashMap<K, V> {
}
