// Stand-in for the image loader library's pass-through transcoder (obfuscated as convert.DefaultConverter); inert.
package convert;

public final class DefaultConverter {
}
