/*
 * A single-method callback that receives one AdError.
 */
package unnamed;

public interface MediaListener {
    void onError(AdError error);
}
