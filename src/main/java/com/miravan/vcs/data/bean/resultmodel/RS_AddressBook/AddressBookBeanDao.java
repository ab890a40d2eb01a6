/*
 * Maps AddressBookBean to the ADDRESS_BOOK_BEAN SQLite table for greenDAO, keyed by the Long id in
 * column _id. createTable and dropTable manage the schema. The two bindValues methods copy an
 * entity into an insert or update statement, and readKey and the readEntity methods copy a cursor
 * row back. One column order ties them together: Property ordinal n is the n-th column in
 * createTable, bind index n+1 and cursor position offset+n, so adding or moving a field means
 * changing all of them in step. After an insert, updateKeyAfterInsert writes the generated row id
 * back into the entity.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ADDRESS_BOOK_BEAN". */
public class AddressBookBeanDao extends AbstractDao<AddressBookBean, Long> {

    /**
     * Table name given to the base class; it has to match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "ADDRESS_BOOK_BEAN";

    /**
     * Properties of entity AddressBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key argument, and it maps to the _id column. Every
         * other property maps to an upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeptName = new Property(1, String.class, "deptName", false, "DEPT_NAME");
        public final static Property SipNumber = new Property(2, String.class, "sipNumber", false, "SIP_NUMBER");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property SipServer = new Property(4, String.class, "sipServer", false, "SIP_SERVER");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * Primitive int, matching the NOT NULL USER_ID column.
         */
        public final static Property UserId = new Property(6, int.class, "userId", false, "USER_ID");
        public final static Property OrgName = new Property(7, String.class, "orgName", false, "ORG_NAME");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property AddressbookType = new Property(9, Integer.class, "addressbookType", false, "ADDRESSBOOK_TYPE");
        public final static Property SubDeptName = new Property(10, String.class, "subDeptName", false, "SUB_DEPT_NAME");
        public final static Property IsCollected = new Property(11, Integer.class, "isCollected", false, "IS_COLLECTED");
        public final static Property DeptStr = new Property(12, String.class, "deptStr", false, "DEPT_STR");
        public final static Property Empno = new Property(13, String.class, "empno", false, "EMPNO");
        public final static Property Position = new Property(14, String.class, "position", false, "POSITION");
        public final static Property Pinyin = new Property(15, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstLetter = new Property(16, String.class, "firstLetter", false, "FIRST_LETTER");
        /**
         * Booleans are kept as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsChecked = new Property(17, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property IsForced = new Property(18, Boolean.class, "isForced", false, "IS_FORCED");
    }


    /**
     * Constructor without a DaoSession.
     */
    public AddressBookBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to a DaoSession.
     */
    public AddressBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a new
        // row id from SQLite that is never reused. Only USER_ID is NOT NULL; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEPT_NAME\" TEXT," + // 1: deptName
                "\"SIP_NUMBER\" TEXT," + // 2: sipNumber
                "\"EMAIL\" TEXT," + // 3: email
                "\"SIP_SERVER\" TEXT," + // 4: sipServer
                "\"NAME\" TEXT," + // 5: name
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: userId
                "\"ORG_NAME\" TEXT," + // 7: orgName
                "\"TYPE\" INTEGER," + // 8: type
                "\"ADDRESSBOOK_TYPE\" INTEGER," + // 9: addressbookType
                "\"SUB_DEPT_NAME\" TEXT," + // 10: subDeptName
                "\"IS_COLLECTED\" INTEGER," + // 11: isCollected
                "\"DEPT_STR\" TEXT," + // 12: deptStr
                "\"EMPNO\" TEXT," + // 13: empno
                "\"POSITION\" TEXT," + // 14: position
                "\"PINYIN\" TEXT," + // 15: pinyin
                "\"FIRST_LETTER\" TEXT," + // 16: firstLetter
                "\"IS_CHECKED\" INTEGER," + // 17: isChecked
                "\"IS_FORCED\" INTEGER);"); // 18: isForced
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBookBean entity) {
        // Clearing first matters because a null field is simply not bound. Without the clear, a
        // reused statement would keep the previous entity's value for that parameter instead of
        // writing NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite assigns the
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(2, deptName);
        }

        String sipNumber = entity.getSipNumber();
        if (sipNumber != null) {
            stmt.bindString(3, sipNumber);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String sipServer = entity.getSipServer();
        if (sipServer != null) {
            stmt.bindString(5, sipServer);
        }

        // getName recomputes pinyin and firstLetter as a side effect, and it runs before those two
        // are read below. So PINYIN always matches the name being written, and FIRST_LETTER does
        // too unless it holds one of the markers "@", "$" or "%".
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // userId is a primitive and is always bound, so USER_ID never receives NULL; an unset
        // userId is written as 0.
        stmt.bindLong(7, entity.getUserId());

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(8, orgName);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer addressbookType = entity.getAddressbookType();
        if (addressbookType != null) {
            stmt.bindLong(10, addressbookType);
        }

        String subDeptName = entity.getSubDeptName();
        if (subDeptName != null) {
            stmt.bindString(11, subDeptName);
        }

        Integer isCollected = entity.getIsCollected();
        if (isCollected != null) {
            stmt.bindLong(12, isCollected);
        }

        String deptStr = entity.getDeptStr();
        if (deptStr != null) {
            stmt.bindString(13, deptStr);
        }

        String empno = entity.getEmpno();
        if (empno != null) {
            stmt.bindString(14, empno);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(15, position);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(16, pinyin);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(17, firstLetter);
        }

        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(18, isChecked ? 1L : 0L);
        }

        Boolean isForced = entity.getIsForced();
        if (isForced != null) {
            stmt.bindLong(19, isForced ? 1L : 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform SQLiteStatement. Both must
     * keep identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBookBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(2, deptName);
        }

        String sipNumber = entity.getSipNumber();
        if (sipNumber != null) {
            stmt.bindString(3, sipNumber);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String sipServer = entity.getSipServer();
        if (sipServer != null) {
            stmt.bindString(5, sipServer);
        }

        // As above, getName refreshes pinyin and firstLetter before they are bound further down.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getUserId());

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(8, orgName);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer addressbookType = entity.getAddressbookType();
        if (addressbookType != null) {
            stmt.bindLong(10, addressbookType);
        }

        String subDeptName = entity.getSubDeptName();
        if (subDeptName != null) {
            stmt.bindString(11, subDeptName);
        }

        Integer isCollected = entity.getIsCollected();
        if (isCollected != null) {
            stmt.bindLong(12, isCollected);
        }

        String deptStr = entity.getDeptStr();
        if (deptStr != null) {
            stmt.bindString(13, deptStr);
        }

        String empno = entity.getEmpno();
        if (empno != null) {
            stmt.bindString(14, empno);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(15, position);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(16, pinyin);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(17, firstLetter);
        }

        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(18, isChecked ? 1L : 0L);
        }

        Boolean isForced = entity.getIsForced();
        if (isForced != null) {
            stmt.bindLong(19, isForced ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AddressBookBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through the full constructor, which assigns fields directly, so stored
        // pinyin and firstLetter are used exactly as read. offset marks where this entity's
        // columns start in the cursor, so they need not begin at column 0.
        AddressBookBean entity = new AddressBookBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deptName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sipNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sipServer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.getInt(offset + 6), // userId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgName
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // addressbookType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subDeptName
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isCollected
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deptStr
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // empno
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // position
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pinyin
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // firstLetter
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isChecked
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // isForced
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressBookBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeptName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSipNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSipServer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // setName recomputes pinyin and firstLetter from the name. setPinyin and setFirstLetter
        // below then overwrite them with the stored columns, so the stored values win, including a
        // marker such as "@".
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.getInt(offset + 6));
        entity.setOrgName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAddressbookType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSubDeptName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsCollected(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDeptStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEmpno(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPosition(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPinyin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFirstLetter(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsChecked(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsForced(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressBookBean entity, long rowId) {
        // Copies the SQLite row id into the entity, so hasKey becomes true and later updates and
        // deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AddressBookBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AddressBookBean entity) {
        // Unlike getKey, this reads entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on existing rows of this table.
        return true;
    }

}
