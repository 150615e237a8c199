package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.AudioBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AudioBean, an audio file sent for transcription and not yet done, to AUDIO_BEAN.
 */
public class AudioBeanDao extends AbstractDao<AudioBean, Long> {

    /**
     * Must match the table name written in createTable's SQL.
     */
    public static final String TABLENAME = "AUDIO_BEAN";

    /**
     * Properties of entity AudioBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position in a cursor row, starting with the key
         * column _id at 0. The Java type and name describe the column, not the entity field that
         * bindValues stores there: Type at 4 holds the duration, for example.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(6, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property TrackNumber = new Property(7, int.class, "trackNumber", false, "TRACK_NUMBER");
        public final static Property Album = new Property(8, String.class, "album", false, "ALBUM");
        public final static Property Text = new Property(9, String.class, "text", false, "TEXT");
        public final static Property Tag = new Property(10, String.class, "tag", false, "TAG");
        public final static Property Genre = new Property(11, String.class, "genre", false, "GENRE");
        public final static Property FileName = new Property(12, String.class, "fileName", false, "FILE_NAME");
        public final static Property Copyright = new Property(13, String.class, "copyright", false, "COPYRIGHT");
        public final static Property Selected = new Property(14, boolean.class, "selected", false, "SELECTED");
        public final static Property CoverUrl = new Property(15, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Quality = new Property(16, int.class, "quality", false, "QUALITY");
        public final static Property Enabled = new Property(17, boolean.class, "enabled", false, "ENABLED");
        public final static Property Limit = new Property(18, int.class, "limit", false, "LIMIT");
        public final static Property Explicit = new Property(19, boolean.class, "explicit", false, "EXPLICIT");
    }


    public AudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table; without it, creating a
        // table that already exists makes SQLite throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive fields are NOT NULL, so bindValues always binds them. TEXT columns
        // may be NULL and are bound only when the value is non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ARTIST\" TEXT," + // 2: artist
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"TRACK_NUMBER\" INTEGER NOT NULL ," + // 7: trackNumber
                "\"ALBUM\" TEXT," + // 8: album
                "\"TEXT\" TEXT," + // 9: text
                "\"TAG\" TEXT," + // 10: tag
                "\"GENRE\" TEXT," + // 11: genre
                "\"FILE_NAME\" TEXT," + // 12: fileName
                "\"COPYRIGHT\" TEXT," + // 13: copyright
                "\"SELECTED\" INTEGER NOT NULL ," + // 14: selected
                "\"COVER_URL\" TEXT," + // 15: coverUrl
                "\"QUALITY\" INTEGER NOT NULL ," + // 16: quality
                "\"ENABLED\" INTEGER NOT NULL ," + // 17: enabled
                "\"LIMIT\" INTEGER NOT NULL ," + // 18: limit
                "\"EXPLICIT\" INTEGER NOT NULL );"); // 19: explicit
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioBean entity) {
        // Statements are reused from one entity to the next, so clearing first makes each skipped
        // null binding NULL instead of a value left from the previous entity.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getAudioId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        // Bind parameters are 1-based while cursor columns are 0-based from offset. Parameter 5 is
        // cursor column offset+4, the TYPE column, which here holds the duration and is read back
        // from that same position.
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getLanguageIndex());
        stmt.bindLong(8, entity.getTrackNumber());
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(9, album);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(10, text);
        }
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(11, taskId);
        }
        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(12, genre);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(14, domain);
        }
        // Booleans are stored as 1 or 0 and read back as getShort(...) != 0, so any non-zero value
        // reads as true.
        stmt.bindLong(15, entity.isSelected() ? 1L : 0L);
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(16, coverUrl);
        }
        stmt.bindLong(17, entity.getQuality());
        stmt.bindLong(18, entity.isEnabled() ? 1L : 0L);
        // Parameter 19 is the LIMIT column and 20 is EXPLICIT; they carry the progress and the
        // transcribing flag, matching readEntity's last two reads.
        stmt.bindLong(19, entity.getProgress());
        stmt.bindLong(20, entity.isTranscribing() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioBean entity) {
        // Wraps the platform statement so both bind overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query on this
        // table. The key is at offset+0, and a NULL there means the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose parameters follow column order. With
        // offset 3, for example, the duration comes from cursor column 7 and the transcribing flag
        // from column 22.
        return new AudioBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.getInt(offset + 4), // duration
                cursor.getLong(offset + 5), // fileSize
                cursor.getInt(offset + 6), // languageIndex
                cursor.getInt(offset + 7), // trackNumber
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // album
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // text
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // genre
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // language
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // domain
                cursor.getShort(offset + 14) != 0, // selected
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // coverUrl
                cursor.getInt(offset + 16), // quality
                cursor.getShort(offset + 17) != 0, // enabled
                cursor.getInt(offset + 18), // progress
                cursor.getShort(offset + 19) != 0 // transcribing
        );
    }

    @Override
    public void readEntity(Cursor cursor, AudioBean entity, int offset) {
        // Refills an existing instance with the same column order as the constructor path above. A
        // column added or moved must be changed here, in the constructor path and in bindValues
        // together. The TEXT column is read into setResult, while bindValues takes it from
        // getText.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.fileSize = cursor.getLong(offset + 5);
        entity.setLanguageIndex(cursor.getInt(offset + 6));
        entity.setTrackNumber(cursor.getInt(offset + 7));
        entity.setAlbum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResult(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGenre(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLanguage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDomain(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSelected(cursor.getShort(offset + 14) != 0);
        entity.setCoverUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setQuality(cursor.getInt(offset + 16));
        entity.setEnabled(cursor.getShort(offset + 17) != 0);
        entity.setProgress(cursor.getInt(offset + 18));
        entity.setTranscribing(cursor.getShort(offset + 19) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioBean entity, long rowId) {
        // Stores the SQLite row id in the entity, so a later update or delete of the same instance
        // finds the row just inserted; the returned value becomes the key.
        entity.setAudioId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getAudioId() : null;
    }

    @Override
    protected boolean hasKey(AudioBean entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getAudioId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
