// Stand-in for LitePal 3.x internals (org.litepal.crud.DataHandler): opens litepal.db with the
// LitePalApplication context, creates a model's table on first use (table = class simple name, an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" plus one column per String/int/long/boolean/double/float
// field, UNIQUE where @Column(unique = true)), and maps fields to and from rows by reflection.
// A model field named "id" reads and writes the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataHandler {
    private static SQLiteDatabase sDb;
    private static Context sDbContext;
    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

    private DataHandler() {
    }

    /** The database, with the model's table created if this is its first use. */
    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        // A new application (a new process, or a new test) opens its own database.
        if (sDb == null || sDbContext != LitePalApplication.getContext()) {
            sDbContext = LitePalApplication.getContext();
            sDb = sDbContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sColumns.clear();
        }
        if (!sColumns.containsKey(modelClass)) {
            List<Field> fields = new ArrayList<>();
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    String type = sqlType(field.getType());
                    if (type == null || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0
                            || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (!field.getName().equalsIgnoreCase("id")) {
                        Column column = field.getAnnotation(Column.class);
                        sql.append(", ").append(field.getName()).append(' ').append(type)
                                .append(column != null && column.unique() ? " UNIQUE" : "");
                    }
                }
            }
            sDb.execSQL(sql.append(')').toString());
            sColumns.put(modelClass, fields);
        }
        return sDb;
    }

    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = db(modelClass).query(modelClass.getSimpleName(), null, where(conditions), args(conditions),
                null, null, orderBy, limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : sColumns.get(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().equalsIgnoreCase("id") ? "id" : field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The model's fields as column values, the id excepted. */
    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : sColumns.get(model.getClass())) {
            if (field.getName().equalsIgnoreCase("id")) {
                continue;
            }
            try {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return values;
    }

    static void setId(LitePalSupport model, long id) {
        model.baseObjId = id;
        for (Field field : sColumns.get(model.getClass())) {
            if (field.getName().equalsIgnoreCase("id")) {
                try {
                    field.set(model, fromLong(field.getType(), id));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return fromLong(type, cursor.getLong(index));
    }

    private static Object fromLong(Class<?> type, long value) {
        if (type == int.class || type == Integer.class) {
            return (int) value;
        }
        if (type == short.class || type == Short.class) {
            return (short) value;
        }
        if (type == boolean.class || type == Boolean.class) {
            return value != 0;
        }
        return value;
    }
}
