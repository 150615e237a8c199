/*
 * Maps RecordItem objects to the INFORMATION_BEAN table for greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update parameters and readEntity to build or refill objects from
 * cursor rows. Column names follow the Properties list while values come from differently named
 * accessors: INDEX holds count, SOURCE title, TARGET content and TARGET_TTS remark. The five
 * columns keep one order across Properties ordinals, CREATE TABLE, bind indexes minus one and
 * cursor offsets. The key lives in recordId, null until insert and then set by
 * updateKeyAfterInsert.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

import app.data.RecordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class InformationBeanDao extends AbstractDao<RecordItem, Long> {

    public static final String TABLENAME = "INFORMATION_BEAN";

    /**
     * Properties of entity RecordItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int property stored in an INTEGER NOT NULL column, so a value is always bound and
         * read back with getInt.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Target = new Property(3, String.class, "target", false, "TARGET");
        public final static Property Target_tts = new Property(4, String.class, "target_tts", false, "TARGET_TTS");
    }


    public InformationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names are quoted, which lets INDEX, an SQL keyword, serve as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"INFORMATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"SOURCE\" TEXT," + // 2: source
                "\"TARGET\" TEXT," + // 3: target
                "\"TARGET_TTS\" TEXT);"); // 4: target_tts
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordItem entity) {
        // Clears the reused statement so each skipped null field becomes NULL rather than the
        // previous record's value.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getCount returns an int and is always bound, matching the NOT NULL INDEX column;
        // parameter 2 is column 1.
        stmt.bindLong(2, entity.getCount());

        String source = entity.getTitle();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String target = entity.getContent();
        if (target != null) {
            stmt.bindString(4, target);
        }

        // The getter is getRemark, while the property and column are target_tts.
        String target_tts = entity.getRemark();
        if (target_tts != null) {
            stmt.bindString(5, target_tts);
        }
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; both must bind the
     * same accessor at the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordItem entity) {
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCount());

        String source = entity.getTitle();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String target = entity.getContent();
        if (target != null) {
            stmt.bindString(4, target);
        }

        String target_tts = entity.getRemark();
        if (target_tts != null) {
            stmt.bindString(5, target_tts);
        }
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(RecordItem entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /**
     * Reads column i at offset + i; INDEX uses getInt directly since it cannot be NULL, while the
     * id and text columns turn NULL into null.
     */
    @Override
    public RecordItem readEntity(Cursor cursor, int offset) {
        RecordItem entity = new RecordItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // target
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // target_tts
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordItem entity, long rowId) {
        // Writes the row id assigned on insert back into the record, so hasKey then returns true.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, RecordItem entity, int offset) {
        // Refills an existing record with the same column-to-accessor pairs bindValues uses; for
        // example TARGET_TTS at offset + 4 goes to setRemark.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected boolean hasKey(RecordItem entity) {
        // A null record id means the record has not been inserted.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
