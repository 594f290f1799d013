/*
 * Builds, for one session over a database, one DAO per entity type, each with its own identity
 * scope. Each DAO is registered under its entity class so that AbstractDaoSession's generic entity
 * methods reach the right DAO. The config map comes from DaoMaster, which must have registered all
 * five DAO classes first. The getters return DAOs that are created once, in the constructor, and
 * never replaced.
 */
package com.zalnevo.c.model.data.db;

import com.zalnevo.c.statistics.model.data.BIBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO of each entity for a database, written by hand in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * All five DAOs are final, are set once in the constructor, and share this session.
     */
    private final AddrSearchRecordDbBeanDao addrSearchRecordDbBeanDao;
    private final BIBeanDao bIBeanDao;
    private final CartGoodsDbBeanDao cartGoodsDbBeanDao;
    private final FlashPayGoodsDbBeanDao flashPayGoodsDbBeanDao;
    private final SearchRecordDbBeanDao searchRecordDbBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope, so the cache set up here belongs to this
        // session alone and does not alter the master's configs or those of other sessions. A DAO
        // class absent from the map makes get return null and the clone call throw.
        DaoConfig addrSearchRecordDbBeanDaoConfig = daoConfigMap.get(AddrSearchRecordDbBeanDao.class).clone();
        addrSearchRecordDbBeanDaoConfig.initIdentityScope(type);
        DaoConfig bIBeanDaoConfig = daoConfigMap.get(BIBeanDao.class).clone();
        bIBeanDaoConfig.initIdentityScope(type);
        DaoConfig cartGoodsDbBeanDaoConfig = daoConfigMap.get(CartGoodsDbBeanDao.class).clone();
        cartGoodsDbBeanDaoConfig.initIdentityScope(type);
        DaoConfig flashPayGoodsDbBeanDaoConfig = daoConfigMap.get(FlashPayGoodsDbBeanDao.class).clone();
        flashPayGoodsDbBeanDaoConfig.initIdentityScope(type);
        DaoConfig searchRecordDbBeanDaoConfig = daoConfigMap.get(SearchRecordDbBeanDao.class).clone();
        searchRecordDbBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives this session. BIBeanDao keeps it so it can pass it to the entities it
        // attaches.
        addrSearchRecordDbBeanDao = new AddrSearchRecordDbBeanDao(addrSearchRecordDbBeanDaoConfig, this);
        bIBeanDao = new BIBeanDao(bIBeanDaoConfig, this);
        cartGoodsDbBeanDao = new CartGoodsDbBeanDao(cartGoodsDbBeanDaoConfig, this);
        flashPayGoodsDbBeanDao = new FlashPayGoodsDbBeanDao(flashPayGoodsDbBeanDaoConfig, this);
        searchRecordDbBeanDao = new SearchRecordDbBeanDao(searchRecordDbBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls that take an entity object
        // find the DAO by the entity's class.
        registerDao(AddrSearchRecordDbBean.class, addrSearchRecordDbBeanDao);
        registerDao(BIBean.class, bIBeanDao);
        registerDao(CartGoodsDbBean.class, cartGoodsDbBeanDao);
        registerDao(FlashPayGoodsDbBean.class, flashPayGoodsDbBeanDao);
        registerDao(SearchRecordDbBean.class, searchRecordDbBeanDao);
    }

    public AddrSearchRecordDbBeanDao getAddrSearchRecordDbBeanDao() {
        return addrSearchRecordDbBeanDao;
    }

    public BIBeanDao getBIBeanDao() {
        return bIBeanDao;
    }

    public CartGoodsDbBeanDao getCartGoodsDbBeanDao() {
        return cartGoodsDbBeanDao;
    }

    public FlashPayGoodsDbBeanDao getFlashPayGoodsDbBeanDao() {
        return flashPayGoodsDbBeanDao;
    }

    public SearchRecordDbBeanDao getSearchRecordDbBeanDao() {
        return searchRecordDbBeanDao;
    }
}
