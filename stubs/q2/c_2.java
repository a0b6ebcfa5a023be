// Stand-in for a library marker interface the player fragment declares (obfuscated q2.c_2); no member is called.
package q2;

public interface c_2 {
}
