/*
 * Context wrapper that places the event database in a db folder under the app's files directory on
 * API 23 and later. EventDbHelper is built with this context, so it resolves and opens the
 * database file through the overrides here.
 */
package obtalio;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ly.multi.utils.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class EventDbContext extends ContextWrapper {
    public EventDbContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {

        // Only from API 23 (M) up. Below that, and when creating the file fails, the default
        // database path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On this branch the name argument is ignored, and the path always ends in
                // EventDbHelper.DATABASE_NAME, e.g. files/db/event.db.
                return FileUtils.createFile(getFilesDir() + File.separator + "db" + File.separator + EventDbHelper.DATABASE_NAME);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Mode, factory and error handler are all dropped. Both overloads open the file at
        // getDatabasePath(name) with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);
    }
}
