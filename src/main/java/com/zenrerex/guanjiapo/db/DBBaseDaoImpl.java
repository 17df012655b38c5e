package com.zenrerex.guanjiapo.db;

import android.content.Context;

import com.db.ahibernate.dao.impl.BaseDaoImpl;

/**
 * Adds saveOrUpdate on top of BaseDaoImpl. Every instance opens the database through a new
 * DBHelper for the given context.
 */
public class DBBaseDaoImpl<T> extends BaseDaoImpl<T> {
    
    public DBBaseDaoImpl(Context context, Class<T> cls) {
        super(new DBHelper(context), cls);
    }

    /**
     * Calls update(entity) when findById(Id) returns non-null for this Id, and insert(entity) otherwise.
     */
    public void saveOrUpdate(T entity, int Id){
        if (findById(Id) != null) {
            update(entity);
        } else {
            insert(entity);
        }
    }
}
