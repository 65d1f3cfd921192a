package unnamed;

/** Marker of the dispatchers (BaseDispatcher). */
public interface Dispatcher {
}
