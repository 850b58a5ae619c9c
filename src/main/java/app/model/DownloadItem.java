package app.model;

/**
 * A recorded download: plain holder with public fields, the strings null until assigned.
 */
public class DownloadItem {
    public String id;
    public String title;
    public String url;
    /** Id of the download started for this item in this list; 0 until one is started. */
    public int downloadId;

    /**
     * Leaves the strings null and downloadId 0.
     */
    public DownloadItem() {
    }

    /**
     * Stores the strings as given, without any null check; downloadId stays 0.
     */
    public DownloadItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
