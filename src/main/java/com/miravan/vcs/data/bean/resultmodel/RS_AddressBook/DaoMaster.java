/*
 * Opens the contacts cache schema at version 1 and registers AddressBookBeanDao and
 * AddressBookSelectDao, so sessions created from it can hand both out. createAllTables,
 * dropAllTables and the constructor each list both DAOs, so a new DAO must be added in all three
 * places. OpenHelper builds the tables on first open. DevOpenHelper drops every table on a version
 * change and recreates them, discarding the cached rows.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.miravan.vcs.util.LogUtil;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the contacts cache.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number triggers DevOpenHelper's onUpgrade, which wipes both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressBookBeanDao.createTable(db, ifNotExists);
        AddressBookSelectDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddressBookBeanDao.dropTable(db, ifExists);
        AddressBookSelectDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressBookBeanDao.class);
        registerDaoClass(AddressBookSelectDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope keeps one object per key within a session, so loading the
        // same row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            LogUtil.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because on a fresh database neither table can exist yet, so a plain
            // CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! The tables only cache server data. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            LogUtil.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from a partly created database does not
            // make the drop fail; onCreate then rebuilds an empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
