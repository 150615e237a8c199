/*
 * Checks each storage wrapper by writing beans with a distinct value in every field, reading them
 * back under Robolectric's SQLite and comparing them field by field through reflection in
 * assertSameFields. Most tests insert and read through the same wrapper. For recordings, finished
 * transcriptions and pending audio, the row is written through the DAOs of DaoMaster.getSession
 * and read through the wrapper, so the wrapper's read path is what gets checked. Two different
 * classes are named RecordingDao: db.RecordingDao reads RecordingBean rows, while the one in this
 * package stores RecordingMachineBean takes.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.RecordItem;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import database.MessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * One round trip per table that the app stores rows in, through the wrapper the screens use, under
 * Robolectric's SQLite. Every field gets its own value, so a column bound or read at the wrong
 * place shows up as a field that differs.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoWrappersTest {
    /**
     * The Robolectric application; every wrapper and every DaoMaster session in these tests is
     * built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every instance field of the two beans is equal, and the read one is a new object. */
    private static void assertSameFields(Object expected, Object actual) throws Exception {
        // Without this check, a DAO that handed back the very object it was given would pass every
        // field comparison below without any row being read.
        assertNotSame(expected, actual);
        // Only fields declared on the bean's own class are compared, and statics are skipped
        // because they belong to no row. The field name becomes the failure message, so a mismatch
        // names the column.
        for (Field field : expected.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }

    @Test
    public void userIsStoredUpdatedAndClearedAsAccountAndSignInDo() throws Exception {
        UserDao dao = new UserDao(context);
        UserProfile user = new UserProfile(null, "7", "name", "user", "pw", "m", "20", "addr", "qq",
                "mail", "phone", "29", "app", "1700000000000");
        dao.insert(user);
        // The bean was built with a null id, so a non-null id here shows that insert writes the
        // assigned key back; assertSameFields then compares the id as well.
        assertNotNull(user.getUserId());
        assertSameFields(user, dao.queryAll().get(0));

        user.setVip("0");
        // The single row after the update shows that updateUser changed the stored row rather than
        // adding a second one.
        dao.updateUser(user);
        List<UserProfile> users = dao.queryAll();
        assertEquals(1, users.size());
        assertEquals("0", users.get(0).getVip());

        dao.deleteAll();
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void historyReadsAndDeletesSavedTranslations() throws Exception {
        RecordingBean recording = new RecordingBean(null, "name", "text", 1, "英文", "中文", "rec.wav",
                "synth.wav", "original.txt", "translated.txt", "rec.mp3");
        // Written through the session's generated DAO and read through the db wrapper, which this
        // test only uses to read and delete.
        DaoMaster.getSession(context).getRecordingBeanDao().insert(recording);
        db.RecordingDao dao = new db.RecordingDao(context);
        assertSameFields(recording, dao.queryAll().get(0));

        dao.delete(recording);
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void recorderTakesComeBackInOrderAndDelete() throws Exception {
        RecordingDao dao = new RecordingDao(context);
        // Two takes with different values in every field; finding first at index 0 and second at
        // index 1 shows that getAll returns them in insertion order.
        RecordingMachineBean first = new RecordingMachineBean(null, "title", "00:01", "/a.wav", true, 61);
        dao.insert(first);
        dao.insert(new RecordingMachineBean(null, "second", "00:02", "/b.wav", false, 2));
        List<RecordingMachineBean> takes = dao.getAll();
        assertSameFields(first, takes.get(0));
        assertEquals("second", takes.get(1).getTitle());

        dao.delete(first);
        assertEquals(1, dao.getAll().size());
    }

    @Test
    public void photoHistoryInsertsReadsAndDeletes() throws Exception {
        PhotoDao dao = new PhotoDao(context);
        PhotoBean photo = new PhotoBean(null, "saved name", "/p.jpg", "recognised", "2024-01-01", 6, "英文",
                "中文", "ENG", "zh", true);
        dao.insert(photo);
        assertSameFields(photo, dao.getAll().get(0));

        dao.delete(photo);
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void formatPresetsKeepTheirOrderAndTakeUpdates() throws Exception {
        AudioFormatDao dao = new AudioFormatDao(context);
        // Five presets, with presetIndex 0 to 4 and only index 0 selected; get(4) below must be
        // the fifth one inserted, as its presetIndex of 4 confirms.
        for (int i = 0; i < 5; i++) {
            dao.insert(new AudioFormatBean(null, "mode" + i, "note" + i, i == 0, i, "单声道", "705kb/s",
                    "44100Hz"));
        }
        AudioFormatBean custom = dao.getAll().get(4);
        assertEquals(4, custom.getPresetIndex());
        custom.setBitrate("128kb/s");
        custom.setSelected(true);
        dao.update(custom);
        assertSameFields(custom, dao.getAll().get(4));
        // Selecting preset 4 leaves preset 0 selected, so update writes only the row it is given.
        assertTrue(dao.getAll().get(0).isSelected());
    }

    @Test
    public void synthesisResultsInsertReadAndDelete() throws Exception {
        AudioSynthesisDao dao = new AudioSynthesisDao(context);
        AudioSynthesisBean result = new AudioSynthesisBean(null, "text", "/tts.mp3", "2024-01-01 10:00", true);
        dao.insert(result);
        assertSameFields(result, dao.getAll().get(0));

        dao.delete(result);
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void finishedTranscriptionsAreListed() throws Exception {
        TransferCompletedBean done = new TransferCompletedBean(null, 1, "task", "text", "en", "pd", "uri",
                "song.mp3", 1, "/song.mp3");
        DaoMaster.getSession(context).getTransferCompletedBeanDao().insert(done);
        assertSameFields(done, new TransferCompletedDao(context).queryAll().get(0));
    }

    @Test
    public void pendingAudioIsCounted() throws Exception {
        assertTrue(new AudioDao(context).queryList().isEmpty());
        // The size 5_000_000_000 is above the int maximum of 2,147,483,647, so a column stored or
        // read as an int would come back different.
        AudioBean audio = new AudioBean(null, "title", "artist", "/a.mp3", 3, 5_000_000_000L, 1024, 1, "album",
                "text", "tag", "genre", "a.mp3", "copy", true, "cover", 2, false, 20, true);
        DaoMaster.getSession(context).getAudioBeanDao().insert(audio);
        assertSameFields(audio, new AudioDao(context).queryList().get(0));
    }

    @Test
    public void chatMessagesAreInsertedAndAddedAgainInPlace() throws Exception {
        MessageDao dao = new MessageDao(context);
        RecordItem message = new RecordItem(null, 1, "source", "target", "/tts.wav");
        dao.insert(message);
        RecordItem stored = dao.queryAll().get(0);
        assertSameFields(message, stored);

        stored.setContent("edited");
        // stored carries its id from the read, so addRecord on it replaces that row: one message
        // remains, and it holds the edited content.
        dao.addRecord(stored);
        List<RecordItem> messages = dao.queryAll();
        assertEquals(1, messages.size());
        assertEquals("edited", messages.get(0).getContent());
    }
}
