// Stand-in for the data-encoder interface of the encoders library (json.JsonEncoder is the one used).
package encoding;

public interface Encoder {
}
