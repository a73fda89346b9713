/* Stand-in for the LitePal library (not served by any registry): only the members this app calls.
 * A real store: each entity class gets a table (its simple name) in the SQLite database
 * "litepal_stub.db", with an autoincrement "id" column plus one column per non-static,
 * non-transient field of a simple type (String, primitives and their boxes, java.util.Date).
 * A field named "id" in the entity mirrors the row id. The database is opened on the running
 * application's context, found through android.app.ActivityThread. */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    /**
     * Tables are kept in this fixed app-private file, unlike LitePal, which takes the database
     * name and version from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal_stub.db";
    private static final String ID = "id";

    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<Class<?>> preparedTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columnCache = new HashMap<>();

    private long baseObjId;

    /** Inserts this object, or updates its row if it was saved or loaded before. */
    public synchronized boolean save() {
        if (baseObjId > 0) {
            update(baseObjId);
            return true;
        }
        synchronized (DataSupport.class) {
            SQLiteDatabase db = tableFor(getClass());
            List<Field> fields = columns(getClass());
            StringBuilder sql = new StringBuilder("INSERT INTO \"").append(tableName(getClass())).append("\" (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append('"');
                marks.append(i == 0 ? "?" : ", ?");
            }
            if (fields.isEmpty()) {
                sql.setLength(sql.length() - 2);
                sql.append(" DEFAULT VALUES");
            } else {
                sql.append(") VALUES (").append(marks).append(')');
            }
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                bindFields(statement, fields);
                long rowId = statement.executeInsert();
                if (rowId == -1) {
                    return false;
                }
                assignId(this, rowId);
                return true;
            } finally {
                statement.close();
            }
        }
    }

    /** Writes every column of this object to the row with the given id; returns the rows changed. */
    public synchronized int update(long id) {
        // Every column is written here, including zeros, false and nulls, whereas LitePal's
        // update(id) skips fields that still hold their default value unless setToDefault names
        // them.
        synchronized (DataSupport.class) {
            SQLiteDatabase db = tableFor(getClass());
            List<Field> fields = columns(getClass());
            if (fields.isEmpty()) {
                return 0;
            }
            StringBuilder sql = new StringBuilder("UPDATE \"").append(tableName(getClass())).append("\" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append("\" = ?");
            }
            sql.append(" WHERE \"").append(ID).append("\" = ?");
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                bindFields(statement, fields);
                statement.bindLong(fields.size() + 1, id);
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }

    /** conditions[0] is an SQL where clause with '?' placeholders, the rest are its arguments. */
    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            for (String arg : args) {
                if (arg == null) {
                    // a comparison with NULL is never true in SQL, so no row can match
                    return new ArrayList<>();
                }
            }
        }
        List<T> result = new ArrayList<>();
        synchronized (DataSupport.class) {
            SQLiteDatabase db = tableFor(modelClass);
            Cursor cursor = db.query(tableName(modelClass), null, selection, args, null, null, ID);
            try {
                List<Field> fields = columns(modelClass);
                while (cursor.moveToNext()) {
                    T item = newInstance(modelClass);
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            readColumn(cursor, index, item, field);
                        }
                    }
                    assignId(item, cursor.getLong(cursor.getColumnIndex(ID)));
                    result.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /** Binds this object's field values to parameters 1..n of the statement. */
    private void bindFields(SQLiteStatement statement, List<Field> fields) {
        for (int i = 0; i < fields.size(); i++) {
            Object value;
            try {
                value = fields.get(i).get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String || value instanceof Character) {
                statement.bindString(index, value.toString());
            } else if (value instanceof Boolean) {
                statement.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                statement.bindLong(index, ((Date) value).getTime());
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        }
    }

    private static void readColumn(Cursor cursor, int index, Object target, Field field) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(target, null);
                }
            } else if (type == String.class) {
                field.set(target, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(target, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(target, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(target, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(target, (byte) cursor.getInt(index));
            } else if (type == float.class || type == Float.class) {
                field.set(target, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(target, cursor.getDouble(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(target, cursor.getInt(index) != 0);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                if (s != null && !s.isEmpty()) {
                    field.set(target, s.charAt(0));
                }
            } else if (type == Date.class) {
                field.set(target, new Date(cursor.getLong(index)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the row id in baseObjId and in an entity field named "id", if there is one. */
    private static void assignId(Object item, long rowId) {
        ((DataSupport) item).baseObjId = rowId;
        for (Class<?> c = item.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!ID.equalsIgnoreCase(field.getName()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                try {
                    if (type == long.class || type == Long.class) {
                        field.set(item, rowId);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(item, (int) rowId);
                    } else if (type == String.class) {
                        field.set(item, String.valueOf(rowId));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** Builds an instance through the constructor with the fewest parameters, passing default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (constructor.isSynthetic()) {
                continue;
            }
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        if (best == null) {
            throw new IllegalStateException("No constructor for " + modelClass.getName());
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = columnCache.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || ID.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        columnCache.put(modelClass, fields);
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    /** The open database with the model's table created and given any missing columns. */
    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = database();
        if (preparedTables.contains(modelClass)) {
            return db;
        }
        String table = tableName(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (\"" + ID
                + "\" INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = info.getColumnIndex("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex).toLowerCase());
            }
        } finally {
            info.close();
        }
        for (Field field : columns(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" "
                        + sqlType(field.getType()));
                existing.add(field.getName().toLowerCase());
            }
        }
        preparedTables.add(modelClass);
        return db;
    }

    private static SQLiteDatabase database() {
        Context context = applicationContext();
        if (database == null || !database.isOpen() || context != databaseContext) {
            if (database != null && database.isOpen()) {
                database.close();
            }
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            databaseContext = context;
            preparedTables.clear();
        }
        return database;
    }

    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception ignored) {
            // fall through to AppGlobals
        }
        try {
            Object app = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception ignored) {
            // no application
        }
        throw new IllegalStateException("LitePal stand-in: no running Application to open " + DB_NAME);
    }
}
