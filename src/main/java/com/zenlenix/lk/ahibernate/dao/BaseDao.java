/*
 * Declares a generic data-access contract for one entity type T: lookup and delete by integer id,
 * insert returning a long, update, listing, Android-style query arguments, raw SQL execution and
 * row-map queries, plus access to the underlying SQLiteOpenHelper.
 */
package com.zenlenix.lk.ahibernate.dao;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

public interface BaseDao<T> {

	public abstract void deleteById(int id);

	public abstract T findById(int id);

	public long insert(T entity);

	public void update(T entity);

	public List<T> findAll();

	public List<T> query(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit);

	public boolean exists(String sql, String[] selectionArgs);

	public void deleteByIds(Integer... ids);

	public void execSql(String sql, Object[] bindArgs);

	public List<Map<String, String>> rawQuery(String sql,
			String[] selectionArgs);

	public List<T> findListBySql(String sql, String[] selectionArgs);

	public SQLiteOpenHelper getHelper();

}
