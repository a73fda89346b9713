/*
 * Opens a SQLite database that adds a video_recording table on first creation, with three
 * varchar(20) columns: call_id, state and duration. onUpgrade is empty, so raising the version
 * leaves the schema as it was.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MessageDataHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name,factory,version){
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("create table video_recording(call_id varchar(20),state varchar(20),duration varchar(20))")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

}
