/*
 * Keeps saved compositions in a SQLite table through one shared controller. getInstance builds the
 * controller on the application context, and its open helper creates the table the first time the
 * database opens. insertOrReplace, isExist and searchAll write, test and list rows keyed by the
 * unique cid.
 */
package com.pridero.ae.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridero.ae.entity.db.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏数据库
 */
public class DbController {
    private static final String DB_NAME = "collection.db";
    private static final String TABLE = "collection";
    private static DbController instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private DbController(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // cid is UNIQUE, so saving the same composition again conflicts with the existing
                // row. _id keeps growing, and searchAll uses it to put the newest rows first.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cid INTEGER UNIQUE, name TEXT, writer TEXT, date TEXT)");
            }

            // Runs only when the version passed above rises past the one on disk. With version 1
            // and an empty body, existing tables are left as they are.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DbController getInstance(Context context) {
        // Using the application context means no activity is held by the controller, and callers
        // passing different activities share one instance. A new controller is built only when
        // none exists or the stored context differs.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            synchronized (DbController.class) {
                if (instance == null || instance.context != app) {
                    instance = new DbController(app);
                }
            }
        }
        return instance;
    }

    /**
     * 按作文 id 插入，已存在则替换
     */
    public void insertOrReplace(Collection collection) {
        ContentValues values = new ContentValues();
        values.put("cid", collection.getCid());
        values.put("name", collection.getName());
        values.put("writer", collection.getWriter());
        values.put("date", collection.getDate());
        // REPLACE deletes the conflicting row and inserts a new one, so an item saved again gets a
        // new _id and moves to the top of searchAll.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isExist(int cid) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "cid = ?",
                new String[]{String.valueOf(cid)}, null, null, null)) {
            // try-with-resources closes the cursor once the count has been read.
            return cursor.getCount() > 0;
        }
    }

    /**
     * 全部收藏，最新的在前
     */
    public List<Collection> searchAll() {
        List<Collection> list = new ArrayList<>();
        // An empty table gives an empty list, never null.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                Collection collection = new Collection();
                collection.setCid(cursor.getInt(cursor.getColumnIndexOrThrow("cid")));
                collection.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                collection.setWriter(cursor.getString(cursor.getColumnIndexOrThrow("writer")));
                collection.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                list.add(collection);
            }
        }
        return list;
    }
}
