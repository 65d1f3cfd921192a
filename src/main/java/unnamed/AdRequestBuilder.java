/*
 * Holds the settings of an ad request in public fields with fluent setters, so calls can be
 * chained, for example new AdRequestBuilder().setCount(3).setWidth(320), and read back through the
 * matching getters. Nothing is checked on the way in, and the fields can also be assigned directly
 * because they are public.
 */
package unnamed;

public class AdRequestBuilder {
    public String title;
    public String description;
    public String url;
    public int count;
    public String placementId;
    public int width;
    /**
     * Setting this stores the caller's array itself, so later changes to that array show through
     * getSizes.
     */
    public int[] sizes;
    /**
     * This field is boxed, so it stays null until setTimeout is called, unlike count and width,
     * which start at 0.
     */
    public Integer timeout;
    public boolean enabled = false;

    public int getWidth() {
        return width;
    }

    public int[] getSizes() {
        return sizes;
    }

    public AdRequestBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public AdRequestBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public AdRequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdRequestBuilder setSizes(int[] sizes) {
        this.sizes = sizes;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AdRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public AdRequestBuilder setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdRequestBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdRequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
