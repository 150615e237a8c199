/*
 * Maps Article objects to the eleven-column LANGUAGE_BOTTOM table for greenDAO's AbstractDao:
 * bindValues writes an article into statement parameters, readEntity builds or refills an article
 * from a cursor row, and the key methods track the row id held in taskId. Column names pair with
 * differently named accessors: ORIGINAL_INDEX holds score, ORIGINAL title, ORIGINAL_NAME author,
 * ORIGINAL_IMAGE_ID pageIndex, ORIGINAL_SELECTED pinned, TRANSLATION_INDEX views, TRANSLATION
 * summary, TRANSLATION_NAME cover, TRANSLATION_IMAGE_ID rank and TRANSLATION_SELECTED starred.
 * Properties ordinals, table columns, bind indexes minus one and cursor offsets share one order,
 * so any change must be made in each.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

import app.data.Article;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key type matches the _id column, supplied by the article's taskId.
 */
public class LanguageBottomDao extends AbstractDao<Article, Long> {

    public static final String TABLENAME = "LANGUAGE_BOTTOM";

    /**
     * Properties of entity Article.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Written with the fully qualified Property class; each descriptor's ordinal equals its
         * column position in the table and its cursor offset.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property OriginalIndex = new org.greenrobot.greendao.Property(1, int.class, "originalIndex", false, "ORIGINAL_INDEX");
        public final static org.greenrobot.greendao.Property Original = new org.greenrobot.greendao.Property(2, String.class, "original", false, "ORIGINAL");
        public final static org.greenrobot.greendao.Property OriginalName = new org.greenrobot.greendao.Property(3, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static org.greenrobot.greendao.Property OriginalImageId = new org.greenrobot.greendao.Property(4, int.class, "originalImageId", false, "ORIGINAL_IMAGE_ID");
        /**
         * This and TranslationSelected are the two booleans, each stored in an INTEGER NOT NULL
         * column as 1 or 0.
         */
        public final static org.greenrobot.greendao.Property OriginalSelected = new org.greenrobot.greendao.Property(5, boolean.class, "originalSelected", false, "ORIGINAL_SELECTED");
        public final static org.greenrobot.greendao.Property TranslationIndex = new org.greenrobot.greendao.Property(6, int.class, "translationIndex", false, "TRANSLATION_INDEX");
        public final static org.greenrobot.greendao.Property Translation = new org.greenrobot.greendao.Property(7, String.class, "translation", false, "TRANSLATION");
        public final static org.greenrobot.greendao.Property TranslationName = new org.greenrobot.greendao.Property(8, String.class, "translationName", false, "TRANSLATION_NAME");
        public final static org.greenrobot.greendao.Property TranslationImageId = new org.greenrobot.greendao.Property(9, int.class, "translationImageId", false, "TRANSLATION_IMAGE_ID");
        public final static org.greenrobot.greendao.Property TranslationSelected = new org.greenrobot.greendao.Property(10, boolean.class, "translationSelected", false, "TRANSLATION_SELECTED");
    }


    public LanguageBottomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement skips creation when the table already exists instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four int columns and two boolean columns are NOT NULL, so bindValues always binds
        // them, while the four text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_BOTTOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIGINAL_INDEX\" INTEGER NOT NULL ," + // 1: originalIndex
                "\"ORIGINAL\" TEXT," + // 2: original
                "\"ORIGINAL_NAME\" TEXT," + // 3: originalName
                "\"ORIGINAL_IMAGE_ID\" INTEGER NOT NULL ," + // 4: originalImageId
                "\"ORIGINAL_SELECTED\" INTEGER NOT NULL ," + // 5: originalSelected
                "\"TRANSLATION_INDEX\" INTEGER NOT NULL ," + // 6: translationIndex
                "\"TRANSLATION\" TEXT," + // 7: translation
                "\"TRANSLATION_NAME\" TEXT," + // 8: translationName
                "\"TRANSLATION_IMAGE_ID\" INTEGER NOT NULL ," + // 9: translationImageId
                "\"TRANSLATION_SELECTED\" INTEGER NOT NULL );"); // 10: translationSelected
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        // Clearing is needed because the statement is reused and null strings below are skipped;
        // without it a skipped parameter would keep the previous article's text.
        stmt.clearBindings();

        // A null taskId leaves parameter 1 NULL so AUTOINCREMENT assigns the id on insert.
        Long id = entity.getTaskId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // score goes to parameter 2, which is column 1, ORIGINAL_INDEX.
        stmt.bindLong(2, entity.getScore());

        String original = entity.getTitle();
        if (original != null) {
            stmt.bindString(3, original);
        }

        String originalName = entity.getAuthor();
        if (originalName != null) {
            stmt.bindString(4, originalName);
        }
        // Parameters 5 to 7 are columns 4 to 6: pageIndex into ORIGINAL_IMAGE_ID, pinned as 1 or 0
        // into ORIGINAL_SELECTED, and views into TRANSLATION_INDEX.
        stmt.bindLong(5, entity.getPageIndex());
        stmt.bindLong(6, entity.getPinned() ? 1L : 0L);
        stmt.bindLong(7, entity.getViews());

        // summary fills TRANSLATION at parameter 8 and cover fills TRANSLATION_NAME at parameter
        // 9, each only when not null.
        String translation = entity.getSummary();
        if (translation != null) {
            stmt.bindString(8, translation);
        }

        String translationName = entity.getCover();
        if (translationName != null) {
            stmt.bindString(9, translationName);
        }
        // rank fills TRANSLATION_IMAGE_ID, and starred, as 1 or 0, fills the last column
        // TRANSLATION_SELECTED at parameter 11.
        stmt.bindLong(10, entity.getRank());
        stmt.bindLong(11, entity.getStarred() ? 1L: 0L);
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; both must bind the
     * same accessor at the same index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        stmt.clearBindings();

        Long id = entity.getTaskId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScore());

        String original = entity.getTitle();
        if (original != null) {
            stmt.bindString(3, original);
        }

        String originalName = entity.getAuthor();
        if (originalName != null) {
            stmt.bindString(4, originalName);
        }
        stmt.bindLong(5, entity.getPageIndex());
        stmt.bindLong(6, entity.getPinned() ? 1L: 0L);
        stmt.bindLong(7, entity.getViews());

        String translation = entity.getSummary();
        if (translation != null) {
            stmt.bindString(8, translation);
        }

        String translationName = entity.getCover();
        if (translationName != null) {
            stmt.bindString(9, translationName);
        }
        stmt.bindLong(10, entity.getRank());
        stmt.bindLong(11, entity.getStarred() ? 1L: 0L);
    }

    /**
     * A null article gives a null key rather than an exception.
     */
    @Override
    public Long getKey(Article entity) {
        if (entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    /**
     * Reads column i at offset + i; only the id and text columns are null-checked, ints use getInt
     * and booleans compare getShort with zero, so a stored 2 reads as true. With offset 3, the id
     * is at 3 and translationSelected at 13.
     */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        Article entity = new Article(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // originalIndex
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // original
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // originalName
                cursor.getInt(offset + 4), // originalImageId
                cursor.getShort(offset + 5) != 0, // originalSelected
                cursor.getInt(offset + 6), // translationIndex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // translation
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // translationName
                cursor.getInt(offset + 9), // translationImageId
                cursor.getShort(offset + 10) != 0 // translationSelected
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(Article entity, long rowId) {
        // Copies the new row id into taskId so the article is recognised as stored afterwards.
        entity.setTaskId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, Article entity, int offset) {
        // Refills an existing article in the same order bindValues writes it; for example offset +
        // 4 (ORIGINAL_IMAGE_ID) goes to setPageIndex and offset + 6 (TRANSLATION_INDEX) to
        // setViews.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScore(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageIndex(cursor.getInt(offset + 4));
        entity.setPinned(cursor.getShort(offset + 5) != 0);
        entity.setViews(cursor.getInt(offset + 6));
        entity.setSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRank(cursor.getInt(offset + 9));
        entity.setStarred(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected boolean hasKey(Article entity) {
        // A null taskId marks an article that has never been inserted.
        return entity.getTaskId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable to the AbstractDao base class.
        return true;
    }
}
