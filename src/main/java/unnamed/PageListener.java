package unnamed;

/** Told the name of the current page when it changes. */
public interface PageListener {
    void onPageChanged(String page);
}
