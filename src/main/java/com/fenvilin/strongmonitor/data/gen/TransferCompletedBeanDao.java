/*
 * Maps TransferCompletedBean objects to rows of the TRANSFER_COMPLETED_BEAN SQLite table through
 * greenDAO's AbstractDao. createTable defines the columns. writeEntity and bindEntity bind an
 * object to an insert or update statement, and the two readEntity methods turn a cursor row back
 * into an object. Several property names differ from the entity accessors they use: id goes
 * through get/setTransferId, index through get/setLanguageIndex and pd through get/setDomain.
 * Column positions must agree across Properties, the CREATE TABLE order, the bind indexes
 * (position + 1) and the cursor offsets.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Uses the raw AbstractDao type, so the Object-typed overrides cast to TransferCompletedBean, and
 * any other object type fails with ClassCastException.
 */
public class TransferCompletedBeanDao extends AbstractDao {
    public static final String TABLENAME = "TRANSFER_COMPLETED_BEAN";

    /**
     * Properties of entity TransferCompletedBean.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Id at 0 is read from offset + 0 and bound at
         * index 1, and it is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property TaskId = new Property(2, String.class, "taskId", false, "TASK_ID");
        public final static Property Result = new Property(3, String.class, "result", false, "RESULT");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public final static Property Pd = new Property(5, String.class, "pd", false, "PD");
        public final static Property UploadUri = new Property(6, String.class, "uploadUri", false, "UPLOAD_URI");
        /**
         * The property name is AudioName with a capital A, as it stands; its column is AUDIO_NAME.
         */
        public final static Property AudioName = new Property(7, String.class, "AudioName", false, "AUDIO_NAME");
        /**
         * Like Index, this is a primitive int backed by a NOT NULL column.
         */
        public final static Property SourceFileLocation = new Property(8, int.class, "sourceFileLocation", false, "SOURCE_FILE_LOCATION");
        public final static Property SourceFilePath = new Property(9, String.class, "sourceFilePath", false, "SOURCE_FILE_PATH");
    }


    public TransferCompletedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so creating an already existing table is a no-op. false makes
        // it an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting the identifiers lets the keyword INDEX be used as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER_COMPLETED_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"TASK_ID\" TEXT," + // 2: taskId
                "\"RESULT\" TEXT," + // 3: result
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"PD\" TEXT," + // 5: pd
                "\"UPLOAD_URI\" TEXT," + // 6: uploadUri
                "\"AUDIO_NAME\" TEXT," + // 7: AudioName
                "\"SOURCE_FILE_LOCATION\" INTEGER NOT NULL ," + // 8: sourceFileLocation
                "\"SOURCE_FILE_PATH\" TEXT);"); // 9: sourceFilePath
    }

    /**
     * Binds the entity's fields to the database statement.
     */
    protected final void writeEntity(DatabaseStatement stmt, TransferCompletedBean entity) {
        // Clears old bindings, so every nullable field skipped below ends up NULL in the row.
        stmt.clearBindings();

        // The key comes from getTransferId. When it is null, parameter 1 stays NULL and
        // AUTOINCREMENT supplies the _id.
        Long id = entity.getTransferId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The INDEX column at position 1 is filled from getLanguageIndex. Being a primitive, it is
        // always bound.
        stmt.bindLong(2, entity.getLanguageIndex());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }

        // The PD column is filled from getDomain.
        String pd = entity.getDomain();
        if (pd != null) {
            stmt.bindString(6, pd);
        }

        String uploadUri = entity.getUploadUri();
        if (uploadUri != null) {
            stmt.bindString(7, uploadUri);
        }

        String AudioName = entity.getAudioName();
        if (AudioName != null) {
            stmt.bindString(8, AudioName);
        }
        // sourceFileLocation is primitive and always bound at index 9, matching its NOT NULL
        // column.
        stmt.bindLong(9, entity.getSourceFileLocation());

        String sourceFilePath = entity.getSourceFilePath();
        if (sourceFilePath != null) {
            stmt.bindString(10, sourceFilePath);
        }
    }

    /**
     * Returns null for a null entity or for one that has not been inserted yet.
     */
    public Long getKey(TransferCompletedBean entity) {
        if (entity != null) {
            return entity.getTransferId();
        } else {
            return null;
        }
    }

    /**
     * Reads an entity from the cursor, starting at the given column offset.
     */
    @Override
    public TransferCompletedBean readEntity(Cursor cursor, int offset) {
        // Builds a new object from ten consecutive columns starting at offset. With offset 2, for
        // example, _id is read from column 2 and sourceFilePath from column 11. The two int
        // columns skip the null check because they are NOT NULL.
        TransferCompletedBean entity = new TransferCompletedBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pd
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uploadUri
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AudioName
                cursor.getInt(offset + 8), // sourceFileLocation
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // sourceFilePath
        );
        return entity;
    }

    protected final Long updateKeyAfterInsert(TransferCompletedBean entity, long rowId) {
        // Stores the inserted row id through setTransferId and returns it as the key.
        entity.setTransferId(rowId);
        return rowId;
    }

    /**
     * Reads the primary key from the cursor at the given column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0 and maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Binds the entity to a platform statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object object) {
        // Casts to TransferCompletedBean and delegates to bindEntity.
        bindEntity(stmt, (TransferCompletedBean) object);
    }

    // Binds the entity to a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object object) {
        // Casts to TransferCompletedBean and delegates to writeEntity.
        writeEntity(stmt, (TransferCompletedBean) object);
    }

    // Returns the entity's primary key.
    @Override
    public Object getKey(Object object) {
        return getKey((TransferCompletedBean) object);
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected Object updateKeyAfterInsert(Object object, long rowId) {
        return updateKeyAfterInsert((TransferCompletedBean) object, rowId);
    }

    /**
     * Binds the entity's fields to the platform statement.
     */
    protected final void bindEntity(SQLiteStatement stmt, TransferCompletedBean entity) {
        // Mirrors writeEntity step for step on Android's SQLiteStatement. Both must use the same
        // bind indexes.
        stmt.clearBindings();

        Long id = entity.getTransferId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLanguageIndex());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }

        String pd = entity.getDomain();
        if (pd != null) {
            stmt.bindString(6, pd);
        }

        String uploadUri = entity.getUploadUri();
        if (uploadUri != null) {
            stmt.bindString(7, uploadUri);
        }

        String AudioName = entity.getAudioName();
        if (AudioName != null) {
            stmt.bindString(8, AudioName);
        }
        stmt.bindLong(9, entity.getSourceFileLocation());

        String sourceFilePath = entity.getSourceFilePath();
        if (sourceFilePath != null) {
            stmt.bindString(10, sourceFilePath);
        }
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        TransferCompletedBean entity = (TransferCompletedBean) object;
        // Overwrites every field of the existing object with the row at offset, using the same
        // offsets as readEntity(Cursor, int).
        entity.setTransferId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguageIndex(cursor.getInt(offset + 1));
        // taskId is assigned to the field directly rather than through a setter. Because the bean
        // lives in another package, that field has to stay public for this line to compile.
        entity.taskId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.setResult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDomain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudioName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSourceFileLocation(cursor.getInt(offset + 8));
        entity.setSourceFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected boolean hasKey(Object object) {
        // A null transferId means the object has no key yet.
        return ((TransferCompletedBean) object).getTransferId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing TransferCompletedBean rows.
        return true;
    }
}
