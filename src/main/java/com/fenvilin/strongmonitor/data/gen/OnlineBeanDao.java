/*
 * Maps OnlineBean objects to the thirteen-column ONLINE_BEAN table for greenDAO's AbstractDao,
 * which calls bindValues to write a bean into statement parameters and readEntity to rebuild or
 * refill beans from cursor rows. Columns hold accessors by position: SONG title, PATH artist,
 * DURATION playCount, SIZE duration, INDEX rank, STATE sortOrder, TASK_ID shareUrl, RESULT the
 * result text, LANGUAGE previewUrl, PD downloadUrl, IS_SELECT vip and OBJECT_KEY album. The
 * in-place readEntity mixes setters with direct field writes. The key is songId, null until
 * updateKeyAfterInsert stores the row id.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.OnlineBean;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key comes from songId; a null songId means the bean is not yet stored.
 */
public class OnlineBeanDao extends AbstractDao<OnlineBean, Long> {

    public static final String TABLENAME = "ONLINE_BEAN";

    /**
     * Properties of entity OnlineBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each descriptor's ordinal equals its column position in the table and its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Song = new Property(1, String.class, "song", false, "SONG");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        /**
         * Size is the only long property, so its column is read back with getLong while the other
         * integer columns use getInt.
         */
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property TaskId = new Property(7, String.class, "taskId", false, "TASK_ID");
        public final static Property Result = new Property(8, String.class, "result", false, "RESULT");
        public final static Property Language = new Property(9, String.class, "language", false, "LANGUAGE");
        public final static Property Pd = new Property(10, String.class, "pd", false, "PD");
        /**
         * The Java property name is "IsSelect" with a capital I, unlike the other fields, and the
         * matching getter is the bean's isVip.
         */
        public final static Property IsSelect = new Property(11, boolean.class, "IsSelect", false, "IS_SELECT");
        public final static Property ObjectKey = new Property(12, String.class, "objectKey", false, "OBJECT_KEY");
    }


    public OnlineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting the names lets the keyword INDEX be a column; the five int, long and boolean
        // columns are NOT NULL and always bound, and the seven text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SONG\" TEXT," + // 1: song
                "\"PATH\" TEXT," + // 2: path
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"TASK_ID\" TEXT," + // 7: taskId
                "\"RESULT\" TEXT," + // 8: result
                "\"LANGUAGE\" TEXT," + // 9: language
                "\"PD\" TEXT," + // 10: pd
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 11: IsSelect
                "\"OBJECT_KEY\" TEXT);"); // 12: objectKey
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlineBean entity) {
        // Clears the reused statement so each null string skipped below is bound as NULL, not as
        // the previous bean's value.
        stmt.clearBindings();

        // A null songId leaves parameter 1 NULL, letting AUTOINCREMENT choose the id on insert.
        Long id = entity.getSongId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String song = entity.getTitle();
        if (song != null) {
            stmt.bindString(2, song);
        }

        String path = entity.getArtist();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // Parameters 4 to 7 are columns 3 to 6: playCount into DURATION, duration into SIZE, rank
        // into INDEX and sortOrder into STATE, all bound unconditionally because those columns are
        // NOT NULL.
        stmt.bindLong(4, entity.getPlayCount());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getRank());
        stmt.bindLong(7, entity.getSortOrder());

        // shareUrl fills TASK_ID at parameter 8, and the in-place readEntity writes that column
        // back straight into the shareUrl field.
        String taskId = entity.getShareUrl();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }

        // getResultText supplies RESULT here, while the in-place readEntity writes that column
        // back through setResult.
        String result = entity.getResultText();
        if (result != null) {
            stmt.bindString(9, result);
        }

        // previewUrl fills LANGUAGE at parameter 10 and downloadUrl fills PD at parameter 11, each
        // only when not null.
        String language = entity.getPreviewUrl();
        if (language != null) {
            stmt.bindString(10, language);
        }

        String pd = entity.getDownloadUrl();
        if (pd != null) {
            stmt.bindString(11, pd);
        }
        // vip is stored in IS_SELECT as 1 or 0, always bound since the column is NOT NULL.
        stmt.bindLong(12, entity.isVip() ? 1L: 0L);

        // album fills the last column, OBJECT_KEY, at parameter 13.
        String objectKey = entity.getAlbum();
        if (objectKey != null) {
            stmt.bindString(13, objectKey);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, for greenDAO's DatabaseStatement; the two
     * must bind the same accessor at the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlineBean entity) {
        stmt.clearBindings();

        Long id = entity.getSongId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String song = entity.getTitle();
        if (song != null) {
            stmt.bindString(2, song);
        }

        String path = entity.getArtist();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getPlayCount());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getRank());
        stmt.bindLong(7, entity.getSortOrder());

        String taskId = entity.getShareUrl();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }

        String result = entity.getResultText();
        if (result != null) {
            stmt.bindString(9, result);
        }

        String language = entity.getPreviewUrl();
        if (language != null) {
            stmt.bindString(10, language);
        }

        String pd = entity.getDownloadUrl();
        if (pd != null) {
            stmt.bindString(11, pd);
        }
        stmt.bindLong(12, entity.isVip() ? 1L: 0L);

        String objectKey = entity.getAlbum();
        if (objectKey != null) {
            stmt.bindString(13, objectKey);
        }
    }

    /**
     * A null bean gives a null key rather than an exception.
     */
    @Override
    public Long getKey(OnlineBean entity) {
        if (entity != null) {
            return entity.getSongId();
        } else {
            return null;
        }
    }

    /**
     * Reads column i at offset + i and passes the values to the constructor in column order; SIZE
     * at offset + 4 is read with getLong, and IS_SELECT is true for any nonzero value.
     */
    @Override
    public OnlineBean readEntity(Cursor cursor, int offset) {
        OnlineBean entity = new OnlineBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // song
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.getInt(offset + 3), // duration
                cursor.getLong(offset + 4), // size
                cursor.getInt(offset + 5), // index
                cursor.getInt(offset + 6), // state
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // result
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // language
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pd
                cursor.getShort(offset + 11) != 0, // IsSelect
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // objectKey
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(OnlineBean entity, long rowId) {
        // Records the row id assigned on insert in songId, so hasKey then returns true.
        entity.setSongId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, OnlineBean entity, int offset) {
        // Mixes setters and direct field writes; for example offset + 3 (DURATION) goes to
        // playCount and offset + 4 (SIZE) to duration, matching parameters 4 and 5 in bindValues.
        entity.setSongId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.artist = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.playCount = cursor.getInt(offset + 3);
        entity.duration = cursor.getLong(offset + 4);
        entity.setRank(cursor.getInt(offset + 5));
        entity.sortOrder = cursor.getInt(offset + 6);
        entity.shareUrl = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.setResult(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPreviewUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero IS_SELECT value sets vip to true.
        entity.vip = cursor.getShort(offset + 11) != 0;
        entity.album = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
    }

    @Override
    protected boolean hasKey(OnlineBean entity) {
        // Beans with a null songId count as not yet inserted.
        return entity.getSongId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
