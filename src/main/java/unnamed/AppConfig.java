/*
 * Defines the key names for channel and SDK identifiers in a JSON config. It holds that config as
 * a JSONObject inside one shared instance, which getInstance creates lazily.
 */
package unnamed;

import org.json.JSONObject;

public class AppConfig {
    public static final String TAG = "AppConfigUtils";
    public static final String CONFIG_FILE_NAME = "com.my.app_config";
    
    public static final String CHANNEL_NAME_KEY = "channel_name";
    public static final String CHANNEL_ID_KEY = "channel_id";
    
    public static final String GROMORE_APP_ID_KEY = "gromore_appid";
    public static final String WECHAT_APP_ID_KEY = "wechat_appid";
    public static final String UMENG_APP_KEY_KEY = "umeng_app_key";
    public static final String BUGLY_APP_ID_KEY = "BUGLY_APPID";
    public static final String DEBUG_KEY = "debug";

    /**
     * Starts as null, and nothing in this class assigns it, so code that reads it has to allow for
     * null.
     */
    public JSONObject config;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object; the inner null check stops two racing threads from each creating one.
     */
    public static volatile AppConfig instance;
    public static AppConfig getInstance(){
        if(instance == null){
            synchronized (AppConfig.class){
                if(instance == null){
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }


}
