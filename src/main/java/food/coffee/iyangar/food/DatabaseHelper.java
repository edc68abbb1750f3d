/*
 * Wraps a local SQLite database of five tables, all created in onCreate. producttable holds a
 * running count, producttable1 holds cart rows, producttable2 holds saved addresses, producttable3
 * holds bonus points and producttable4 holds user details. Cart rows move from status "Tempbook"
 * to "booked" through updatedstatus, and odeletebill or deletetempcount empty both count and cart
 * tables. Each public method opens the writable database, runs its statements and closes it again.
 * Read methods build a new Actors list, keep it in cartList and return it.
 */
package food.coffee.iyangar.food;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass. The stored schema version is compared against it to decide whether
     * onUpgrade or onDowngrade runs.
     */
    private static final int DB_VERSION = 1;
    public static String DATABASENAME = "iyengarfood";
    public static String PRODUCTTABLE = "Appbook";
    public static String PRODUCTTABLE1 = "Booking";
    public static String PRODUCTTABLE2 = "customeraddress";
    public static String PRODUCTTABLE3 = "BonusPoint";
    public static String PRODUCTTABLE4 = "USERINFO";
    public static String PRODUCTTABLE5 = "passwords";
    public static String PRODUCTTABLE6 = "Emailstore";
    public static String PRODUCTTABLE7 = "customerinfo";
    public static String PRODUCTTABLE8 = "deliveryboy";
    public static String PRODUCTTABLE9 = "PRODUCTTABLE9";
    public static String PRODUCTTABLE10 = "USERINFO";
    public static String hodbill = "hodbill";
    /**
     * Replaced with a fresh list at the start of each read method. A list returned earlier is
     * therefore not changed by a later query.
     */
    private ArrayList<Actors> cartList = new ArrayList<Actors>();
    /**
     * Used only to show toasts when an update statement throws.
     */
    Context c;

    //constructor created
    public DatabaseHelper(Context context) {
        super(context, DATABASENAME, null, DB_VERSION);
        c = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so counts, rates and points are stored and returned as
        // strings. The inserts in this class always write adddate as an empty string.
        db.execSQL("CREATE TABLE if not exists " + "producttable" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "tempcount" + " TEXT," + "adddate " + " TEXT)");
        db.execSQL("CREATE TABLE if not exists " + "producttable1" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "mid" + " TEXT," + "menuname" + " TEXT," + "rate" + " TEXT," +
                "menucount" + " TEXT," + "totalrate" + " TEXT," +
                "bonuspoint" + " TEXT," + "status" + " TEXT," + "adddate " + " TEXT)");
        // Of these columns, addcustomer and getAddress use only cname, mbno, area and addr; phno
        // and addresstips stay NULL for rows added here.
        db.execSQL("CREATE TABLE if not exists " + "producttable2" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "cname" + " TEXT," + "mbno" + " TEXT," + "phno" + " TEXT," +
                "area" + " TEXT," + "addresstips" + " TEXT," + "addr" + " TEXT)");
        db.execSQL("CREATE TABLE if not exists " + "producttable3" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "bonuspoint" + " TEXT," + "adddate " + " TEXT)");

        // tempid is always written as "1" by both adduserinfo overloads, and getuserinfo and
        // updateuserinfo select rows by that value.
        db.execSQL("CREATE TABLE if not exists " + "producttable4" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name" + " TEXT," + "mobile" + " TEXT," + "tempid" + " TEXT," + "email " + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version is read from the database itself rather than taken from the oldVersion
        // parameter.
        int version = db.getVersion();
        if (version != newVersion) {
            db.beginTransaction();
            try {
                // A stored version of 0 means no schema yet. Because every statement in onCreate
                // uses "if not exists", rerunning it leaves existing tables and their rows
                // untouched.
                if (version == 0) {

                    onCreate(db);
                    db.setTransactionSuccessful();
                } else {
                    if (version > newVersion) {
                        // If onDowngrade throws, setTransactionSuccessful is skipped and the
                        // finally block rolls the transaction back.
                        onDowngrade(db, version, newVersion);
                        db.setTransactionSuccessful();
                    } else {
                        // Upgrading between non-zero versions only records the new number; no
                        // tables or columns are changed.
                        db.setVersion(newVersion);
                        db.setTransactionSuccessful();
                    }

                }
            } finally {
                db.endTransaction();
            }
        }
        onOpen(db);
    }

    public void addtempcount(Actors md) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("tempcount", md.tempcount);
        contentValues.put("adddate", "");
        // SQLite table names ignore case, so "PRODUCTTABLE" refers to the producttable created in
        // onCreate. Each call adds a new row rather than replacing one.
        db.insert("PRODUCTTABLE", null, contentValues);
        db.close();
    }

    public void addbonuspoint(Actors md) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("bonuspoint", md.bonuspoint);
        contentValues.put("adddate", "");
        // Adds a row to producttable3. updatebonuspoint changes only existing rows, so this must
        // run first for a stored bonus to exist.
        db.insert("PRODUCTTABLE3", null, contentValues);
        db.close();
    }

    public void addbooking(Actors md) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("mid", md.id);
        contentValues.put("menuname", md.submenu);
        contentValues.put("rate", md.rate);
        contentValues.put("menucount", md.tempcount);
        contentValues.put("totalrate", md.totalrate);
        // The status comes from the caller. Only rows saved as "Tempbook" are later seen by
        // getorderinfo, deletebookingmenu and updatedstatus.
        contentValues.put("status", md.stauts);
        contentValues.put("bonuspoint", md.bonuspoint);
        contentValues.put("adddate", "");
        db.insert("PRODUCTTABLE1", null, contentValues);
        db.close();
    }

    public void updateBooking(Actors md) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Every row whose mid equals md.id is rewritten, including mid itself with the same
            // value. With two cart rows for one item, both receive identical values.
            db.execSQL("update PRODUCTTABLE1 set mid=?,menuname=?,rate=?,menucount=?,totalrate=?,status=?,bonuspoint=? where mid=?",
                    new Object[]{String.valueOf(md.id), String.valueOf(md.submenu), String.valueOf(md.rate),
                            String.valueOf(md.tempcount), String.valueOf(md.totalrate), String.valueOf(md.stauts),
                            String.valueOf(md.bonuspoint), String.valueOf(md.id)});
            db.close();
        } catch (Exception e) {

            // Failures are shown to the user as a toast with the exception message instead of
            // being rethrown.
            Toast.makeText(c, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same update as updateBooking, but with separate strings. Because String.valueOf turns a null
     * String into "null", a null argument is stored as that four-letter text, not as SQL NULL.
     */
    public void updateBookingedit(String id, String submenu, String rate, String tempcount,
                                  String totalrate, String stauts, String bonuspoint) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("update PRODUCTTABLE1 set mid=?,menuname=?,rate=?,menucount=?,totalrate=?,status=?,bonuspoint=? where mid=?",
                    new Object[]{String.valueOf(id), String.valueOf(submenu), String.valueOf(rate),
                            String.valueOf(tempcount), String.valueOf(totalrate), String.valueOf(stauts),
                            String.valueOf(bonuspoint), String.valueOf(id)});

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletebookingmenu(String id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String status = "Tempbook";
            // Only "Tempbook" rows for this mid are removed, so rows already marked "booked" for
            // the same item stay.
            db.execSQL("DELETE FROM  producttable1 where mid=? and status='" + status + "' ",
                    new Object[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Actors> previousbonus() {
        cartList = new ArrayList<Actors>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        cursor = db.rawQuery("select * from producttable3 ", null);
        Actors item = new Actors();
        // An empty table still yields a one-item list with bonuspoint "0". Callers can read get(0)
        // without an empty check; with two stored rows the list has two items.
        if (cursor.getCount() != 0) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    item = new Actors();
                    item.bonuspoint = (cursor.getString(cursor.getColumnIndex("bonuspoint")));

                    cartList.add(item);
                } while (cursor.moveToNext());
            }
        } else {
            item.bonuspoint = "0";
            cartList.add(item);
        }
        cursor.close();
        db.close();
        return cartList;
    }

    public ArrayList<Actors> tempcountprevious() {
        cartList = new ArrayList<Actors>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        cursor = db.rawQuery("select * from producttable ", null);
        Actors item = new Actors();
        // Same shape as previousbonus: every stored tempcount row, or a single "0" item when
        // producttable is empty.
        if (cursor.getCount() != 0) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    item = new Actors();
                    item.tempcount = (cursor.getString(cursor.getColumnIndex("tempcount")));

                    cartList.add(item);
                } while (cursor.moveToNext());
            }
        } else {
            item.tempcount = "0";
            cartList.add(item);
        }
        cursor.close();
        db.close();
        return cartList;
    }

    public ArrayList<Actors> menucount(String mid) {
        cartList = new ArrayList<Actors>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        // Returns the menucount of every cart row with this mid, whatever its status. When none
        // match, it returns one item with "0".
        cursor = db.rawQuery("select * from producttable1 where mid=?", new String[]{String.valueOf(mid)});
        Actors item = new Actors();
        if (cursor.getCount() != 0) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    item = new Actors();
                    item.tempcount = (cursor.getString(cursor.getColumnIndex("menucount")));

                    cartList.add(item);
                } while (cursor.moveToNext());
            }
        } else {
            item.tempcount = "0";
            cartList.add(item);
        }
        cursor.close();
        db.close();
        return cartList;
    }

    public ArrayList<Actors> getorderinfo() {
        cartList = new ArrayList<Actors>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        String status = "Tempbook";
        // Only "Tempbook" rows are read. Unlike the count readers, no rows gives an empty list,
        // not a placeholder item.
        cursor = db.rawQuery("select * from producttable1 where status='" + status + "' ", null);

        if (cursor.getCount() != 0) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {


                    Actors item = new Actors();
                    item.id = (cursor.getString(cursor.getColumnIndex("mid")));
                    item.submenu = (cursor.getString(cursor.getColumnIndex("menuname")));
                    item.rate = cursor.getString(cursor.getColumnIndex("rate"));
                    item.tempcount = cursor.getString(cursor.getColumnIndex("menucount"));
                    item.totalrate = cursor.getString(cursor.getColumnIndex("totalrate"));
                    item.bonuspoint = cursor.getString(cursor.getColumnIndex("bonuspoint"));
                    item.stauts = cursor.getString(cursor.getColumnIndex("status"));

                    cartList.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return cartList;
    }

    public void updatedstatus() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String ostatus = "Tempbook";
            String status = "booked";
            // Moves every "Tempbook" row to "booked". After this, those rows drop out of
            // getorderinfo and can no longer be removed by deletebookingmenu.
            db.execSQL("update producttable1 set status='" + status + "'" +
                    "where status='" + ostatus + "'");
            db.close();
        } catch (Exception e) {
            Toast.makeText(c, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public void updatebonuspoint(String bonus) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // The statement has no WHERE clause, so every row of producttable3 gets the same
            // value. With no rows yet, nothing is stored.
            db.execSQL("update producttable3 set bonuspoint=?", new Object[]{String.valueOf(bonus)});
            db.close();
        } catch (Exception e) {
            Toast.makeText(c, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<Actors> getAddress() {
        try {
            cartList = new ArrayList<Actors>();
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = null;
            // Maps cname to name, mbno to mobile, addr to address and area to landmark. The
            // returned id is what deletetaddress expects.
            cursor = db.rawQuery("select * from producttable2", null);

            if (cursor.getCount() != 0) {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {


                        Actors item = new Actors();
                        item.id = (cursor.getString(cursor.getColumnIndex("id")));
                        item.name = (cursor.getString(cursor.getColumnIndex("cname")));
                        item.mobile = cursor.getString(cursor.getColumnIndex("mbno"));
                        item.address = cursor.getString(cursor.getColumnIndex("addr"));
                        item.landmark = cursor.getString(cursor.getColumnIndex("area"));

                        cartList.add(item);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            // On an exception, the list built so far is returned, possibly partly filled or empty.
            e.printStackTrace();
        }

        return cartList;
    }

    public void odeletebill() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Clears both the running count and every cart row, whether "Tempbook" or "booked".
            // deletetempcount runs the same two statements.
            db.execSQL("DELETE FROM  producttable ");
            db.execSQL("DELETE FROM  producttable1 ");
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletetempcount() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM  producttable ");
            db.execSQL("DELETE FROM  producttable1 ");
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletetaddress(String idd) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes at most the one address whose AUTOINCREMENT id equals idd.
            db.execSQL("DELETE FROM  producttable2 where id=?", new Object[]{String.valueOf(idd)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addcustomer(Actors md) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("cname", md.name);
        contentValues.put("mbno", md.mobile);
        contentValues.put("addr", md.address);
        contentValues.put("area", md.landmark);
        // Adds a new address row each time. Nothing here checks whether the same address already
        // exists.
        db.insert("PRODUCTTABLE2", null, contentValues);
        db.close();
    }

    public void adduserinfo() {
        // Inserts a placeholder user row with empty name, mobile and email. It carries tempid "1"
        // so getuserinfo and updateuserinfo can find it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", "");
        contentValues.put("mobile", "");
        contentValues.put("email", "");
        contentValues.put("tempid", "1");
        db.insert("PRODUCTTABLE4", null, contentValues);
        db.close();
    }

    public void adduserinfo(Actors md) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", md.name);
        contentValues.put("mobile", md.mobile);
        contentValues.put("email", md.email);
        contentValues.put("tempid", "1");
        // Adds another row rather than replacing one. Calling this after the blank overload leaves
        // two tempid "1" rows, and getuserinfo returns both.
        db.insert("PRODUCTTABLE4", null, contentValues);
        db.close();
    }

    public ArrayList<Actors> getuserinfo() {
        cartList = new ArrayList<Actors>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        // Returns every tempid "1" row in table order, or an empty list if none exist yet.
        cursor = db.rawQuery("select * from producttable4 where tempid='1'", null);
        if (cursor.getCount() != 0) {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Actors item = new Actors();
                    item.id = (cursor.getString(cursor.getColumnIndex("id")));


                    item.name = (cursor.getString(cursor.getColumnIndex("name")));
                    item.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                    item.email = cursor.getString(cursor.getColumnIndex("email"));

                    cartList.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return cartList;
    }

    public void updateuserinfo(Actors md) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Changes only the name column, on every row with tempid "1". mobile and email keep
            // their stored values.
            db.execSQL("update PRODUCTTABLE4 set name=? where tempid='1'", new Object[]{String.valueOf(md.name)});
            db.close();
        } catch (Exception e) {

            Toast.makeText(c, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
