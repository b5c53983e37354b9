/*
 * Process-wide SQLite store for ad event rows, one row per AdEventBean, with the flag column used
 * as the lookup key. getInstance creates a single helper over an EventDbContext, and getDatabase
 * opens the writable database and caches it in the database field. addEvent, updateOperationCount
 * and queryOperationCount use that cached field directly, so getDatabase (or onCreate) must have
 * set it first, or they run against null. Writes and queries lock on the EventDbHelper class, the
 * same lock used when opening and closing.
 */
package obtalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDbHelper extends SQLiteOpenHelper {
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed helper.
     */
    private static volatile EventDbHelper instance;
    private SQLiteDatabase database;
    private Context context;

    public static final String TABLE_NAME = "event";
    public static final String COL_IMEI = "imei";
    public static final String COL_UMID = "umid";
    public static final String COL_BRAND = "brand";
    public static final String COL_APP_VERSION = "app_version";
    public static final String COL_AD_TYPE = "ad_type";
    public static final String COL_AD_SOURCE = "ad_source";
    public static final String COL_LINK_TYPE = "link_type";
    public static final String COL_OPERATION_TYPE = "operationType";
    public static final String COL_OPERATION_COUNT = "operationCount";
    public static final String COL_FLAG = "flag";
    public static final String DATABASE_NAME = TABLE_NAME + ".db";

    private EventDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public static EventDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDbHelper.class) {
                if (instance == null) {
                    // Only the context from the first call is kept, wrapped so the file lands
                    // where EventDbContext puts it, and later contexts are ignored. The version
                    // stays 1, so the empty onUpgrade is never reached.
                    instance = new EventDbHelper(new EventDbContext(context), DATABASE_NAME, null, 1);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, during getWritableDatabase, so the
        // field can be set here before getDatabase returns.
        this.database = db;
        String sql = "create table " + TABLE_NAME + "(" +
                "_id integer primary key autoincrement," +
                COL_IMEI + " char(30)," +
                COL_UMID + " char(50)," +
                COL_BRAND + " char(20)," +
                COL_APP_VERSION + " char(30)," +
                COL_AD_TYPE + " integer(10), " +
                COL_AD_SOURCE + " integer(10)," +
                COL_LINK_TYPE + " integer(10)," +
                COL_OPERATION_TYPE + " integer(10)," +
                COL_OPERATION_COUNT + " integer(10)," +
                COL_FLAG + " char(300))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public SQLiteDatabase getDatabase() {
        // The open check reopens the database after closeDatabase, because closing leaves the
        // field set but no longer open.
        if( database == null|| !database.isOpen()) {
            synchronized (EventDbHelper.class) {
                if( database == null|| !database.isOpen()) {
                    database = getWritableDatabase();
                }
            }
        }

        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            synchronized (EventDbHelper.class) {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    private void fillContentValues(ContentValues values, AdEventBean bean) {
        values.put(COL_IMEI, bean.getImei());
        values.put(COL_UMID, bean.getUmid());
        values.put(COL_BRAND, bean.getBrand());
        values.put(COL_APP_VERSION, bean.getAppVersion());
        values.put(COL_AD_TYPE, bean.getAdType());
        values.put(COL_AD_SOURCE, bean.getAdSource());
        values.put(COL_LINK_TYPE, bean.getLinkType());
        values.put(COL_OPERATION_TYPE, bean.getOperationType());
        values.put(COL_OPERATION_COUNT, bean.getOperationCount());
        values.put(COL_FLAG, bean.getFlag());
    }

    public boolean addEvent(AdEventBean bean) {
        ContentValues values = new ContentValues();
        fillContentValues(values, bean);
        synchronized (EventDbHelper.class) {
            // insert returns -1 on failure, so true means a row was added.
            return database.insert(TABLE_NAME, null, values) != -1;
        }
    }

    public boolean updateOperationCount(long operationCount, String flag) {
        ContentValues values = new ContentValues();
        values.put(COL_OPERATION_COUNT, operationCount);
        synchronized (EventDbHelper.class) {
            // Sets the count on every row whose flag equals the argument. Rows with other flags
            // are untouched.
            return database.update(TABLE_NAME, values, COL_FLAG + "= ?", new String[]{flag}) != -1;
        }
    }

    public long queryOperationCount(String flag) {
        long operation;
        Cursor query;
        synchronized (EventDbHelper.class) {
            // Only the query runs under the lock. Reading and closing the cursor happen outside
            // it.
            query = database.query(TABLE_NAME, new String[]{COL_OPERATION_COUNT}, COL_FLAG + "= ?", new String[]{flag}, null, null, null);
        }
        // -1 means no row has this flag. When several rows match, only the first row the cursor
        // returns counts, e.g. rows holding 3 and 5 may yield 3.
        operation = -1;
        if (query.moveToNext()) {
            operation = query.getLong(query.getColumnIndex(COL_OPERATION_COUNT));
        }
        query.close();


        return operation;
    }
}
