// Stand-in for the image loader library's multi-class key (obfuscated as key.ClassKey); only used as a type.
package key;

public final class ClassKey {
}
