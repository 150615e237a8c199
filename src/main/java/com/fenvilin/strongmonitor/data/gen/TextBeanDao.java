/*
 * Maps TextBean objects to rows of the TEXT_BEAN SQLite table through the greenDAO AbstractDao
 * base class. createTable builds the schema. writeEntity and bindEntity bind an object's fields to
 * an insert or update statement by position. The two readEntity methods build or refill an object
 * from a cursor row. Each column has one position, and the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) all
 * depend on it, so reordering or adding a column means changing all four together. The _id key is
 * assigned by AUTOINCREMENT and copied back into the object by updateKeyAfterInsert.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.TextBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the raw AbstractDao type, so the Object-typed overrides below cast to TextBean; handing
 * them any other object throws ClassCastException.
 */
public class TextBeanDao extends AbstractDao {
    /**
     * Must match the table name quoted in createTable.
     */
    public static final String TABLENAME = "TEXT_BEAN";

    /**
     * Properties of entity TextBean.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Txt at 4, for example, is read from offset +
         * 4 and bound at statement index 5. Id is the only property flagged as primary key, and it
         * maps to column _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Size = new Property(2, String.class, "size", false, "SIZE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Txt = new Property(4, String.class, "txt", false, "TXT");
        /**
         * Index and State are primitive ints, matching the NOT NULL INTEGER columns, so they never
         * hold null.
         */
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property TaskId = new Property(7, String.class, "taskId", false, "TASK_ID");
        public final static Property AppId = new Property(8, String.class, "appId", false, "APP_ID");
        public final static Property SecretKey = new Property(9, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property From = new Property(10, String.class, "from", false, "FROM");
        public final static Property To = new Property(11, String.class, "to", false, "TO");
        public final static Property FilePath = new Property(12, String.class, "filePath", false, "FILE_PATH");
    }


    public TextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS, and calling it on an
        // existing table does nothing. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, which lets SQL keywords such as INDEX, FROM and TO
        // serve as column names.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"SIZE\" TEXT," + // 2: size
                "\"NAME\" TEXT," + // 3: name
                "\"TXT\" TEXT," + // 4: txt
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"TASK_ID\" TEXT," + // 7: taskId
                "\"APP_ID\" TEXT," + // 8: appId
                "\"SECRET_KEY\" TEXT," + // 9: secretKey
                "\"FROM\" TEXT," + // 10: from
                "\"TO\" TEXT," + // 11: to
                "\"FILE_PATH\" TEXT);"); // 12: filePath
    }

    /**
     * Binds the entity's fields to the database statement.
     */
    protected final void writeEntity(DatabaseStatement stmt, TextBean entity) {
        // Resets every parameter to NULL first. A field skipped below for being null is then
        // stored as NULL instead of keeping the value bound the last time this statement was used.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT _id column assigns a fresh key
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(5, txt);
        }
        // index and state are primitives, so they are bound unconditionally, which satisfies their
        // NOT NULL columns.
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getState());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(9, appId);
        }

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(10, secretKey);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(11, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(12, to);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(13, filePath);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose id has not been assigned yet.
     */
    public Long getKey(TextBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads an entity from the cursor, starting at the given column offset.
     */
    @Override
    public TextBean readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null for the boxed and String fields, while
        // index and state are read directly because their columns are NOT NULL. With offset 0 the
        // row occupies columns 0 to 12. If this table's columns start at position 5 of a wider
        // row, id comes from column 5 and filePath from column 17.
        TextBean entity = new TextBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // size
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // txt
                cursor.getInt(offset + 5), // index
                cursor.getInt(offset + 6), // state
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // secretKey
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // from
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // to
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // filePath
        );
        return entity;
    }

    /**
     * Writes the row id produced by the insert back into the object, so later updates or deletes
     * through the same object find its row. The same value is returned as the key.
     */
    protected final Long updateKeyAfterInsert(TextBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the primary key from the cursor at the given column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0 and gives null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Binds the entity to a platform statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object object) {
        // Casts to TextBean and delegates to bindEntity, the SQLiteStatement twin of writeEntity.
        bindEntity(stmt, (TextBean) object);
    }

    // Binds the entity to a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object object) {
        // Casts to TextBean and delegates to writeEntity, which takes greenDAO's DatabaseStatement
        // wrapper.
        writeEntity(stmt, (TextBean) object);
    }

    // Returns the entity's primary key.
    @Override
    public Object getKey(Object object) {
        return getKey((TextBean) object);
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected Object updateKeyAfterInsert(Object object, long rowId) {
        return updateKeyAfterInsert((TextBean) object, rowId);
    }

    /**
     * Binds the entity's fields to the platform statement.
     */
    protected final void bindEntity(SQLiteStatement stmt, TextBean entity) {
        // Performs the same steps as writeEntity on Android's SQLiteStatement. Both must keep
        // identical bind indexes, or the two statement paths would write fields into different
        // columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(5, txt);
        }
        // Primitives bound unconditionally, as in writeEntity.
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getState());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(9, appId);
        }

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(10, secretKey);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(11, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(12, to);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(13, filePath);
        }
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Refills all thirteen fields of an existing object in place, using the same offsets as
        // readEntity(Cursor, int) but without constructing a new TextBean.
        TextBean entity = (TextBean) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTxt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setTaskId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSecretKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFrom(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFilePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected boolean hasKey(Object object) {
        // An entity counts as keyed only once its id is non-null, which updateKeyAfterInsert
        // ensures after an insert.
        return ((TextBean) object).getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks TextBean rows as ones the base class may update.
        return true;
    }
}
