package unnamed;

/** The core's network manager; nothing reads members of it. */
public class NetworkManager {
}
