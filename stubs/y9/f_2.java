// Stand-in for the ffmpeg runner library's task handle (obfuscated name y9.f_2).
package y9;

public interface f_2 {
}
