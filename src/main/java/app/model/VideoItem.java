package app.model;

import java.util.Date;

public class VideoItem {
    public String title;
    public String path;

    /**
     * The date and float arguments are accepted but not stored; only title and path are kept.
     */
    public VideoItem(String title, String path, Date modified, float sizeKb) {
        this.title = title;
        this.path = path;
    }
}
