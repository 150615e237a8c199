/*
 * Checks PermissionChecker.hasPermission against the single stored UserProfile, and checks the
 * free-use counters that PermissionChecker keeps in shared preferences.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvilin.strongmonitor.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.UserProfile;
import dao.UserDao;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    /**
     * Replaces any stored user with one whose plan is the given string and whose start time is now
     * minus startedAgo in milliseconds; a negative startedAgo puts the start in the future.
     */
    private boolean vipWith(String plan, long startedAgo) {
        UserDao users = new UserDao(context);
        users.deleteAll();
        UserProfile user = new UserProfile();
        user.setUsername("u");
        user.setVip(plan);
        user.setStartTime(String.valueOf(System.currentTimeMillis() - startedAgo));
        users.insert(user);
        return PermissionChecker.hasPermission(context);
    }

    @Test
    public void vipOnlyFromAStoredPaidPlanInsideItsPeriod() {
        // No user is stored yet, so there is no permission.
        assertFalse(PermissionChecker.hasPermission(context));
        // The pairs bound each plan's period: for plan 29 it lies between 10 and 33 days, and for
        // plan 6 between 65 and 71 minutes. Plan 129.0 still counts after 370 days, while plan 99
        // after 96 days, plan 0, a future start and a null plan all fail.
        assertTrue(vipWith("29", 10 * DAY));
        assertTrue(vipWith("6", 65 * MINUTE));
        assertTrue(vipWith("129.0", 370 * DAY));
        assertFalse(vipWith("29", 33 * DAY));
        assertFalse(vipWith("6", 71 * MINUTE));
        assertFalse(vipWith("99", 96 * DAY));
        assertFalse(vipWith("0", DAY));
        assertFalse(vipWith("29", -DAY));
        assertFalse(vipWith(null, DAY));
    }

    @Test
    public void eachToolCounterRisesToItsLimitAndIsKeptOnDisk() throws Exception {
        List<Integer> seen = new ArrayList<>();
        // The loop runs defaultSpeed + 1 times, and the four values 0 to 3 show that defaultSpeed
        // is 3; the count stored under tools stays at 3 after the fourth call.
        for (int i = 0; i <= MyApplication.defaultSpeed; i++) {
            seen.add(PermissionChecker.getUsedCount());
        }
        assertEquals(List.of(0, 1, 2, 3), seen);
        assertEquals(0, PermissionChecker.getUseCount());
        assertEquals(0, PermissionChecker.getQuota());
        assertEquals(1, PermissionChecker.getQuota());
        // Robolectric writes the preferences file under the app's data folder, so the stored
        // counts can be read there as XML.
        String stored = new String(Files.readAllBytes(new File(context.getDataDir(), "shared_prefs/free_uses.xml").toPath()));
        assertTrue(stored, stored.contains("name=\"tools\" value=\"3\""));
        assertTrue(stored, stored.contains("name=\"synthesis\" value=\"2\""));
    }
}
