/*
 * Keeps business listings in one SQLite table, named by Fields, in the app's databases folder.
 * Each data method calls open(), does one insert, query or delete through sqldb, and then calls
 * close(). open() builds a DbHelper whose createDataBase tries to open the file at DB_PATH and, if
 * that fails, creates the file through SQLiteOpenHelper and runs the CREATE TABLE. OpenDataBase
 * then opens the file read-write and stores the handle in sqldb. DB_PATH is static, so the most
 * recent constructor call sets it for every instance.
 */
package com.galvino.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHandler {

    private Context context;

    private DbHelper dbHelper;

    /**
     * Absolute folder that CheckDataBase and OpenDataBase open directly. The constructor takes it
     * from the context's database path, so it is where SQLiteOpenHelper creates DBNAME.
     */
    private static String DB_PATH = "/data/data/com.galvino.ukdirectory/databases/";

    public static final String DBNAME = "ukdirectory.db";

    public static final int VERSION = 1;

    /**
     * Shared handle written by createDataBase and by OpenDataBase, and released by close(). It
     * stays null until open() has run once, so close() needs an earlier open().
     */
    private SQLiteDatabase sqldb;

    public DBHandler(Context context) {
        this.context = context;
        // The trailing slash is needed because CheckDataBase and OpenDataBase build the full path
        // by plain string concatenation of DB_PATH and DBNAME.
        DB_PATH = context.getDatabasePath(DBNAME).getParent() + "/";
    }

    /**
     * A new DbHelper is built on every call. An SQLException raised while creating the table is
     * only logged, so opening is still tried. An SQLException raised while opening the file goes
     * to the caller. Returns this so calls can be chained.
     */
    public DBHandler open() throws SQLException {

        dbHelper = new DbHelper(context);

        try {
            dbHelper.createDataBase();
        } catch (SQLException e) {

            Log.e("Error", "::" + e.getMessage());

        }
        try {
            // Reassigns sqldb after createDataBase has run. This is needed because createDataBase
            // closes the helper's database after creating the table, which leaves sqldb holding a
            // closed handle.
            dbHelper.OpenDataBase();
        } catch (SQLException sql) {
            throw sql;
        }
        return this;
    }

    public void close() {
        sqldb.close();
    }

    /**
     * Writes all 23 columns of the CREATE TABLE as one new row and returns SQLiteDatabase.insert's
     * row id, or -1 when the insert fails. The table has no key or unique constraint, so inserting
     * the same id twice gives two rows. A null argument is stored as SQL NULL.
     */
    public long insertAllDbFieldValues(String id, String name, String email, String phone, String bname,
            String baddress, String bcity, String bcountry, String bpostcode, String blatitude, String blongitude,
            String bcontact, String bwebsite, String bemail, String btype, String keywords, String substype,
            String total, String rating, String status, String listing, String datelisted, String calculatedmilles) {
        open();
        ContentValues values = new ContentValues();

        values.put(Fields.BID, id);
        values.put(Fields.NAME, name);
        values.put(Fields.EMAIL, email);
        values.put(Fields.PHONE, phone);
        values.put(Fields.BNAME, bname);
        values.put(Fields.BADDRESS, baddress);
        values.put(Fields.BWEBSITE, bwebsite);
        values.put(Fields.BEMAIL, bemail);
        values.put(Fields.BTYPE, btype);
        values.put(Fields.KEYWORDS, keywords);
        values.put(Fields.SUBTYPE, substype);
        values.put(Fields.TOTAL, total);
        values.put(Fields.RATING, rating);
        values.put(Fields.STATUS, status);
        values.put(Fields.LISTING, listing);
        values.put(Fields.DATELISTED, datelisted);

        values.put(Fields.BCITY, bcity);
        values.put(Fields.BCOUNTRY, bcountry);
        values.put(Fields.BPOSTCODE, bpostcode);
        values.put(Fields.BLATITUDE, blatitude);
        values.put(Fields.BLONGITUDE, blongitude);
        values.put(Fields.BCONTACT, bcontact);
        values.put(Fields.CALCULATED_MILLES, calculatedmilles);

        // A null nullColumnHack is enough here because values always holds at least one entry.
        long rowId = sqldb.insert(Fields.TABLENAME, null, values);
        close();
        return rowId;
    }

    /**
     * Uses the same table as insertAllDbFieldValues but fills only these ten columns, so the other
     * thirteen are NULL in the new row. The parameter order differs from the column order, so
     * callers must follow the signature, for example rating second and bname sixth.
     */
    public long insertFavouriteFieldValues(String id, String rating, String baddress, String bcontact,
            String calculatedmilles, String bname, String blatitude, String blongitude, String bwebsite, String bemail) {
        open();
        ContentValues values = new ContentValues();

        values.put(Fields.BID, id);
        values.put(Fields.BNAME, bname);
        values.put(Fields.BADDRESS, baddress);
        values.put(Fields.RATING, rating);
        values.put(Fields.BLATITUDE, blatitude);
        values.put(Fields.BLONGITUDE, blongitude);
        values.put(Fields.BCONTACT, bcontact);
        values.put(Fields.CALCULATED_MILLES, calculatedmilles);
        values.put(Fields.BWEBSITE, bwebsite);
        values.put(Fields.BEMAIL, bemail);
        long rowId = sqldb.insert(Fields.TABLENAME, null, values);
        close();
        return rowId;
    }

    /**
     * The query has no selection, so every row is returned, including rows added by
     * insertAllDbFieldValues, with only these ten columns copied into each DBContentData. On an
     * empty table moveToFirst finds no row and isAfterLast is already true, so the loop is skipped
     * and an empty list is returned.
     */
    public ArrayList<DBContentData> readFavouriteDbFieldValues() {
        ArrayList<DBContentData> contentList = new ArrayList<DBContentData>();
        String[] columns = new String[] { Fields.BID, Fields.BNAME, Fields.BADDRESS, Fields.RATING, Fields.BLATITUDE,
                Fields.BLONGITUDE, Fields.BCONTACT, Fields.BWEBSITE, Fields.BEMAIL, Fields.CALCULATED_MILLES };
        open();
        Cursor cursor = sqldb.query(Fields.TABLENAME, columns, null, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DBContentData content = new DBContentData();
            // getColumnIndex returns -1 for a column missing from the projection, so each name
            // read here must also appear in columns.
            String bid = cursor.getString(cursor.getColumnIndex(Fields.BID));
            content.setBid(bid);

            String bname = cursor.getString(cursor.getColumnIndex(Fields.BNAME));
            content.setBname(bname);

            String baddress = cursor.getString(cursor.getColumnIndex(Fields.BADDRESS));
            content.setBaddress(baddress);

            String rating = cursor.getString(cursor.getColumnIndex(Fields.RATING));
            content.setRating(rating);

            String blatitude = cursor.getString(cursor.getColumnIndex(Fields.BLATITUDE));
            content.setBlatitude(blatitude);

            String blongitude = cursor.getString(cursor.getColumnIndex(Fields.BLONGITUDE));
            content.setBlongitude(blongitude);

            String bcontact = cursor.getString(cursor.getColumnIndex(Fields.BCONTACT));
            content.setBcontact(bcontact);

            String bwebsite = cursor.getString(cursor.getColumnIndex(Fields.BWEBSITE));
            content.setBwebsite(bwebsite);

            String bemail = cursor.getString(cursor.getColumnIndex(Fields.BEMAIL));
            content.setBemail(bemail);

            String calculatedmilles = cursor.getString(cursor.getColumnIndex(Fields.CALCULATED_MILLES));
            content.setCalculatedMilles(calculatedmilles);

            contentList.add(content);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return contentList;
    }

    /**
     * Same loop as readFavouriteDbFieldValues but over all 23 columns. For a row written by
     * insertFavouriteFieldValues, the thirteen columns it did not set come back as null.
     */
    public ArrayList<DBContentData> readAllDbFieldValues() {
        ArrayList<DBContentData> contentList = new ArrayList<DBContentData>();
        String[] columns = new String[] { Fields.BID, Fields.NAME, Fields.EMAIL, Fields.PHONE, Fields.BNAME,
                Fields.BADDRESS, Fields.BCITY, Fields.BCOUNTRY, Fields.BPOSTCODE, Fields.BLATITUDE, Fields.BLONGITUDE,
                Fields.BCONTACT, Fields.BWEBSITE, Fields.BEMAIL, Fields.BTYPE, Fields.KEYWORDS, Fields.SUBTYPE,
                Fields.TOTAL, Fields.RATING, Fields.STATUS, Fields.LISTING, Fields.DATELISTED,
                Fields.CALCULATED_MILLES };
        open();
        Cursor cursor = sqldb.query(Fields.TABLENAME, columns, null, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DBContentData content = new DBContentData();
            String bid = cursor.getString(cursor.getColumnIndex(Fields.BID));
            content.setBid(bid);

            String name = cursor.getString(cursor.getColumnIndex(Fields.NAME));
            content.setName(name);

            String email = cursor.getString(cursor.getColumnIndex(Fields.EMAIL));
            content.setEmail(email);

            String phone = cursor.getString(cursor.getColumnIndex(Fields.PHONE));
            content.setPhone(phone);

            String bname = cursor.getString(cursor.getColumnIndex(Fields.BNAME));
            content.setBname(bname);

            String baddress = cursor.getString(cursor.getColumnIndex(Fields.BADDRESS));
            content.setBaddress(baddress);

            String bcity = cursor.getString(cursor.getColumnIndex(Fields.BCITY));
            content.setBcity(bcity);

            String bcountry = cursor.getString(cursor.getColumnIndex(Fields.BCOUNTRY));
            content.setBcountry(bcountry);

            String bpostcode = cursor.getString(cursor.getColumnIndex(Fields.BPOSTCODE));
            content.setBpostcode(bpostcode);

            String blatitude = cursor.getString(cursor.getColumnIndex(Fields.BLATITUDE));
            content.setBlatitude(blatitude);

            String blongitude = cursor.getString(cursor.getColumnIndex(Fields.BLONGITUDE));
            content.setBlongitude(blongitude);

            String bcontact = cursor.getString(cursor.getColumnIndex(Fields.BCONTACT));
            content.setBcontact(bcontact);

            String bwebsite = cursor.getString(cursor.getColumnIndex(Fields.BWEBSITE));
            content.setBwebsite(bwebsite);

            String bemail = cursor.getString(cursor.getColumnIndex(Fields.BEMAIL));
            content.setBemail(bemail);

            String btype = cursor.getString(cursor.getColumnIndex(Fields.BTYPE));
            content.setBtype(btype);

            String keywords = cursor.getString(cursor.getColumnIndex(Fields.KEYWORDS));
            content.setKeywords(keywords);

            String subtype = cursor.getString(cursor.getColumnIndex(Fields.SUBTYPE));
            content.setSubstype(subtype);

            String total = cursor.getString(cursor.getColumnIndex(Fields.TOTAL));
            content.setTotal(total);

            String rating = cursor.getString(cursor.getColumnIndex(Fields.RATING));
            content.setRating(rating);

            String status = cursor.getString(cursor.getColumnIndex(Fields.STATUS));
            content.setStatus(status);

            String listing = cursor.getString(cursor.getColumnIndex(Fields.LISTING));
            content.setListing(listing);

            String datelisted = cursor.getString(cursor.getColumnIndex(Fields.DATELISTED));
            content.setDatelisted(datelisted);

            String calculatedmilles = cursor.getString(cursor.getColumnIndex(Fields.CALCULATED_MILLES));
            content.setCalculatedMilles(calculatedmilles);

            contentList.add(content);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return contentList;
    }

    /**
     * Projects only the id column and returns one DBContentData per row with just bid set.
     * Duplicate ids come back as separate entries, in whatever order the query returns them.
     */
    public ArrayList<DBContentData> getBidFromDB() {
        ArrayList<DBContentData> contentDataList = new ArrayList<DBContentData>();

        String[] columns = new String[] { Fields.BID };
        open();
        Cursor cursor = sqldb.query(Fields.TABLENAME, columns, null, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DBContentData content = new DBContentData();
            String bid = cursor.getString(cursor.getColumnIndex(Fields.BID));
            content.setBid(bid);
            contentDataList.add(content);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return contentDataList;
    }

    public boolean deleteSingleRecord(String bid) {
        open();
        // When bid is null the && short-circuits, so delete is never called and false is returned.
        // Otherwise the id is passed as a bound argument, every row with that id is removed, and
        // the result is true if at least one row matched.
        boolean flag = bid != null && sqldb.delete(Fields.TABLENAME, Fields.BID + "=?", new String[] { bid }) > 0;
        close();
        return flag;
    }

    public boolean deleteAllRecord() {
        open();
        // A null where clause deletes every row. The result is false when the table was already
        // empty, because delete then returns 0.
        boolean flag = sqldb.delete(Fields.TABLENAME, null, null) > 0;
        close();
        return flag;
    }

    /**
     * A non-static inner class, so it can assign the outer sqldb and read the outer dbHelper. The
     * four-argument constructor ignores its name, factory and version arguments and always uses
     * DBNAME and VERSION.
     */
    private class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, DBHandler.DBNAME, null, DBHandler.VERSION);
        }

        public DbHelper(Context context) {
            super(context, DBHandler.DBNAME, null, DBHandler.VERSION);
        }

        /**
         * getWritableDatabase calls this on a brand-new file, but the table is created afterwards
         * in createDataBase, so nothing needs to happen here.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // do nothing
        }

        /**
         * Reached only if VERSION rises above the version stored in the file. No migration runs
         * then.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // do nothing
        }

        /**
         * If CheckDataBase can open the file, the file is taken to already hold the table, and its
         * contents are not checked. Otherwise getWritableDatabase creates an empty file and the
         * table is added by the statement that follows.
         */
        public void createDataBase() {
            boolean chkDB = CheckDataBase();

            if (chkDB) {
                System.out.println("Database table is already created.");
            } else {
                // dbHelper is the outer field, which open() has just set to this same helper.
                sqldb = dbHelper.getWritableDatabase();
                // The table and column names are spelled out here rather than taken from Fields,
                // so any change to Fields must be mirrored in this text.
                sqldb.execSQL("CREATE TABLE favourite_table (id Text , " + "name Text, " + "email Text, "
                        + "phone Text," + "bname Text," + "baddress Text," + "bcity Text," + "bcountry Text,"
                        + "bpostcode Text," + "blatitude Text," + "blongitude Text," + "bcontact Text,"
                        + "bwebsite Text," + "bemail Text," + "btype Text," + "keywords Text," + "substype Text,"
                        + "total Text," + "rating Text," + "status Text," + "listing Text," + "datelisted Text,"
                        + "calculatedmilles Text);");
                // Closes the helper's database, which is the handle just stored in sqldb.
                dbHelper.close();
            }
        }

        /**
         * SQLiteDatabase.openDatabase throws when the file cannot be opened. Any such exception is
         * caught and printed, so the result is true only when the open succeeded. The probe handle
         * is closed before returning.
         */
        private boolean CheckDataBase() {
            SQLiteDatabase checkDB = null;
            try {
                String myPath = DB_PATH + DBNAME;
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkDB != null) {
                checkDB.close();
            }
            return checkDB != null;
        }

        /**
         * If the file cannot be opened, the exception propagates up to open(), which rethrows it.
         */
        public void OpenDataBase() {
            String Path = DB_PATH + DBNAME;
            sqldb = SQLiteDatabase.openDatabase(Path, null, SQLiteDatabase.OPEN_READWRITE);

        }
    }
}
