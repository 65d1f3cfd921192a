package unnamed;

/** What the core reads at init: app id, channel and database name. */
public class InitConfig {
    public String appId;
    public String channel;
    public String dbName;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }
}
