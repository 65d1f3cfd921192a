package unnamed;

import org.json.JSONObject;

/** The user data bound with setUserInfo. */
public class UserInfo {
    public final JSONObject data;

    public UserInfo(JSONObject data) {
        this.data = data;
    }
}
