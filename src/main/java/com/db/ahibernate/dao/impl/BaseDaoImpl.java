/*
 * Maps entity objects to SQLite rows by reflection, using the fields that MyDBHelper reports as
 * columns and the table name it derives from the class. The constructor resolves the table, the
 * column fields and the key column once. Each public method then gets a database from the shared
 * helper, runs one statement and closes the database in a finally block. Rows read back go through
 * toEntities and readValue, which build one entity per row. Values written go through
 * toContentValues, which stores each field under its column name.
 */
package com.db.ahibernate.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlenix.lk.ahibernate.annotation.Id;
import com.zenlenix.lk.ahibernate.dao.BaseDao;
import com.zenlenix.lk.ahibernate.util.MyDBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes entities of one class through the fields annotated with @Column/@Id. Values
 * always go to SQLite as bound parameters. Each call opens the database through the helper and
 * closes it again before returning.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

	private final SQLiteOpenHelper dbHelper;
	private final Class<T> clazz;
	private final String tableName;
	private final List<Field> columnFields;
	private Field idField;
	private String idColumn;

	public BaseDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		this.tableName = MyDBHelper.getTableName(clazz);
		this.columnFields = MyDBHelper.getColumnFields(clazz);
		for (Field field : columnFields) {
			if (field.isAnnotationPresent(Id.class)) {
				idField = field;
				idColumn = MyDBHelper.getColumnName(field);
			}
		}
	}

	@Override
	public void deleteById(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The id is passed as a bound string argument, so the where clause for id 7 is "id =
			// ?" with the argument "7".
			db.delete(tableName, idColumn + " = ?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	@Override
	public T findById(int id) {
		List<T> list = query(null, idColumn + " = ?", new String[] { String.valueOf(id) }, null, null, null, null);
		// Only the first matching row is returned; null means no row has that id.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public long insert(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Returns the value of SQLiteDatabase.insert, which is the new row id, or -1 when the
			// insert fails.
			return db.insert(tableName, null, toContentValues(entity));
		} finally {
			db.close();
		}
	}

	@Override
	public void update(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The key value is read from the entity itself and turned into a string, so the row
			// whose key equals that value receives every column, including the key.
			db.update(tableName, toContentValues(entity), idColumn + " = ?",
					new String[] { String.valueOf(getValue(idField, entity)) });
		} finally {
			db.close();
		}
	}

	@Override
	public List<T> findAll() {
		return query(null, null, null, null, null, null, null);
	}

	@Override
	public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			// toEntities reads and closes the cursor inside the try, so all rows are already in
			// entities when the finally block closes the database.
			return toEntities(db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
		} finally {
			db.close();
		}
	}

	@Override
	public boolean exists(String sql, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		try {
			// True when the statement yields at least one row.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
			db.close();
		}
	}

	@Override
	public void deleteByIds(Integer... ids) {
		if (ids == null || ids.length == 0) {
			return;
		}
		// For ids 4, 9 and 12 the statement becomes "DELETE FROM t WHERE id IN (?,?,?)", with one
		// placeholder per id and the ids bound in order.
		StringBuilder sql = new StringBuilder("DELETE FROM ").append(tableName).append(" WHERE ").append(idColumn)
				.append(" IN (");
		for (int i = 0; i < ids.length; i++) {
			sql.append(i > 0 ? ",?" : "?");
		}
		execSql(sql.append(')').toString(), ids);
	}

	@Override
	public void execSql(String sql, Object[] bindArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// SQLiteDatabase.execSQL with bind arguments rejects a null array, so an empty array
			// is passed instead.
			db.execSQL(sql, bindArgs != null ? bindArgs : new Object[0]);
		} finally {
			db.close();
		}
	}

	/** One map per row, keyed by column name (or alias), holding each value as a string. */
	@Override
	public List<Map<String, String>> rawQuery(String sql, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		try {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			while (cursor.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Every value is read with getString, so numbers arrive as their text form and
					// SQL NULL arrives as a null map value.
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				rows.add(row);
			}
			return rows;
		} finally {
			cursor.close();
			db.close();
		}
	}

	@Override
	public List<T> findListBySql(String sql, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			return toEntities(db.rawQuery(sql, selectionArgs));
		} finally {
			db.close();
		}
	}

	@Override
	public SQLiteOpenHelper getHelper() {
		return dbHelper;
	}

	/** Reads every row of the cursor into a new entity and closes the cursor. */
	private List<T> toEntities(Cursor cursor) {
		try {
			List<T> list = new ArrayList<T>();
			while (cursor.moveToNext()) {
				// Needs a no-argument constructor that reflection can call; the instantiation and
				// access exceptions are rethrown unchecked.
				T entity = clazz.newInstance();
				for (Field field : columnFields) {
					int index = cursor.getColumnIndex(MyDBHelper.getColumnName(field));
					// A field is left at its default when its column is absent from the result
					// (index -1, as with a projection) or when the value is SQL NULL.
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, readValue(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
			return list;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
	}

	private static Object readValue(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			// SQLite has no byte accessor, so the int is read and narrowed.
			return (byte) cursor.getInt(index);
		} else if (type == boolean.class || type == Boolean.class) {
			// Booleans are stored as integers, so any non-zero value reads as true.
			return cursor.getInt(index) != 0;
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		// Every other field type is read as text.
		return cursor.getString(index);
	}

	private ContentValues toContentValues(T entity) {
		ContentValues values = new ContentValues();
		for (Field field : columnFields) {
			String column = MyDBHelper.getColumnName(field);
			Object value = getValue(field, entity);
			if (value == null) {
				values.putNull(column);
			} else if (value instanceof Integer) {
				values.put(column, (Integer) value);
			} else if (value instanceof Long) {
				values.put(column, (Long) value);
			} else if (value instanceof Short) {
				values.put(column, (Short) value);
			} else if (value instanceof Byte) {
				values.put(column, (Byte) value);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value);
			} else if (value instanceof Float) {
				values.put(column, (Float) value);
			} else if (value instanceof Double) {
				values.put(column, (Double) value);
			} else {
				// Types without a ContentValues overload are stored as their toString text.
				values.put(column, value.toString());
			}
		}
		return values;
	}

	private static Object getValue(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
