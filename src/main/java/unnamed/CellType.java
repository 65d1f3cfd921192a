/*
 * Names cell kinds; toLowerCaseName lowercases each name, e.g. LIVE_CARD becomes live_card.
 */
package unnamed;

public enum CellType {
    NO_VALUE,
    VIDEO_CELL,

    /**
     * 视频头
     */
    VIDEO_HEAD,

    /**
     * 直播
     */
    LIVE_CELL,

    LIVE_CARD;

    private CellType() {
    }

    public String toLowerCaseName() {
        return this.name().toLowerCase();
    }
}
