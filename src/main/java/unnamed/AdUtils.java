package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AdUtils {
    /** 1 when the flag's bit is set in flags, else 0. */
    public static int checkFlag(int flags, int flag) {
        return (flags & flag) == flag ? 1 : 0;
    }

    /** Whether a package is installed, or, for a scheme URL, whether an installed app opens it. */
    public static boolean isAppInstalled(Context context, String name) {
        if (name == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (name.contains("://")) {
            return pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name)), 0) != null;
        }
        try {
            pm.getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
