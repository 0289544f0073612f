/*
 * Table and column names shared by DBHandler's inserts, projections and delete clause. Each value
 * must equal a name in DBHandler's CREATE TABLE text, because the schema there is written as a
 * literal string, not built from these constants.
 */
package com.galvino.database;

public interface Fields {

    // table name
    public static final String TABLENAME = "favourite_table";

    /**
     * BID maps to the column spelled "id".
     */
    public static final String BID = "id";

    public static final String NAME = "name";

    public static final String EMAIL = "email";

    public static final String PHONE = "phone";

    public static final String BNAME = "bname";

    public static final String BADDRESS = "baddress";

    public static final String BCITY = "bcity";

    public static final String BCOUNTRY = "bcountry";

    public static final String BPOSTCODE = "bpostcode";

    public static final String BLATITUDE = "blatitude";

    public static final String BLONGITUDE = "blongitude";

    public static final String BCONTACT = "bcontact";

    public static final String BWEBSITE = "bwebsite";

    public static final String BEMAIL = "bemail";

    public static final String BTYPE = "btype";

    public static final String KEYWORDS = "keywords";

    /**
     * The stored column name is "substype", as in the CREATE TABLE.
     */
    public static final String SUBTYPE = "substype";

    public static final String TOTAL = "total";

    public static final String RATING = "rating";

    public static final String STATUS = "status";

    public static final String LISTING = "listing";

    public static final String DATELISTED = "datelisted";

    public static final String CALCULATED_MILLES = "calculatedmilles";

}
