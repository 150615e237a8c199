/*
 * Maps UserProfile objects to rows of the USER SQLite table through greenDAO's AbstractDao.
 * createTable defines fourteen columns. bindEntity and writeEntity bind an object's fields by
 * position for the two statement types, and readEntity either builds a new UserProfile or refills
 * an existing one from a cursor row. Key handling links the AUTOINCREMENT _id column to the
 * entity's userId through getUserId and setUserId. As in the other DAOs, column positions must
 * match across Properties, the CREATE TABLE order, the bind indexes (position + 1) and the cursor
 * offsets.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.UserProfile;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Raw AbstractDao type, so the Object overrides cast to UserProfile and fail with
 * ClassCastException on anything else.
 */
public class UserDao extends AbstractDao {

    /**
     * Must equal the quoted table name in createTable.
     */
    public static final String TABLENAME = "USER";

    /** Properties of entity UserProfile. */
    public static class Properties {
        /**
         * The first argument is the column position, 0 to 13. Usernameid at 1, for example, is
         * read from offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Usernameid = new Property(1, String.class, "usernameid", false, "USERNAMEID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Age = new Property(6, String.class, "age", false, "AGE");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Qq = new Property(8, String.class, "qq", false, "QQ");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(10, String.class, "phone", false, "PHONE");
        public final static Property Vip = new Property(11, String.class, "vip", false, "VIP");
        public final static Property App = new Property(12, String.class, "app", false, "APP");
        public final static Property Starttime = new Property(13, String.class, "starttime", false, "STARTTIME");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so an existing table is left alone. false raises
        // an SQL error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column here is nullable TEXT except the integer key, so a UserProfile can be
        // stored with any subset of its string fields unset.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERNAMEID\" TEXT," + // 1: usernameid
                "\"NAME\" TEXT," + // 2: name
                "\"USERNAME\" TEXT," + // 3: username
                "\"PASSWORD\" TEXT," + // 4: password
                "\"GENDER\" TEXT," + // 5: gender
                "\"AGE\" TEXT," + // 6: age
                "\"ADDRESS\" TEXT," + // 7: address
                "\"QQ\" TEXT," + // 8: qq
                "\"EMAIL\" TEXT," + // 9: email
                "\"PHONE\" TEXT," + // 10: phone
                "\"VIP\" TEXT," + // 11: vip
                "\"APP\" TEXT," + // 12: app
                "\"STARTTIME\" TEXT);"); // 13: starttime
    }

    /** Binds the entity's fields to the platform statement. */
    protected final void bindEntity(SQLiteStatement stmt, UserProfile entity) {
        // Clearing first makes every null field below land as NULL instead of keeping a value left
        // over from the statement's previous use.
        stmt.clearBindings();

        // A null userId leaves parameter 1 NULL, and AUTOINCREMENT then assigns _id.
        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // usernameId is written on both binding paths even though the in-place read skips its
        // column.
        String usernameid = entity.getUsernameId();
        if (usernameid != null) {
            stmt.bindString(2, usernameid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(7, age);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(9, qq);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(11, phone);
        }

        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(12, vip);
        }

        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(13, app);
        }

        // starttime is the last column, so its bind index of 14 equals the column count.
        String starttime = entity.getStartTime();
        if (starttime != null) {
            stmt.bindString(14, starttime);
        }
    }

    /** Binds the entity's fields to the database statement. */
    protected final void writeEntity(DatabaseStatement stmt, UserProfile entity) {
        // Same bindings as bindEntity but on greenDAO's DatabaseStatement. The two must keep
        // identical indexes.
        stmt.clearBindings();

        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String usernameid = entity.getUsernameId();
        if (usernameid != null) {
            stmt.bindString(2, usernameid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(7, age);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(9, qq);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(11, phone);
        }

        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(12, vip);
        }

        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(13, app);
        }

        String starttime = entity.getStartTime();
        if (starttime != null) {
            stmt.bindString(14, starttime);
        }
    }

    /** Reads the primary key from the cursor at the given column. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset + 0 and returns null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Reads an entity from the cursor, starting at the given column offset. */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // This is the read path that fills every field, usernameId included, through the
        // fourteen-argument constructor. With offset 0 it reads columns 0 to 13. With offset 4, id
        // comes from column 4 and starttime from column 17.
        UserProfile entity = new UserProfile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // usernameid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // age
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // qq
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phone
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vip
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // app
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // starttime
        );
        return entity;
    }

    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Copies the row id produced by the insert into userId, so the object is keyed for later
        // updates and deletes, and returns the same value.
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or an entity not yet inserted.
     */
    public Long getKey(UserProfile entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    // Binds the entity to a platform statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object object) {
        // Casts to UserProfile and delegates to bindEntity.
        bindEntity(stmt, (UserProfile) object);
    }

    // Binds the entity to a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object object) {
        // Casts to UserProfile and delegates to writeEntity.
        writeEntity(stmt, (UserProfile) object);
    }

    // Returns the entity's primary key.
    @Override
    public Object getKey(Object object) {
        // Casts and delegates to the typed getKey, which reads userId.
        return getKey((UserProfile) object);
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected Object updateKeyAfterInsert(Object object, long rowId) {
        // Casts and delegates to the typed version, which calls setUserId.
        return updateKeyAfterInsert((UserProfile) object, rowId);
    }

    /** Reads the row at the given column offset into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        UserProfile entity = (UserProfile) object;
        // usernameId (USERNAMEID) has no setter; only readEntity(Cursor, int) fills it.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Column offset + 1 is not read, so the object keeps whatever usernameId it already had.
        // Reading resumes at offset + 2.
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAge(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQq(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApp(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected boolean hasKey(Object object) {
        // The entity counts as keyed only when userId is non-null, which holds after
        // updateKeyAfterInsert or a read from the table.
        return ((UserProfile) object).getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing USER rows.
        return true;
    }
}
