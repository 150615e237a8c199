package permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import java.util.List;

import app.data.UserProfile;
import dao.UserDao;

/**
 * The VIP and trial gate. VIP holds only while the stored user has a paid plan inside its period,
 * counted from its start time as the hub counts it: plan 6 for 70 minutes, 29 for 32 days, 99 for
 * 95 days, 129 for 375 days. Without VIP each kind of tool has a free-use counter, kept across
 * restarts; its getter returns the uses made so far and counts the present one while it is under
 * its MyApplication limit, so the purchase dialog comes once the counter reaches the limit.
 * The Strings are the messages the purchase dialog shows.
 */
public class PermissionChecker {

    private static final String LIMIT = "免费试用次数已用完，开通VIP会员后可继续使用";
    private static final String VIP_ONLY = "此功能为VIP会员专享，开通VIP会员后可使用";
    private static final String VIP = "开通VIP会员，不限次数使用全部功能";

    public static final String TYPE_LIMIT = LIMIT;
    public static final String TYPE_PERMISSION = VIP_ONLY;
    public static final String permissionMessage = VIP_ONLY;
    public static final String rationaleMessage = VIP_ONLY;
    public static final String purchaseType = LIMIT;
    public static final String limitMessage = LIMIT;
    public static final String REQUIRED_PERMISSION = VIP_ONLY;
    public static final String vipType = VIP;
    public static final String FEATURE_KEY = VIP;
    public static final String storagePermission = VIP;
    public static final String synthesisTip = LIMIT;
    public static final String shareTip = VIP_ONLY;
    public static final String ungrantedPermissions = VIP_ONLY;

    private static final String COUNTERS = "free_uses";

    public static boolean hasPermission(Context context) {
        List<UserProfile> users = new UserDao(context).queryAll();
        if (users.isEmpty()) {
            return false;
        }
        UserProfile user = users.get(0);
        try {
            long elapsed = System.currentTimeMillis() - Long.parseLong(user.getStartTime());
            if (elapsed < 0) {
                return false;
            }
            switch ((int) Float.parseFloat(user.getVip())) {
                case 6:
                    return DateTimeUtils.toMinutes(elapsed) <= 60 + 10;
                case 29:
                    return DateTimeUtils.toDays(elapsed) <= 30 + 2;
                case 99:
                    return DateTimeUtils.toDays(elapsed) <= 95;
                case 129:
                    return DateTimeUtils.toDays(elapsed) <= 365 + 10;
                default:
                    return false;
            }
        } catch (NullPointerException | NumberFormatException e) {
            // No plan or no start time stored.
            return false;
        }
    }

    /** Speech, translation and saving on the workbench. */
    public static int getUseCount() {
        return use("workbench", MyApplication.defaultLanguage);
    }

    /** Upload, transcription and picture tools. */
    public static int getUsedCount() {
        return use("tools", MyApplication.defaultSpeed);
    }

    /** Speech synthesis. */
    public static int getQuota() {
        return use("synthesis", MyApplication.trialLimit);
    }

    private static int use(String counter, int limit) {
        SharedPreferences counters = MyApplication.getInstance().getSharedPreferences(COUNTERS, Context.MODE_PRIVATE);
        int used = counters.getInt(counter, 0);
        if (used < limit) {
            counters.edit().putInt(counter, used + 1).commit();
        }
        return used;
    }
}
