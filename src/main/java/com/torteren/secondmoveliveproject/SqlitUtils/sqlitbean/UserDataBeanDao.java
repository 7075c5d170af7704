/*
 * Stores users in the table named by DaoManager, one row per userId with the whole bean as JSON.
 * Writes and reads go through one Gson instance, so fields added to UserDataBean are saved without
 * schema changes.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The saved users, one row each: the id and the whole bean as JSON. */
public class UserDataBeanDao {

    private final SQLiteDatabase db;
    private final String table;
    private final Gson gson = new Gson();

    UserDataBeanDao(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    public void insertOrReplace(UserDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("userId", bean.userId);
        values.put("json", gson.toJson(bean));
        // CONFLICT_REPLACE overwrites any row with the same userId, so saving a user twice leaves
        // one row.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(UserDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(bean));
        // Only the JSON column changes. If no row matches the userId, nothing is written and no
        // row is added.
        db.update(table, values, "userId = ?", new String[]{String.valueOf(bean.userId)});
    }

    public void deleteAll() {
        db.delete(table, null, null);
    }

    public List<UserDataBean> loadAll() {
        List<UserDataBean> users = new ArrayList<>();
        // No ORDER BY is given, so rows come back in SQLite's order. An empty table gives an empty
        // list.
        try (Cursor c = db.query(table, new String[]{"json"}, null, null, null, null, null)) {
            while (c.moveToNext()) users.add(gson.fromJson(c.getString(0), UserDataBean.class));
        }
        return users;
    }
}
