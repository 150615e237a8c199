/*
 * Stores AudioFormatBean objects in an eight-column table, with the same flow as the other
 * generated DAOs. bindValues writes an entity into a statement, readEntity and readKey read cursor
 * rows back, and updateKeyAfterInsert records the new row id. The id is read and written through
 * getAudioId and setAudioId. From the fourth column on, the stored values differ from the column
 * names: LOSSLESS holds the selected flag, BIT_DEPTH the preset index, FORMAT the channels,
 * CHANNELS the bitrate and BITRATE the sample rate.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.AudioFormatBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AudioFormatBean, a format preset of the recorder, to AUDIO_FORMAT_BEAN.
 */
public class AudioFormatBeanDao extends AbstractDao<AudioFormatBean, Long> {

    public static final String TABLENAME = "AUDIO_FORMAT_BEAN";

    /**
     * Properties of entity AudioFormatBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are cursor positions. The names describe the table, while bindValues
         * decides which entity field each position holds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codec = new Property(1, String.class, "codec", false, "CODEC");
        public final static Property MimeType = new Property(2, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Lossless = new Property(3, boolean.class, "lossless", false, "LOSSLESS");
        public final static Property BitDepth = new Property(4, int.class, "bitDepth", false, "BIT_DEPTH");
        public final static Property Format = new Property(5, String.class, "format", false, "FORMAT");
        public final static Property Channels = new Property(6, String.class, "channels", false, "CHANNELS");
        public final static Property Bitrate = new Property(7, String.class, "bitrate", false, "BITRATE");
    }


    public AudioFormatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated creation into a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_FORMAT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODEC\" TEXT," + // 1: codec
                "\"MIME_TYPE\" TEXT," + // 2: mimeType
                "\"LOSSLESS\" INTEGER NOT NULL ," + // 3: lossless
                "\"BIT_DEPTH\" INTEGER NOT NULL ," + // 4: bitDepth
                "\"FORMAT\" TEXT," + // 5: format
                "\"CHANNELS\" TEXT," + // 6: channels
                "\"BITRATE\" TEXT);"); // 7: bitrate
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioFormatBean entity) {
        // Clearing first makes a skipped null binding NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getAudioId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String codec = entity.getCodec();
        if (codec != null) {
            stmt.bindString(2, codec);
        }
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(3, mimeType);
        }
        // Parameter 4 is LOSSLESS, stored as 1 or 0 from the selected flag and read back as
        // getShort != 0. Parameter 5 is BIT_DEPTH, which holds the preset index.
        stmt.bindLong(4, entity.isSelected() ? 1L : 0L);
        stmt.bindLong(5, entity.getPresetIndex());
        String channels = entity.getChannels();
        if (channels != null) {
            stmt.bindString(6, channels);
        }
        String bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindString(7, bitrate);
        }
        // Parameter 8, the BITRATE column, carries the sample rate; it is read back from cursor
        // position offset+7.
        String sampleRate = entity.getSampleRate();
        if (sampleRate != null) {
            stmt.bindString(8, sampleRate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioFormatBean entity) {
        // Wraps the platform statement so both overloads bind through the same code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL there gives no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioFormatBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so with offset 0 the channels come from
        // cursor column 5 and the sample rate from column 7.
        return new AudioFormatBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // codec
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mimeType
                cursor.getShort(offset + 3) != 0, // selected
                cursor.getInt(offset + 4), // presetIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channels
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bitrate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sampleRate
        );
    }

    @Override
    public void readEntity(Cursor cursor, AudioFormatBean entity, int offset) {
        // Keeps the same order as the constructor path; a change to either read path must also be
        // made to the other and to bindValues.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodec(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMimeType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelected(cursor.getShort(offset + 3) != 0);
        entity.setPresetIndex(cursor.getInt(offset + 4));
        entity.setChannels(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBitrate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSampleRate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioFormatBean entity, long rowId) {
        // Saves the row id so the instance now has a key and hasKey returns true for it.
        entity.setAudioId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioFormatBean entity) {
        return entity != null ? entity.getAudioId() : null;
    }

    @Override
    protected boolean hasKey(AudioFormatBean entity) {
        return entity.getAudioId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
