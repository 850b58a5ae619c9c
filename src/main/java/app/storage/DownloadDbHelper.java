/*
 * Opens the SQLite file mp3.db, which holds one download table with an autoincrement id and the
 * text columns music_id, judul_music and url_music. The constructor opens a writable database at
 * once and keeps it in db, which simpanDownload and DeleteHistoryClickListener use directly.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.DownloadItem;

public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. When the stored
     * version is lower it calls onUpgrade, which here leaves the schema unchanged.
     */
    public static final int VERSION = 743;
    public static final String DATABASE = "mp3.db";

    public static final String TABLE = "download";
    public static String columnId = "id";
    public static String columnMusicId = "music_id", columnTitle = "judul_music", columnUrl = "url_music";
    public String[]  columns = {columnId, columnMusicId, columnTitle, columnUrl};
    public SQLiteDatabase db;

    // Database creation sql statement
    public static final String createTableSql = "create table " + TABLE + "("
            + columnId + " integer PRIMARY KEY AUTOINCREMENT,"
            + columnMusicId + " TEXT,"
            + columnTitle + " TEXT,"
            + columnUrl + " TEXT" + ");";

    public DownloadDbHelper(Context context) {
        super(context, DATABASE, null, VERSION);
        // On the first open this creates the file and runs onCreate, so the table exists before
        // any insert.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL(createTableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a download request: the item's id, title and url as music_id, judul_music and
     * url_music.
     */
    public void simpanDownload(DownloadItem item) {
        ContentValues values = new ContentValues();
        // The id column is filled by AUTOINCREMENT. The item's id goes into music_id, which is the
        // column DeleteHistoryClickListener matches.
        values.put(columnMusicId, item.id);
        values.put(columnTitle, item.title);
        values.put(columnUrl, item.url);
        db.insert(TABLE, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}
}
