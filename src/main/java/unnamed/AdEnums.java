package unnamed;

public final class AdEnums {
    /** How the user reached the ad. */
    public enum Callback { CLICK, SLIDE, WIPE, SHAKE }

    /** Events reported through AdEventReporter. */
    public enum Event { SHOW, CLICK }

    /** Events reported through AdReportHelper. */
    public enum AdEventType { CLICK, SHOW, LOADED }
}
