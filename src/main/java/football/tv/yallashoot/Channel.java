/*
 * Immutable record of one channel: its title, thumbnail address and stream address, all set once
 * by the constructor and read back through the getters.
 */
package football.tv.yallashoot;

/**
 * One channel of a category, as the server lists it.
 */
public class Channel {
    private String title;
    private String thumbnail;
    private String url;

    public Channel(String title, String thumbnail, String url) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
