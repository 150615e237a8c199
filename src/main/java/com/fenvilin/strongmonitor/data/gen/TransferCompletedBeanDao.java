package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import session.DaoSession;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.database.c_2;
import org.greenrobot.greendao.f_2;

/**
 * DAO mapping TransferCompletedBean to TRANSFER_COMPLETED_BEAN. The CREATE TABLE column order,
 * property ordinals, bind indexes (ordinal + 1) and cursor offsets must match.
 */
public class TransferCompletedBeanDao extends a_2 {
    public static final String TABLENAME = "TRANSFER_COMPLETED_BEAN";

    /**
     * Properties of entity TransferCompletedBean.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * INDEX is a SQL keyword, so its column name only works quoted, as createTable writes it.
         */
        public final static f_2 Index = new f_2(1, int.class, "index", false, "INDEX");
        public final static f_2 TaskId = new f_2(2, String.class, "taskId", false, "TASK_ID");
        public final static f_2 Result = new f_2(3, String.class, "result", false, "RESULT");
        public final static f_2 Language = new f_2(4, String.class, "language", false, "LANGUAGE");
        public final static f_2 Pd = new f_2(5, String.class, "pd", false, "PD");
        public final static f_2 UploadUri = new f_2(6, String.class, "uploadUri", false, "UPLOAD_URI");
        /**
         * The Java property name keeps its capital A, while the column is AUDIO_NAME.
         */
        public final static f_2 AudioName = new f_2(7, String.class, "AudioName", false, "AUDIO_NAME");
        /**
         * This int property maps to a NOT NULL column, so it is read and bound without a null
         * check.
         */
        public final static f_2 SourceFileLocation = new f_2(8, int.class, "sourceFileLocation", false, "SOURCE_FILE_LOCATION");
        public final static f_2 SourceFilePath = new f_2(9, String.class, "sourceFilePath", false, "SOURCE_FILE_PATH");
    }


    public TransferCompletedBeanDao(s5.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        // Without IF NOT EXISTS the statement fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.d("CREATE TABLE " + constraint + "\"TRANSFER_COMPLETED_BEAN\" (" +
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
    protected final void writeEntity(c_2 stmt, TransferCompletedBean entity) {
        stmt.c();

        // A null id stays unbound, so AUTOINCREMENT supplies the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }
        stmt.b(2, entity.getIndex());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.a(3, taskId);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.a(4, result);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.a(5, language);
        }

        String pd = entity.getPd();
        if (pd != null) {
            stmt.a(6, pd);
        }

        String uploadUri = entity.getUploadUri();
        if (uploadUri != null) {
            stmt.a(7, uploadUri);
        }

        String AudioName = entity.getAudioName();
        if (AudioName != null) {
            stmt.a(8, AudioName);
        }
        // Primitive fields are bound every time because their columns reject NULL.
        stmt.b(9, entity.getSourceFileLocation());

        String sourceFilePath = entity.getSourceFilePath();
        if (sourceFilePath != null) {
            stmt.a(10, sourceFilePath);
        }
    }

    /**
     * Returns null both for a null entity and for one whose id is unset.
     */
    public Long getKey(TransferCompletedBean entity) {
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
    public TransferCompletedBean t(Cursor cursor, int offset) {
        // Offset lets the row start mid-cursor. With offset 4, id is column 4 and sourceFilePath
        // is column 13.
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

    /**
     * Writes the SQLite-assigned row id back into the entity, and the returned value becomes its
     * key.
     */
    protected final Long updateKeyAfterInsert(TransferCompletedBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the primary key from the cursor at the given column.
     */
    @Override
    public Long u(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Binds the entity to a platform statement.
    @Override
    protected void d(SQLiteStatement stmt, Object object) {
        // The cast is unchecked, so other types throw ClassCastException.
        bindEntity(stmt, (TransferCompletedBean) object);
    }

    // Binds the entity to a database statement.
    @Override
    protected void e(c_2 stmt, Object object) {
        writeEntity(stmt, (TransferCompletedBean) object);
    }

    // Returns the entity's primary key.
    @Override
    public Object j(Object object) {
        return getKey((TransferCompletedBean) object);
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected Object x(Object object, long rowId) {
        return updateKeyAfterInsert((TransferCompletedBean) object, rowId);
    }

    /**
     * Binds the entity's fields to the platform statement.
     */
    protected final void bindEntity(SQLiteStatement stmt, TransferCompletedBean entity) {
        // Clearing first means null fields skipped below are stored as NULL, not as the last
        // entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Must use the same index as writeEntity, since the two binders feed statements built from
        // one column list.
        stmt.bindLong(2, entity.getIndex());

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

        String pd = entity.getPd();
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
}
