/*
 * Storage-independent CRUD contract over entity type E; DaoRepository implements it with greenDAO,
 * and the insert methods report success as a boolean.
 */
package com.zalnevo.app.internal.base.tab;

import java.util.List;

/**
 * 数据仓库，实现数据库存储分离。
 * 数据库可以是SQLite,GreenDao,及其他。
 *
 */
public interface Repository<E> {

    boolean insert(final E entity);

    boolean insertAll(final List<E> items);

    void deleteAll(Class<E> entityClass);

    void delete(E entity);

    void update(E entity);

    <K> E load(Class<E> entityClass, K key);

    List<E> loadAll(Class<E> entityClass);
}
