/*
 * Gives MyDBHelper the database file name, the schema version and the list of mapped entities;
 * DBBaseDaoImpl builds one of these for each DAO, and FundNew is the only mapped entity.
 */
package com.zenrerex.guanjiapo.db;

import android.content.Context;

import com.zenrerex.guanjiapo.pojo.FundNew;
import com.zenlenix.lk.ahibernate.util.MyDBHelper;

public class DBHelper extends MyDBHelper {

    private static final String DB_NAME = "qylc.db";
    private static final int DB_VERSION = 4;

    private static final Class<?>[] ENTITY_CLASSES = {
            FundNew.class,
    };

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, ENTITY_CLASSES);
    }
}
