package dao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * The rows of one table, oldest first, with insert and delete: what each tool's history list does.
 */
class TableDao<T> {
    private final AbstractDao<T, Long> dao;

    TableDao(AbstractDao<T, Long> dao) {
        this.dao = dao;
    }

    public List<T> getAll() {
        return dao.loadAll();
    }

    public void insert(T row) {
        dao.insert(row);
    }

    public void delete(T row) {
        dao.delete(row);
    }
}
