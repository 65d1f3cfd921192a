package unnamed;

/** Device details a host app hands in; the core keeps them. */
public class DeviceInfo {
}
