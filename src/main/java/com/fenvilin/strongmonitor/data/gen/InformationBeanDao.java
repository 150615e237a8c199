package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import config.TableConfig;

import dao.DaoSession;

import app.data.RecordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Stores RecordItem rows in INFORMATION_BEAN. Field order must match across Properties,
 * createTable, both bind methods and the cursor read.
 */
public class InformationBeanDao extends AbstractDao<RecordItem, Long> {

    public static final String TABLENAME = "INFORMATION_BEAN";

    /**
     * Properties of entity RecordItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Target = new Property(3, String.class, "target", false, "TARGET");
        public final static Property Target_tts = new Property(4, String.class, "target_tts", false, "TARGET_TTS");
    }


    public InformationBeanDao(TableConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is an SQL keyword and works as a column name only because it is quoted.
        db.d("CREATE TABLE " + constraint + "\"INFORMATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"SOURCE\" TEXT," + // 2: source
                "\"TARGET\" TEXT," + // 3: target
                "\"TARGET_TTS\" TEXT);"); // 4: target_tts
    }

    @Override
    protected final void d(SQLiteStatement stmt, RecordItem entity) {
        // Cleared first so a null source, target or target_tts cannot carry over the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound so AUTOINCREMENT assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // index is a primitive int in a NOT NULL column, so it is always bound, unlike the
        // nullable strings.
        stmt.bindLong(2, entity.getIndex());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(4, target);
        }

        // The getter is getTargetTts, while the property and column are target_tts.
        String target_tts = entity.getTargetTts();
        if (target_tts != null) {
            stmt.bindString(5, target_tts);
        }
    }

    @Override
    protected final void e(DatabaseStatement stmt, RecordItem entity) {
        // Binds in the same order as the method above; the two must change together.
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(4, target);
        }

        String target_tts = entity.getTargetTts();
        if (target_tts != null) {
            stmt.bindString(5, target_tts);
        }
    }

    @Override
    public Long j(RecordItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public RecordItem t(Cursor cursor, int offset) {
        // index is read without a null check because its column is NOT NULL. The text columns map
        // NULL back to null.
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
    protected final Long x(RecordItem entity, long rowId) {
        // Stores the generated row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long u(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
