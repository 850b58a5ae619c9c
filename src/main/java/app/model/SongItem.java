/*
 * Plain mutable record for one song: ids, uploader, title and cover.
 */
package app.model;

public class SongItem {
    public String id;
    public String uploader;
    public String title;
    public String cover;
    public String videoCode;
}
