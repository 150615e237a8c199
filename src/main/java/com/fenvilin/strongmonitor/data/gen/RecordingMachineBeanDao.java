/*
 * Stores RecordingMachineBean objects in the RECORDING_MACHINE_BEAN table through a greenDAO
 * AbstractDao keyed by getMachineId. The column names differ from the bean's getters: MACHINE_NAME
 * holds getTitle, SERIAL_NUMBER holds getDurationText, DESCRIPTION holds getFilePath, ONLINE holds
 * isPlaying and CHANNEL_COUNT holds getDuration. bindValues writes in that pairing and the
 * three-argument readEntity reads back through the matching setters, so a change to one side has
 * to change the other.
 */
package com.fenvilin.strongmonitor.data.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvilin.strongmonitor.bean.RecordingMachineBean;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RecordingMachineBean, a take of the recorder screen, to RECORDING_MACHINE_BEAN.
 */
public class RecordingMachineBeanDao extends AbstractDao<RecordingMachineBean, Long> {

    public static final String TABLENAME = "RECORDING_MACHINE_BEAN";

    /**
     * Properties of entity RecordingMachineBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals set the column order used by createTable, the cursor offsets and, plus one,
         * the bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MachineName = new Property(1, String.class, "machineName", false, "MACHINE_NAME");
        public final static Property SerialNumber = new Property(2, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Online = new Property(4, boolean.class, "online", false, "ONLINE");
        public final static Property ChannelCount = new Property(5, int.class, "channelCount", false, "CHANNEL_COUNT");
    }


    public RecordingMachineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ONLINE and CHANNEL_COUNT are NOT NULL because they hold a boolean and an int, which the
        // bind and read code handle with no null case.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORDING_MACHINE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MACHINE_NAME\" TEXT," + // 1: machineName
                "\"SERIAL_NUMBER\" TEXT," + // 2: serialNumber
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ONLINE\" INTEGER NOT NULL ," + // 4: online
                "\"CHANNEL_COUNT\" INTEGER NOT NULL );"); // 5: channelCount
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordingMachineBean entity) {
        // Clears leftover parameters so that a null text field below is stored as NULL and not as
        // an earlier row's value.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getMachineId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each text getter is bound only when it is non-null, at column ordinal plus one. For
        // example, getFilePath goes to parameter 4, the DESCRIPTION column.
        String machineName = entity.getTitle();
        if (machineName != null) {
            stmt.bindString(2, machineName);
        }
        String serialNumber = entity.getDurationText();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }
        String description = entity.getFilePath();
        if (description != null) {
            stmt.bindString(4, description);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.isPlaying() ? 1L : 0L);
        // getDuration is bound unconditionally as a long at parameter 6, the CHANNEL_COUNT column.
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordingMachineBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordingMachineBean readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor in column order from offset onward. NULL text
        // becomes null, and ONLINE becomes true for any non-zero value.
        return new RecordingMachineBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // machineName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serialNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.getShort(offset + 4) != 0, // online
                cursor.getInt(offset + 5) // channelCount
        );
    }

    @Override
    public void readEntity(Cursor cursor, RecordingMachineBean entity, int offset) {
        entity.setMachineId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDurationText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Reads the 1/0 written by bindValues back as a boolean. Any non-zero number counts as
        // true.
        entity.setPlaying(cursor.getShort(offset + 4) != 0);
        entity.setDuration(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordingMachineBean entity, long rowId) {
        // Stores the new row id on the bean, so getKey and hasKey see it as saved.
        entity.setMachineId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordingMachineBean entity) {
        return entity != null ? entity.getMachineId() : null;
    }

    @Override
    protected boolean hasKey(RecordingMachineBean entity) {
        // A null machine id marks a bean that has no row yet.
        return entity.getMachineId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
