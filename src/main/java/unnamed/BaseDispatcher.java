/*
 * Abstract dispatcher whose concrete convenience methods each fix one argument and forward to an
 * abstract variant that subclasses implement. It holds no state, so each convenience call is a
 * single delegation.
 */
package unnamed;

public abstract class BaseDispatcher implements Dispatcher {
    public abstract void dispatchWithMode(int bid, int rid, int mode, AdEnums.Callback cb);
    public abstract void dispatchWithLevel(int bid, int rid, int level, AdEnums.Callback cb);
    public abstract void dispatchWithBase(int bid, int rid, int base, AdEnums.Callback cb);
    /**
     * Forwards with mode 3; dispatchModeMinus2 follows the same pattern with mode -2.
     */
    public void dispatchMode3(int bid, int rid, AdEnums.Callback cb) {
        dispatchWithMode(bid, rid, 3, cb);
    }
    public void dispatchModeMinus2(int bid, int rid, AdEnums.Callback cb) {
        dispatchWithMode(bid, rid, -2, cb);
    }
    /**
     * Goes through the base variant, not the mode variant, passing base 0.
     */
    public void dispatchDefault(int bid, int rid, AdEnums.Callback cb) {
        dispatchWithBase(bid, rid, 0, cb);
    }
    public abstract void dispatchScaled(int bid, int rid, double scale, double floor, int mode, AdEnums.Callback cb);
    /**
     * Forwards with mode 0 and passes scale and floor through unchanged.
     */
    public void dispatchScaledDefault(int bid, int rid, double scale, double floor, AdEnums.Callback cb) {
        dispatchScaled(bid, rid, scale, floor, 0, cb);
    }
}
