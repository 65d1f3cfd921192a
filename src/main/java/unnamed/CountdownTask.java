package unnamed;

/** A Runnable for a Handler: each run is one tick. */
public abstract class CountdownTask implements Runnable {
    @Override
    public void run() {
        tick();
    }

    public abstract void tick();
}
