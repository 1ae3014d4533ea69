/*
 * Stores lists of newspapers, favorites, bookmarks and reading history in a local SQLite database
 * with four tables. The newspaper and favorite tables each carry a COUNT that the increment
 * methods raise, so the most-used entries sort first in their get methods. onCreate builds the
 * schema plus a trigger that trims history, and onUpgrade drops everything and rebuilds it. The
 * add methods insert rows and the remove and clear methods delete them. The find and get methods
 * return open cursors that callers must close, and the search methods turn LIKE matches into
 * Newspaper lists.
 */
package app.newsdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.newspaper.model.Newspaper;

import java.util.ArrayList;

public class NewsDbHelper extends SQLiteOpenHelper {

    public NewsDbHelper(Context context) {
        // Schema version 2 is fixed here; a device holding an older database gets onUpgrade, which
        // discards all stored rows.
        super(context, "mylist.db", null, 2);
    }

    /**
     * Matches the name exactly and returns an open cursor positioned before the first row.
     */
    public Cursor findBySourceName(String newspaperName){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM mylist_data WHERE NEWSPAPERNAME = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(newspaperName)});

        return cursor;
    }

    /**
     * Returns null when no history row matches; an exception during the read is swallowed, and
     * whatever list exists at that point is returned.
     */
    public ArrayList<Newspaper> searchHistory(String searchTerm){
        ArrayList<Newspaper> list = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The term is wrapped as %term% and bound as a parameter, e.g. "war" becomes "%war%"
            // and matches any title containing it.
            Cursor cursor = db.rawQuery("select * from myhistory where NEWSTITLE like ?", new String[]{"%" + searchTerm + "%"});

            if (cursor.moveToFirst()) {
                list= new ArrayList<>();
                //if match data found save them in list and return
                do {
                    // In myhistory, columns 1, 2 and 3 are NEWSPAPERID, NEWSTITLE and URL; the
                    // primary key at column 0 is skipped.
                    Newspaper newspaper = new Newspaper(cursor.getInt(1), cursor.getString(2), cursor.getString(3));
                    list.add(newspaper);
                } while (cursor.moveToNext());

                cursor.close();
                return list;
            }
            cursor.close();
        }
        catch (Exception e){}
        return list;
    }

    public void clearBookmarks(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; AUTOINCREMENT does not reuse old IDs, so ordering
        // by ID DESC still puts later bookmarks first.
        db.delete("mybookmarks", null, null);
    }

    public void clearHistory(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("myhistory", null, null);
    }

    /**
     * Returns how many rows were deleted; titles are not unique, so two saves of one title give 2.
     */
    public Integer removeBookmark(String newsTitle){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("mybookmarks", "NEWSTITLE = ? ", new String[] {newsTitle});
    }

    /**
     * No duplicate check is made and NEWSPAPERID stays NULL; findBookmarkByUrl can look for an
     * existing row first.
     */
    public boolean addBookmark(String newsTitle, String url){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("NEWSTITLE", newsTitle);
        contentValues.put("URL", url);

        if(db.insert("mybookmarks",null,contentValues) == -1){
            return false;
        }

        return true;
    }

    public Integer removeHistory(String newsTitle){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("myhistory", "NEWSTITLE = ? ", new String[] {newsTitle});
    }

    /**
     * Because ID is AUTOINCREMENT, a higher ID means a later insert, so the newest bookmarks come
     * first.
     */
    public Cursor getBookmarks(){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM mybookmarks ORDER BY ID DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    public boolean addNewspaper(Integer newspaperId, String newspaperName, String url){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("NEWSPAPERID", newspaperId);
        contentValues.put("NEWSPAPERNAME", newspaperName);
        contentValues.put("URL", url);
        // COUNT starts at 0, so a new entry sorts after every entry already opened at least once.
        contentValues.put("COUNT", 0);

        if(db.insert("mylist_data",null,contentValues) == -1){
            return false;
        }

        return true;
    }

    public Cursor getFavorites(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Ties in COUNT fall back to name order, e.g. B with 3, A with 3 and C with 1 come back as
        // A, B, C.
        String selectQuery = "SELECT * FROM myfavorites ORDER BY COUNT DESC,NEWSPAPERNAME ASC ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    public boolean addFavorite(Integer newspaperId, String newspaperName, String url){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("NEWSPAPERID", newspaperId);
        contentValues.put("NEWSPAPERNAME", newspaperName);
        contentValues.put("URL", url);
        contentValues.put("COUNT", 0);

        if(db.insert("myfavorites",null,contentValues) == -1){
            return false;
        }

        return true;
    }

    /**
     * Newest first by ID; the trigger from onCreate trims the table back to 100 rows after any
     * insert beyond that.
     */
    public Cursor getHistory(){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM myhistory ORDER BY ID DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    public Cursor getNewspapers(){
        SQLiteDatabase db = this.getWritableDatabase();
        // incrementNewspaperCount is what changes this order; names only break ties.
        String selectQuery = "SELECT * FROM mylist_data ORDER BY COUNT DESC,NEWSPAPERNAME ASC ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    /**
     * Every visit becomes a new row, even for a URL already present.
     */
    public boolean addHistory(Integer newspaperId, String newsTitle, String url){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("NEWSPAPERID", newspaperId);
        contentValues.put("NEWSTITLE", newsTitle);
        contentValues.put("URL", url);

        if(db.insert("myhistory",null,contentValues) == -1){
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Other methods read columns by position (COUNT as index 4, and indexes 1–3 in the
        // searches), so adding or reordering columns here means changing those indexes too.
        sqLiteDatabase.execSQL("CREATE TABLE mylist_data (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSPAPERNAME TEXT, URL,COUNT INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE mybookmarks (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSTITLE TEXT, URL)");
        sqLiteDatabase.execSQL("CREATE TABLE myfavorites (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSPAPERNAME TEXT, URL,COUNT INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE myhistory (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSTITLE TEXT, URL)");

        // After each history insert, if more than 100 rows exist, the row with the smallest rowid
        // (the oldest) is deleted; e.g. the 101st insert leaves 100 rows.
        sqLiteDatabase.execSQL("CREATE TRIGGER delete_student  AFTER INSERT  ON[myhistory]  for each row  WHEN (SELECT COUNT(*) FROM myhistory) > 100  BEGIN   delete from myhistory WHERE rowid = (SELECT MIN(rowid) FROM myhistory);  END; ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops all tables and the trigger so that onCreate can rebuild them from scratch.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mylist_data");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mybookmarks");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS myfavorites");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS myhistory");
        sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS delete_student");


        onCreate(sqLiteDatabase);
    }

    /**
     * An exact URL match lets a caller check whether a page is already bookmarked.
     */
    public Cursor findBookmarkByUrl(String url){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM mybookmarks WHERE URL = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(url)});

        return cursor;
    }

    /**
     * Takes COUNT from the first row with this id and writes count + 1 to every row with that id,
     * e.g. 4 becomes 5; it expects such a row to exist.
     */
    public void incrementNewspaperCount(Integer newspaperId){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM mylist_data where NEWSPAPERID = " + newspaperId, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // Column 4 is COUNT in the mylist_data schema.
        Integer count = cursor.getInt(4);
        cursor.close();
        count += 1;

        ContentValues contentValues = new ContentValues();
        contentValues.put("COUNT", count);
        // The where clause matches NEWSPAPERID, not the primary key ID.
        db.update("mylist_data", contentValues, "NEWSPAPERID=" + newspaperId, null);
    }

    /**
     * An empty cursor means this newspaper is not stored as a favorite.
     */
    public Cursor findFavorite(Integer newspaperId){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM myfavorites WHERE NEWSPAPERID = " + newspaperId;
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    /**
     * Several rows can match, because addHistory stores repeat visits.
     */
    public Cursor findHistoryByUrl(String url){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM myhistory WHERE URL = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(url)});

        return cursor;
    }

    /**
     * Same read-then-write as incrementNewspaperCount, but on myfavorites, so getFavorites order
     * follows how often each favorite is used.
     */
    public void incrementFavoriteCount(Integer newspaperId){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM myfavorites where NEWSPAPERID = " + newspaperId, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        Integer count = cursor.getInt(4);
        cursor.close();
        count += 1;

        ContentValues contentValues = new ContentValues();
        contentValues.put("COUNT", count);
        db.update("myfavorites", contentValues, "NEWSPAPERID=" + newspaperId, null);
    }

    public boolean clearFavorites(){
        SQLiteDatabase db = this.getWritableDatabase();
        // True whenever delete returns a row count, including 0 for an already empty table.
        return db.delete("myfavorites", null, null) != -1;
    }

    /**
     * Returns true even when no row matched, since 0 is not -1.
     */
    public boolean removeFavorite(Integer newspaperId){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("myfavorites", "NEWSPAPERID = " + newspaperId, null) != -1;
    }

    /**
     * Same shape as searchHistory, but on names: columns 1–3 are NEWSPAPERID, NEWSPAPERNAME and
     * URL, and null means no match.
     */
    public ArrayList<Newspaper> searchNewspapers(String searchTerm){
        ArrayList<Newspaper> list = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from mylist_data where NEWSPAPERNAME like ?", new String[]{"%" + searchTerm + "%"});

            if (cursor.moveToFirst()) {
                list= new ArrayList<>();
                //if match data found save them in list and return
                do {
                    Newspaper newspaper = new Newspaper(cursor.getInt(1), cursor.getString(2), cursor.getString(3));
                    list.add(newspaper);
                } while (cursor.moveToNext());

                cursor.close();
                return list;
            }
            cursor.close();
        }
        catch (Exception e){}
        return list;
    }

    /**
     * Matches bookmark titles; rows saved by addBookmark hold NULL in column 1.
     */
    public ArrayList<Newspaper> searchBookmarks(String searchTerm){
        ArrayList<Newspaper> list = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from mybookmarks where NEWSTITLE like ?", new String[]{"%" + searchTerm + "%"});

            if (cursor.moveToFirst()) {

                list= new ArrayList<Newspaper>();
                //if match data found save them in list and return

                do {
                    Newspaper newspaper = new Newspaper(cursor.getInt(1), cursor.getString(2), cursor.getString(3));
                    list.add(newspaper);
                } while (cursor.moveToNext());
                cursor.close();
                return list;
            }
            cursor.close();
        }
        catch (Exception e){}

        return list;
    }

}
