/*
 * Builds one generated DAO per table and exposes most of them through getters for the dao package
 * wrappers. The constructor takes the config map that DaoMaster filled with registerDaoClass. For
 * each DAO it clones that DAO's entry, applies the requested identity scope to the clone, creates
 * the DAO and registers it under an entity class with the base session. DaoMaster.getSession
 * creates one session and caches it.
 */
package dao;

import app.data.Article;
import app.data.RecordItem;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.bean.OnlineBean;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.bean.TextBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table of the app's database, each with its own copy of the master's config.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is assigned once in the constructor. TextBeanDao and OnlineBeanDao have no field,
     * so after construction they are held only in the base session's entity registry.
     */
    private final UserDao userDao;
    private final AudioSynthesisBeanDao audioSynthesisBeanDao;
    private final TransferCompletedBeanDao transferCompletedBeanDao;
    private final InformationBeanDao informationBeanDao;
    private final LanguageBottomDao languageBottomDao;
    private final RecordingBeanDao recordingBeanDao;
    private final RecordingMachineBeanDao recordingMachineBeanDao;
    private final PhotoBeanDao photoBeanDao;
    private final AudioFormatBeanDao audioFormatBeanDao;
    private final AudioBeanDao audioBeanDao;

    /**
     * UserDao, TextBeanDao and TransferCompletedBeanDao are raw-typed, so registering them against
     * entity classes is unchecked.
     */
    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Each DAO needs an entry for its own class in the map. For a class DaoMaster did not
        // register, config calls clone on null and throws NullPointerException, so adding a table
        // means registering it in both places.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        registerDao(UserProfile.class, userDao);
        // Like onlineBeanDao below, this DAO is registered but gets no field or getter.
        TextBeanDao textBeanDao = new TextBeanDao(config(daoConfigMap, TextBeanDao.class, type), this);
        registerDao(TextBean.class, textBeanDao);
        transferCompletedBeanDao = new TransferCompletedBeanDao(config(daoConfigMap, TransferCompletedBeanDao.class, type), this);
        registerDao(TransferCompletedBean.class, transferCompletedBeanDao);
        OnlineBeanDao onlineBeanDao = new OnlineBeanDao(config(daoConfigMap, OnlineBeanDao.class, type), this);
        registerDao(OnlineBean.class, onlineBeanDao);
        informationBeanDao = new InformationBeanDao(config(daoConfigMap, InformationBeanDao.class, type), this);
        registerDao(RecordItem.class, informationBeanDao);
        languageBottomDao = new LanguageBottomDao(config(daoConfigMap, LanguageBottomDao.class, type), this);
        registerDao(Article.class, languageBottomDao);
        audioSynthesisBeanDao = new AudioSynthesisBeanDao(config(daoConfigMap, AudioSynthesisBeanDao.class, type), this);
        registerDao(AudioSynthesisBean.class, audioSynthesisBeanDao);
        recordingBeanDao = new RecordingBeanDao(config(daoConfigMap, RecordingBeanDao.class, type), this);
        registerDao(RecordingBean.class, recordingBeanDao);
        recordingMachineBeanDao = new RecordingMachineBeanDao(config(daoConfigMap, RecordingMachineBeanDao.class, type), this);
        registerDao(RecordingMachineBean.class, recordingMachineBeanDao);
        photoBeanDao = new PhotoBeanDao(config(daoConfigMap, PhotoBeanDao.class, type), this);
        registerDao(PhotoBean.class, photoBeanDao);
        audioFormatBeanDao = new AudioFormatBeanDao(config(daoConfigMap, AudioFormatBeanDao.class, type), this);
        registerDao(AudioFormatBean.class, audioFormatBeanDao);
        audioBeanDao = new AudioBeanDao(config(daoConfigMap, AudioBeanDao.class, type), this);
        registerDao(AudioBean.class, audioBeanDao);
    }

    /**
     * clone gives every DAO a private copy, so initIdentityScope never changes the master's shared
     * entry. With IdentityScopeType.None, which DaoMaster.getSession requests, no identity cache
     * is set up and every load returns new objects.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<?> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the instances built in the constructor, so every wrapper asking the same
     * session gets the same DAO object.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * AudioSynthesisDao wraps this one.
     */
    public AudioSynthesisBeanDao getAudioSynthesisBeanDao() {
        return audioSynthesisBeanDao;
    }

    /**
     * TransferCompletedDao reads through this one.
     */
    public TransferCompletedBeanDao getTransferCompletedBeanDao() {
        return transferCompletedBeanDao;
    }

    public InformationBeanDao getInformationBeanDao() {
        return informationBeanDao;
    }

    public LanguageBottomDao getLanguageBottomDao() {
        return languageBottomDao;
    }

    public RecordingBeanDao getRecordingBeanDao() {
        return recordingBeanDao;
    }

    /**
     * RecordingDao wraps this one.
     */
    public RecordingMachineBeanDao getRecordingMachineBeanDao() {
        return recordingMachineBeanDao;
    }

    /**
     * PhotoDao wraps this one.
     */
    public PhotoBeanDao getPhotoBeanDao() {
        return photoBeanDao;
    }

    /**
     * AudioFormatDao uses this one.
     */
    public AudioFormatBeanDao getAudioFormatBeanDao() {
        return audioFormatBeanDao;
    }

    /**
     * AudioDao uses this one.
     */
    public AudioBeanDao getAudioBeanDao() {
        return audioBeanDao;
    }
}
