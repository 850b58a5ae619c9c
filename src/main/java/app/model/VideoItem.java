package app.model;

import java.util.Date;

public class VideoItem {
    public String title;
    public String id;

    /**
     * The date and float arguments are accepted but not stored; only title and id are kept.
     */
    public VideoItem(String t, String i, Date p, float value) {
        this.title = t;
        this.id = i;
    }
}
