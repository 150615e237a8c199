package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.data.gen.AudioBeanDao;
import com.fenvilin.strongmonitor.data.gen.AudioFormatBeanDao;
import com.fenvilin.strongmonitor.data.gen.AudioSynthesisBeanDao;
import com.fenvilin.strongmonitor.data.gen.InformationBeanDao;
import com.fenvilin.strongmonitor.data.gen.LanguageBottomDao;
import com.fenvilin.strongmonitor.data.gen.OnlineBeanDao;
import com.fenvilin.strongmonitor.data.gen.PhotoBeanDao;
import com.fenvilin.strongmonitor.data.gen.RecordingBeanDao;
import com.fenvilin.strongmonitor.data.gen.RecordingMachineBeanDao;
import com.fenvilin.strongmonitor.data.gen.TextBeanDao;
import com.fenvilin.strongmonitor.data.gen.TransferCompletedBeanDao;
import com.fenvilin.strongmonitor.data.gen.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's one database: creates its tables and hands out sessions. getSession opens
 * the database once per application, and every DAO wrapper works through that session.
 */
public class DaoMaster extends AbstractDaoMaster {
    private static final int SCHEMA_VERSION = 1;
    private static final String DATABASE_NAME = "strongmonitor.db";

    private static DaoSession session;
    private static Context sessionContext;

    /** Creates the underlying database table for every DAO. */
    private static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        TextBeanDao.createTable(db, ifNotExists);
        TransferCompletedBeanDao.createTable(db, ifNotExists);
        OnlineBeanDao.createTable(db, ifNotExists);
        InformationBeanDao.createTable(db, ifNotExists);
        LanguageBottomDao.createTable(db, ifNotExists);
        AudioSynthesisBeanDao.createTable(db, ifNotExists);
        RecordingBeanDao.createTable(db, ifNotExists);
        RecordingMachineBeanDao.createTable(db, ifNotExists);
        PhotoBeanDao.createTable(db, ifNotExists);
        AudioFormatBeanDao.createTable(db, ifNotExists);
        AudioBeanDao.createTable(db, ifNotExists);
    }

    // UserDao, TextBeanDao and TransferCompletedBeanDao extend the raw AbstractDao, so their
    // classes are passed raw.
    @SuppressWarnings("unchecked")
    private DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass((Class) UserDao.class);
        registerDaoClass((Class) TextBeanDao.class);
        registerDaoClass((Class) TransferCompletedBeanDao.class);
        registerDaoClass(OnlineBeanDao.class);
        registerDaoClass(InformationBeanDao.class);
        registerDaoClass(LanguageBottomDao.class);
        registerDaoClass(AudioSynthesisBeanDao.class);
        registerDaoClass(RecordingBeanDao.class);
        registerDaoClass(RecordingMachineBeanDao.class);
        registerDaoClass(PhotoBeanDao.class);
        registerDaoClass(AudioFormatBeanDao.class);
        registerDaoClass(AudioBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * The session over the application's database, opened on first use. It keeps no identity
     * scope: every query builds fresh beans, so the screens' re-queries also drop the playing flags
     * they set on the beans they hold.
     */
    public static synchronized DaoSession getSession(Context context) {
        Context application = context.getApplicationContext();
        if (session == null || sessionContext != application) {
            session = new DaoMaster(new OpenHelper(application, DATABASE_NAME).getWritableDb())
                    .newSession(IdentityScopeType.None);
            sessionContext = application;
        }
        return session;
    }

    /** Creates every table when the database file is first made. */
    private static class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
