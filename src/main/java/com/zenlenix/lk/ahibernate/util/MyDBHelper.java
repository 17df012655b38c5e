/*
 * Builds the schema for the entity classes passed to the constructor. onCreate turns each class
 * into one CREATE TABLE statement: table name from @Table, one column per @Column or @Id field,
 * its SQL type from the field's Java type. The static naming and field helpers are also used by
 * BaseDaoImpl, so both sides agree on table and column names.
 */
package com.zenlenix.lk.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlenix.lk.ahibernate.annotation.Column;
import com.zenlenix.lk.ahibernate.annotation.Id;
import com.zenlenix.lk.ahibernate.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates one table per entity class from its @Table, @Column and @Id annotations. An upgrade
 * drops those tables and creates them again, so stored rows do not survive a version change.
 */
public class MyDBHelper extends SQLiteOpenHelper {

	private final Class<?>[] modelClasses;

	public MyDBHelper(Context context, String databaseName, CursorFactory factory, int databaseVersion,
			Class<?>[] modelClasses) {
		super(context, databaseName, factory, databaseVersion);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			// For an entity with an @Id int field "id" and a @Column(name = "title", length = 20)
			// String, this yields "CREATE TABLE IF NOT EXISTS Note (id INTEGER PRIMARY KEY, title
			// VARCHAR(20))".
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(clazz)).append(" (");
			List<Field> fields = getColumnFields(clazz);
			for (int i = 0; i < fields.size(); i++) {
				Field field = fields.get(i);
				sql.append(i > 0 ? ", " : "").append(getColumnName(field)).append(' ').append(getColumnType(field));
				if (field.isAnnotationPresent(Id.class)) {
					sql.append(" PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
		}
		onCreate(db);
	}

	public static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		// Falls back to the class's simple name when @Table is absent.
		return table != null ? table.name() : clazz.getSimpleName();
	}

	/** The fields stored as columns: those carrying @Column or @Id. */
	public static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
				// Making the field accessible here lets BaseDaoImpl read and set private fields
				// without further calls.
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	public static String getColumnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		// A field carrying only @Id takes its field name as the column name.
		return column != null ? column.name() : field.getName();
	}

	private static String getColumnType(Field field) {
		Class<?> type = field.getType();
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		Column column = field.getAnnotation(Column.class);
		// A @Column length above 0 gives VARCHAR(length); otherwise, or without @Column, the
		// column is TEXT.
		return column != null && column.length() > 0 ? "VARCHAR(" + column.length() + ")" : "TEXT";
	}
}
