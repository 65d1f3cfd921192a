/*
 * An ad failure carrying an AdError's code and message, nothing more.
 */
package unnamed;

public class AdFailure extends AdError {
    public AdFailure(int code, String message) {
        super(code, message);
    }
}
