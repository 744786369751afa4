/*
 * Stores basic data in a local SQLite database with two tables. M001 holds one value per code, and
 * M002 holds dictionary items grouped by code. One helper per process is created lazily from the
 * application context. The save methods upsert by primary key, the delete methods remove by it,
 * and the two getters read back a single value or an ordered item list.
 */
package com.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlatix.bean.BankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础数据库: BaseDataService 把服务器的基础数据 M001 (编码/值) 和 M002 (字典项) 存在这里,
 * com.config.ConfigStore 从这里读取。
 */
public class ConfigStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "basedata.db";
    private static final int DB_VERSION = 1;

    /**
     * Created on first use; getInstance is synchronized so two threads cannot build two helpers
     * over the same file.
     */
    private static ConfigStore instance;

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's context means the singleton
            // does not hold an Activity alive.
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    private ConfigStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE M001 (code TEXT PRIMARY KEY, value TEXT, status TEXT, version TEXT)");
        db.execSQL("CREATE TABLE M002 (id TEXT PRIMARY KEY, code TEXT, attrValue TEXT, dispValue TEXT,"
                + " status TEXT, version TEXT)");
    }

    /**
     * Any version change drops both tables and recreates them empty, so all stored rows are lost
     * until they are saved again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS M001");
        db.execSQL("DROP TABLE IF EXISTS M002");
        onCreate(db);
    }

    public void saveM001(String code, String value, String status, String version) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("value", value);
        values.put("status", status);
        values.put("version", version);
        // CONFLICT_REPLACE turns the insert into an upsert: saving an existing code replaces its
        // whole row.
        getWritableDatabase().insertWithOnConflict("M001", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteM001(String code) {
        getWritableDatabase().delete("M001", "code=?", new String[]{code});
    }

    public void saveM002(String id, String code, String attrValue, String dispValue, String status,
            String version) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("code", code);
        values.put("attrValue", attrValue);
        values.put("dispValue", dispValue);
        values.put("status", status);
        values.put("version", version);
        // Same upsert by id; a row saved with a new code moves to that code's list.
        getWritableDatabase().insertWithOnConflict("M002", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteM002(String id) {
        getWritableDatabase().delete("M002", "id=?", new String[]{id});
    }

    /** M001 中编码为 code、状态为 status 的值, 没有时为 "" */
    public String getM001(String code, String status) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT value FROM M001 WHERE code=? AND status=?", new String[]{code, status});
        try {
            // A row whose value is NULL is treated like a missing row and also gives "".
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /** M002 中编码为 code 的字典项, 按保存顺序 */
    public List<BankModel> getM002(String code) {
        List<BankModel> list = new ArrayList<BankModel>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT attrValue, dispValue FROM M002 WHERE code=? ORDER BY rowid", new String[]{code});
        try {
            // The cursor starts before the first row, so no match gives an empty list, never null.
            while (cursor.moveToNext()) {
                BankModel model = new BankModel();
                model.setAttrValue(cursor.getString(0));
                model.setDispValue(cursor.getString(1));
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
