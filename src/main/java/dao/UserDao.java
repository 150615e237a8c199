/*
 * Passes each call straight to the generated user-table DAO taken from DaoMaster's session for the
 * given context.
 */
package dao;

import android.content.Context;

import app.data.UserProfile;

import java.util.List;

/**
 * The signed-in user, kept as the one row of USER.
 */
public class UserDao {
    /**
     * Written out in full because this class is itself called UserDao, so the generated type can't
     * be imported under that simple name.
     */
    private final com.fenvilin.strongmonitor.data.gen.UserDao dao;

    public UserDao(Context context) {
        dao = DaoMaster.getSession(context).getUserDao();
    }

    @SuppressWarnings("unchecked")
    public List<UserProfile> queryAll() {
        return dao.loadAll();
    }

    public void insert(UserProfile user) {
        dao.insert(user);
    }

    public void updateUser(UserProfile user) {
        dao.update(user);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
