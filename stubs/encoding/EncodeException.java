// Stand-in for the encoders library's failure to encode a value.
package encoding;

public class EncodeException extends Exception {
}
