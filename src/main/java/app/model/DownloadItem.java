package app.model;

/**
 * A recorded download: plain holder with public fields, each null until assigned.
 */
public class DownloadItem {
    public String id;
    public String title;
    public String url;

    public DownloadItem() {
    }

    public DownloadItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
