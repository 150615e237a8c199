/*
 * Maps AudioSynthesisBean objects to rows of the AUDIO_SYNTHESIS_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here to write, read and key rows. Writing goes through
 * bindValues, which fills insert or update parameters from the bean's getters. Reading goes
 * through the two readEntity forms, which build a new bean from cursor columns or refill an
 * existing one. Properties ordinals, CREATE TABLE order, bind indexes minus one and cursor offsets
 * all follow one five-column order, so a column added or moved must change in each. The row id
 * lives in the bean's synthesis id, null until insert and then set by updateKeyAfterInsert.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key type matches the _id column, and a null key marks a bean not yet stored.
 */
public class AudioSynthesisBeanDao extends AbstractDao<AudioSynthesisBean, Long> {

    public static final String TABLENAME = "AUDIO_SYNTHESIS_BEAN";

    /**
     * Properties of entity AudioSynthesisBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the column's position in the table and its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioSynthesisTxt = new Property(1, String.class, "audioSynthesisTxt", false, "AUDIO_SYNTHESIS_TXT");
        public final static Property AudioSynthesisPath = new Property(2, String.class, "audioSynthesisPath", false, "AUDIO_SYNTHESIS_PATH");
        public final static Property Timer = new Property(3, String.class, "timer", false, "TIMER");
        /**
         * Declared boolean but kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsSound = new Property(4, boolean.class, "isSound", false, "IS_SOUND");
    }


    public AudioSynthesisBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_SYNTHESIS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUDIO_SYNTHESIS_TXT\" TEXT," + // 1: audioSynthesisTxt
                "\"AUDIO_SYNTHESIS_PATH\" TEXT," + // 2: audioSynthesisPath
                "\"TIMER\" TEXT," + // 3: timer
                "\"IS_SOUND\" INTEGER NOT NULL );"); // 4: isSound
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioSynthesisBean entity) {
        // Clearing first matters because the statement is reused: a null field below is skipped,
        // and without the clear that parameter would keep the previous bean's value instead of
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite's AUTOINCREMENT picks the row id on insert.
        Long id = entity.getSynthesisId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String audioSynthesisTxt = entity.getSourceText();
        if (audioSynthesisTxt != null) {
            stmt.bindString(2, audioSynthesisTxt);
        }

        String audioSynthesisPath = entity.getAudioUrl();
        if (audioSynthesisPath != null) {
            stmt.bindString(3, audioSynthesisPath);
        }

        String timer = entity.getTime();
        if (timer != null) {
            stmt.bindString(4, timer);
        }
        // Bind indexes are one-based, so column 4, IS_SOUND, is parameter 5; isPlaying is always
        // bound, true as 1 and false as 0, because the column is NOT NULL.
        stmt.bindLong(5, entity.isPlaying() ? 1L: 0L);
    }

    /**
     * Same binding as the SQLiteStatement overload, for the library's DatabaseStatement wrapper;
     * the two must bind the same getter at the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioSynthesisBean entity) {
        stmt.clearBindings();

        Long id = entity.getSynthesisId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String audioSynthesisTxt = entity.getSourceText();
        if (audioSynthesisTxt != null) {
            stmt.bindString(2, audioSynthesisTxt);
        }

        String audioSynthesisPath = entity.getAudioUrl();
        if (audioSynthesisPath != null) {
            stmt.bindString(3, audioSynthesisPath);
        }

        String timer = entity.getTime();
        if (timer != null) {
            stmt.bindString(4, timer);
        }
        stmt.bindLong(5, entity.isPlaying() ? 1L: 0L);
    }

    @Override
    public Long getKey(AudioSynthesisBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getSynthesisId();
        } else {
            return null;
        }
    }

    /**
     * Column i of the row is read at offset + i, so with offset 0 the id is at 0 and the text at
     * 1; the isNull check turns a NULL id into null rather than 0.
     */
    @Override
    public AudioSynthesisBean readEntity(Cursor cursor, int offset) {
        AudioSynthesisBean entity = new AudioSynthesisBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // audioSynthesisTxt
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioSynthesisPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timer
                cursor.getShort(offset + 4) != 0 // isSound
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioSynthesisBean entity, long rowId) {
        // Stores the row id assigned on insert into the bean so later updates and deletes address
        // the same row.
        entity.setSynthesisId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, AudioSynthesisBean entity, int offset) {
        // Sets fields in the same column order the constructor call above reads them; any nonzero
        // IS_SOUND value reads back as true.
        entity.setSynthesisId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlaying(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected boolean hasKey(AudioSynthesisBean entity) {
        // A bean with a null id is treated as not yet in the table.
        return entity.getSynthesisId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
