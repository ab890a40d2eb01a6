/*
 * Maps AddressBookSelect objects to the two-column ADDRESS_BOOK_SELECT table for greenDAO. Column
 * order is fixed: index 0 is the autoincrement _id key and index 1 is USER_ID, and Properties, the
 * bind methods and the read methods all depend on that order. On insert, a null id is left unbound
 * so SQLite assigns one, and updateKeyAfterInsert writes that row id back into the entity.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ADDRESS_BOOK_SELECT". */
public class AddressBookSelectDao extends AbstractDao<AddressBookSelect, Long> {

    public static final String TABLENAME = "ADDRESS_BOOK_SELECT";

    /**
     * Properties of entity AddressBookSelect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
    }


    public AddressBookSelectDao(DaoConfig config) {
        super(config);
    }

    public AddressBookSelectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BOOK_SELECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL );"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BOOK_SELECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBookSelect entity) {
        // Bindings are cleared first because the statement is reused. Without this, an id bound
        // for a previous entity would stay in slot 1 when this entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 bound to NULL, which lets the AUTOINCREMENT column assign the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBookSelect entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is at offset +
        // 0. A NULL key maps to null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AddressBookSelect readEntity(Cursor cursor, int offset) {
        AddressBookSelect entity = new AddressBookSelect( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressBookSelect entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressBookSelect entity, long rowId) {
        // Stores the SQLite row id as the entity's key. For example, an insert that returns row 7
        // sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AddressBookSelect entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AddressBookSelect entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
