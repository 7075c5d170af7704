/*
 * Opens one SQLite database per name, stored in the file name.db, and keeps the managers in a
 * static map. Each database holds one table with the same name, which the paired UserDataBeanDao
 * reads and writes. getInstance reuses the cached manager only while the application context
 * matches. Otherwise it closes the old database and opens a new one.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** One small SQLite store per name, holding a table of that name. */
public class DaoManager {

    private static final Map<String, DaoManager> managers = new HashMap<>();

    private final Context context;
    private final SQLiteDatabase db;
    private final UserDataBeanDao userDataBeanDao;

    private DaoManager(Context context, String name) {
        this.context = context.getApplicationContext();
        // The schema version is fixed at 1 and onUpgrade does nothing, so changing the table needs
        // a new version and upgrade code here.
        db = new SQLiteOpenHelper(this.context, name + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase newDb) {
                // The name is joined directly into the SQL, so it must be a valid table name.
                newDb.execSQL("CREATE TABLE " + name + " (userId INTEGER PRIMARY KEY, json TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        userDataBeanDao = new UserDataBeanDao(db, name);
    }

    public static synchronized DaoManager getInstance(Context context, String name) {
        DaoManager manager = managers.get(name);
        // A different application context replaces the cached manager. The old database is closed
        // first, so code still holding its DAO can no longer use it.
        if (manager == null || !context.getApplicationContext().equals(manager.context)) {
            if (manager != null) manager.db.close();
            manager = new DaoManager(context, name);
            managers.put(name, manager);
        }
        return manager;
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }
}
