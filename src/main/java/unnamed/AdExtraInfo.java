/*
 * Holds an ad's extra info; only an integer type is kept.
 */
package unnamed;

public class AdExtraInfo {
    public int type;

    public int getType() {
        return type;
    }
}
