/*
 * Turns a database handle or a query cursor into a long value or null, depending on the kind
 * chosen at construction. It also turns task results into service lookups and parses JSON through
 * JsonCodec. Only translate reads kind, so the task and JSON paths act the same for every
 * instance.
 */
package app.db;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.database.collection.ImmutableSortedMap;

import java.io.IOException;

import convert.ValueConverter;
import json.JsonCodec;
import sqlite.SupportDatabase;
import store.SQLiteStore.Transformer;
import tasks.ServiceLookup;
import tasks.TaskConverter;
import tasks.TaskResult;
import values.ValueWrapper;

public final class CursorMapper implements Transformer, JsonCodec.Adapter, ImmutableSortedMap.Builder.KeyTranslator, TaskConverter, ValueConverter {
    public static final CursorMapper LONG_OR_NULL = new CursorMapper(0);
    public static final CursorMapper FIRST_LONG_OR_NULL = new CursorMapper(1);
    public static final CursorMapper LONG = new CursorMapper(3);
    public static final CursorMapper RESULT_TYPE = new CursorMapper(4);
    public final int kind;

    @Override
    public Object translate(Object obj) {
        // Kind 0 reads the database version. Kind 1 returns null for an empty cursor and otherwise
        // reads column 0 of the next row. Every other kind, including 3 and 4, reads column 0 at
        // the cursor's current position without moving it.
        switch (this.kind) {
            case 0:
                return ((SupportDatabase) obj).getVersion();
            case 1:
                Cursor cursor = (Cursor) obj;
                if (cursor.moveToNext() == false) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            default:
                Cursor cursor2 = (Cursor) obj;
                return Long.valueOf(cursor2.getLong(0));
        }
    }

    @Override
    public Object toResult(TaskResult task) {
        if (task.isSuccessful()) {
            return ServiceLookup.forResult(((ValueWrapper) task.getResult()).getValue());
        }
        else {
            return ServiceLookup.forException(task.getException());
        }
    }

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        return JsonCodec.parse(reader);
    }
}
