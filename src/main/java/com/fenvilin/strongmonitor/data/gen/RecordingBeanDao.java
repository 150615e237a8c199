/*
 * Maps RecordingBean objects to rows of the RECORDING_BEAN table and back, as a greenDAO
 * AbstractDao keyed by the Long id. createTable builds the table. The bindValues pair writes an
 * entity's fields into a statement's parameters. readKey and both readEntity methods read a cursor
 * row from a given offset. updateKeyAfterInsert, getKey and hasKey tie the entity's id to the row
 * id. Column order is fixed by the Properties ordinals, and the SQL, the binding indexes and the
 * cursor offsets all follow it.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RecordingBean, a saved translation of the history screens, to RECORDING_BEAN.
 */
public class RecordingBeanDao extends AbstractDao<RecordingBean, Long> {

    /**
     * Table name used in the CREATE TABLE statement; createTable writes it out literally, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "RECORDING_BEAN";

    /**
     * Properties of entity RecordingBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it is the cursor offset added in
         * readEntity, and the bind index in bindValues is that number plus one. Id is the only
         * primary key and is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property TextType = new Property(3, int.class, "textType", false, "TEXT_TYPE");
        public final static Property SourceLanguage = new Property(4, String.class, "sourceLanguage", false, "SOURCE_LANGUAGE");
        public final static Property TargetLanguage = new Property(5, String.class, "targetLanguage", false, "TARGET_LANGUAGE");
        public final static Property RecordPath = new Property(6, String.class, "recordPath", false, "RECORD_PATH");
        public final static Property SynthesisPath = new Property(7, String.class, "synthesisPath", false, "SYNTHESIS_PATH");
        public final static Property OriginalPath = new Property(8, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property TranslatedPath = new Property(9, String.class, "translatedPath", false, "TRANSLATED_PATH");
        public final static Property AudioPath = new Property(10, String.class, "audioPath", false, "AUDIO_PATH");
    }


    public RecordingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // \"RECORDING_BEAN\" (", so calling it on an existing table does not fail; with false an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORDING_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"TEXT_TYPE\" INTEGER NOT NULL ," + // 3: textType
                "\"SOURCE_LANGUAGE\" TEXT," + // 4: sourceLanguage
                "\"TARGET_LANGUAGE\" TEXT," + // 5: targetLanguage
                "\"RECORD_PATH\" TEXT," + // 6: recordPath
                "\"SYNTHESIS_PATH\" TEXT," + // 7: synthesisPath
                "\"ORIGINAL_PATH\" TEXT," + // 8: originalPath
                "\"TRANSLATED_PATH\" TEXT," + // 9: translatedPath
                "\"AUDIO_PATH\" TEXT);"); // 10: audioPath
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordingBean entity) {
        // SQLite keeps earlier bindings on a statement until they are cleared, so without this a
        // null field skipped below would be written with the value from an earlier row bound to
        // the same statement.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // textType is an int and the column is NOT NULL, so it is bound every time with no null
        // check; 0 is stored as a real 0.
        stmt.bindLong(4, entity.getTextType());
        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(5, sourceLanguage);
        }
        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(6, targetLanguage);
        }
        String recordPath = entity.getRecordPath();
        if (recordPath != null) {
            stmt.bindString(7, recordPath);
        }
        String synthesisPath = entity.getSynthesisPath();
        if (synthesisPath != null) {
            stmt.bindString(8, synthesisPath);
        }
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(9, originalPath);
        }
        String translatedPath = entity.getTranslatedPath();
        if (translatedPath != null) {
            stmt.bindString(10, translatedPath);
        }
        // Bind indexes are one-based, so audioPath, column 10 in Properties, goes to parameter 11.
        // A null path stays unbound and is stored as NULL.
        String audioPath = entity.getAudioPath();
        if (audioPath != null) {
            stmt.bindString(11, audioPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordingBean entity) {
        // Wraps the plain Android statement so both statement types share the one binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so an offset of 0 reads "_id". A NULL
        // id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordingBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the row can sit inside a wider cursor. Each text
        // column is checked with isNull so that NULL comes back as null. textType is read with
        // getInt alone because its column cannot hold NULL.
        return new RecordingBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getInt(offset + 3), // textType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceLanguage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // targetLanguage
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordPath
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // synthesisPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // originalPath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // translatedPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // audioPath
        );
    }

    @Override
    public void readEntity(Cursor cursor, RecordingBean entity, int offset) {
        // Fills an existing object in place, field by field in the same column order, instead of
        // building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTextType(cursor.getInt(offset + 3));
        entity.setSourceLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecordPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSynthesisPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTranslatedPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAudioPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordingBean entity, long rowId) {
        // Writes the row id SQLite gave the new row back into the entity. Later calls that look up
        // by getKey or test hasKey then see it as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordingBean entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(RecordingBean entity) {
        // The entity counts as keyed only when its id is set. A fresh bean with a null id is
        // therefore treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Says entities of this type may be changed in place, as updateKeyAfterInsert and the
        // three-argument readEntity both do.
        return true;
    }

}
