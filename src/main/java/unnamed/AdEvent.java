/*
 * An ad event carrying an AdError's code and message, nothing more.
 */
package unnamed;

public class AdEvent extends AdError {
    public AdEvent(int code, String message) {
        super(code, message);
    }
}
