package unnamed;

import android.os.Handler;

import java.util.function.Consumer;

/** Keeps the seek map and whether the tracks have ended; its handler hands the seek map to the owner. */
public class DefaultOutputSink implements OutputSink {
    public final Handler handler;
    public final Runnable seekMapRunnable;
    public SeekMap seekMap;
    public boolean tracksEnded;

    public DefaultOutputSink(Handler handler, Consumer<SeekMap> owner) {
        this.handler = handler;
        this.seekMapRunnable = () -> owner.accept(seekMap);
    }

    public void endTracks() {
        tracksEnded = true;
    }
}
