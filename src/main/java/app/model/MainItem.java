/*
 * Plain mutable record for one listed video: ids, title, artist and cover.
 */
package app.model;

public class MainItem {
    public String videoId;
    public String title;
    public String artist;
    public String cover;
    public String videoCode;
}
