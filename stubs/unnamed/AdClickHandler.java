// Stand-in for the ad network's click action: it keeps each click and opens the ad's landing URL.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AdClickHandler {
    public static final List<Object[]> clicks = new ArrayList<>();

    /** Opens the landing URL; 1 when an Activity was started for it, else 0. */
    public static int handleClick(Context context, AdData adData, boolean flag, boolean gesture, String slotId,
                                  String codeId, AdConfig config, int position, int style) {
        clicks.add(new Object[] {adData, flag, gesture, slotId, codeId, config, position, style});
        if (adData.getLandingInfo() == null || adData.getLandingInfo().getUrl() == null) {
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.getLandingInfo().getUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            return 0;
        }
    }

    public static int handleClickWithListener(Context context, AdData adData, boolean flag, boolean gesture,
                                              String slotId, String codeId, AdConfig config, int position,
                                              int style, Object listener) {
        return handleClick(context, adData, flag, gesture, slotId, codeId, config, position, style);
    }
}
