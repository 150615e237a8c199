package language;

import android.content.Context;

import app.data.Article;

import com.fenvilin.strongmonitor.data.gen.LanguageBottomDao;

import dao.DaoMaster;

import java.util.List;

/**
 * The language rows of the interpretation screen. Each row is a language for both sides: title and
 * author are its code and name on side 0, summary and cover on side 1. The pinned row is side 0's
 * choice and the starred row side 1's.
 */
public class LanguageManager {
    private static LanguageManager instance;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * The rows in the order they were added. An empty table is first seeded with Chinese pinned
     * for side 0 and English starred for side 1.
     */
    public List<Article> getLanguages(Context context) {
        LanguageBottomDao dao = DaoMaster.getSession(context).getLanguageBottomDao();
        if (dao.count() == 0) {
            dao.insert(new Article(null, 0, "zh", "中文", 0, true, 0, "zh", "中文", 0, false));
            dao.insert(new Article(null, 1, "en", "英文", 0, false, 1, "en", "英文", 0, true));
        }
        return dao.loadAll();
    }
}
