// Stand-in for the ad network's loader and player of the interactive ad view; a URL that is not a
// network URL fails to load.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Set<View> muted = new HashSet<>();
    public final Set<View> paused = new HashSet<>();
    public final Set<View> destroyed = new HashSet<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a plain view for the URL and tells the listener, on the main looper, that it loaded, or
     * that it failed when the URL is not a network URL.
     */
    public View loadAd(Activity activity, Context appContext, String url, boolean autoPlay, Object extra,
                       int type, Object options, AdEventListener listener) {
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (URLUtil.isNetworkUrl(url)) {
                listener.onLoaded(new HashMap<>(), url, 0, new HashMap<>());
            } else {
                listener.onError(new HashMap<>(), url, new HashMap<>());
            }
        });
        return view;
    }

    public void setMuted(View view, boolean mute) {
        if (mute) {
            muted.add(view);
        } else {
            muted.remove(view);
        }
    }

    public void pauseAd(View view) {
        paused.add(view);
    }

    public void resumeAd(View view) {
        paused.remove(view);
    }

    public void destroyAd(View view) {
        destroyed.add(view);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public enum RequestType { }

    /** What the loaded ad view tells its host. */
    public interface AdEventListener {
        void onLoaded(Map extra, String source, int code, Map info);

        void onPreload(Map extra, Map info);

        void onShowFail(Map extra, String source, RequestType requestType, String message, int code, Map info);

        void onError(Map extra, String source, Map info);

        void onClick(Map extra, String source, RequestType requestType, int code, String message, int subCode, Map info);

        void onStart(Map extra, String source, int code, int position, int duration, Map info);

        void onEnd(Map extra, String source, int code, int position, int duration, Map info);

        void onExpose(Map extra, String source, String message, int code, Map info);

        void onClose(Map extra, String source, RequestType requestType, int code, Map info);

        void onProgress(Map extra, String source, int position, int duration, Map info);

        void onSkip(Map extra, String source, int code, int position, int duration, Map info);
    }
}
