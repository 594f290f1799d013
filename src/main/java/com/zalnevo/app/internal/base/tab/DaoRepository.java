/*
 * Repository backed by a greenDAO DaoSession: each operation forwards to the session's matching
 * generic insert, delete, update or load call, and insertAll groups its inserts in one
 * transaction.
 */
package com.zalnevo.app.internal.base.tab;

import com.zalnevo.c.model.data.db.DaoSession;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * greenDAO Repository
 *
 */
public class DaoRepository<E extends Object> implements Repository<E> {

    private DaoSession session;

    public DaoRepository(DaoSession session) {
        this.session = session;
    }

    public DaoSession getSession() {
        return session;
    }


    @Override
    public boolean insert(final E entity) {
        long row = session.insert(entity);
        // greenDAO returns the new row id; any non-negative id counts as success.
        return row >= 0;
    }

    @Override
    public boolean insertAll(final List<E> items) {
        boolean result = true;
        try {
            // All inserts run in one transaction; an empty list inserts nothing and returns true.
            session.callInTxNoException(new Callable() {

                public Integer call() throws Exception {
                    for (int i = 0, size = items.size(); i < size; i++) {
                        long row = DaoRepository.this.session.insert(items.get(i));
                        // 只要有一条失败了，就终止循环
                        if (row < 0) {
                            // Stopping early on a negative id does not change the result, which
                            // turns false only when the transaction call throws, for example when
                            // items is null.
                            break;
                        }
                    }
                    return items.size();
                }
            });
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    public void deleteAll(Class<E> entityClass) {
        session.deleteAll(entityClass);
    }

    @Override
    public void delete(E entity) {
        session.delete(entity);
    }

    @Override
    public void update(E entity) {
        session.update(entity);
    }

    @Override
    public <K> E load(Class<E> entityClass, K key) {
        return session.load(entityClass, key);
    }

    @Override
    public List<E> loadAll(Class<E> entityClass) {
        return session.loadAll(entityClass);
    }
}
