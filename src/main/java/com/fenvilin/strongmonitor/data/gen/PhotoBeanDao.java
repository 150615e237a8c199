/*
 * Stores PhotoBean objects in an eleven-column table through greenDAO. bindValues writes each
 * field to the statement parameter of the same name, and readEntity and readKey read cursor rows
 * back. updateKeyAfterInsert, getKey and hasKey keep the photo id in step with the row id. Here
 * every column holds the field its name says, in the order of Properties and createTable. The
 * bind, read and create orders must change together when a column is added or moved. The dates and
 * the size are kept as TEXT, not as numbers.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.PhotoBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps PhotoBean, a recognised picture of the OCR history, to PHOTO_BEAN.
 */
public class PhotoBeanDao extends AbstractDao<PhotoBean, Long> {

    public static final String TABLENAME = "PHOTO_BEAN";

    /**
     * Properties of entity PhotoBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its cursor position; Id at 0 maps to the _id column,
         * not to a column named ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThumbPath = new Property(1, String.class, "thumbPath", false, "THUMB_PATH");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property Orientation = new Property(5, int.class, "orientation", false, "ORIENTATION");
        public final static Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property DateTaken = new Property(7, String.class, "dateTaken", false, "DATE_TAKEN");
        public final static Property ModifiedDate = new Property(8, String.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property SizeText = new Property(9, String.class, "sizeText", false, "SIZE_TEXT");
        public final static Property Favorite = new Property(10, boolean.class, "favorite", false, "FAVORITE");
    }


    public PhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the call does nothing on an existing table; without it, SQLite throws
        // when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The String fields have nullable TEXT columns. ORIENTATION and FAVORITE are NOT NULL
        // because their fields are primitives and are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"THUMB_PATH\" TEXT," + // 1: thumbPath
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"LOCATION\" TEXT," + // 4: location
                "\"ORIENTATION\" INTEGER NOT NULL ," + // 5: orientation
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"DATE_TAKEN\" TEXT," + // 7: dateTaken
                "\"MODIFIED_DATE\" TEXT," + // 8: modifiedDate
                "\"SIZE_TEXT\" TEXT," + // 9: sizeText
                "\"FAVORITE\" INTEGER NOT NULL );"); // 10: favorite
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoBean entity) {
        // Statements are reused, so clearing first keeps a skipped null from inheriting the
        // previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getPhotoId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(2, thumbPath);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
        // Orientation is a primitive int and always bound; parameter 6 is read back from cursor
        // position offset+5.
        stmt.bindLong(6, entity.getOrientation());
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
        String dateTaken = entity.getDateTaken();
        if (dateTaken != null) {
            stmt.bindString(8, dateTaken);
        }
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(9, modifiedDate);
        }
        // The size is stored as text, so ordering by SIZE_TEXT compares strings, where "9" sorts
        // after "10".
        String sizeText = entity.getSizeText();
        if (sizeText != null) {
            stmt.bindString(10, sizeText);
        }
        // favorite is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(11, entity.isFavorite() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoBean entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; a NULL key there means no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PhotoBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2, for example, the title comes
        // from cursor column 4 and favorite from column 12.
        return new PhotoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbPath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
                cursor.getInt(offset + 5), // orientation
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dateTaken
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // modifiedDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sizeText
                cursor.getShort(offset + 10) != 0 // favorite
        );
    }

    @Override
    public void readEntity(Cursor cursor, PhotoBean entity, int offset) {
        // Refills an existing instance; its reads must stay in the same column order as the
        // constructor path above and as bindValues.
        entity.setPhotoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThumbPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrientation(cursor.getInt(offset + 5));
        entity.setMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateTaken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModifiedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSizeText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFavorite(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PhotoBean entity, long rowId) {
        // Puts the new row id into the entity so later updates and deletes of this instance target
        // that row.
        entity.setPhotoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PhotoBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getPhotoId() : null;
    }

    @Override
    protected boolean hasKey(PhotoBean entity) {
        // A null photo id marks an entity that has not been inserted yet.
        return entity.getPhotoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
