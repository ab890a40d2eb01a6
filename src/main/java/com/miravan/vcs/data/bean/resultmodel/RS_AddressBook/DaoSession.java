/*
 * Builds one greenDAO session over a database for two entity types, AddressBookBean and
 * AddressBookSelect. The constructor gives each DAO its own clone of the shared config and sets up
 * an identity scope of the requested type. It then registers each DAO under its entity class.
 * clear() empties both identity caches.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressBookBeanDaoConfig;
    private final DaoConfig addressBookSelectDaoConfig;

    private final AddressBookBeanDao addressBookBeanDao;
    private final AddressBookSelectDao addressBookSelectDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get returns null and clone throws a
        // NullPointerException. The identity scope is set up on the clone, so the entry in the map
        // is left as it was.
        addressBookBeanDaoConfig = daoConfigMap.get(AddressBookBeanDao.class).clone();
        addressBookBeanDaoConfig.initIdentityScope(type);

        addressBookSelectDaoConfig = daoConfigMap.get(AddressBookSelectDao.class).clone();
        addressBookSelectDaoConfig.initIdentityScope(type);

        // Both configs must be ready before the DAOs are built, because each DAO is handed its
        // config and this session.
        addressBookBeanDao = new AddressBookBeanDao(addressBookBeanDaoConfig, this);
        addressBookSelectDao = new AddressBookSelectDao(addressBookSelectDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the session's generic entity methods
        // can route to the right DAO.
        registerDao(AddressBookBean.class, addressBookBeanDao);
        registerDao(AddressBookSelect.class, addressBookSelectDao);
    }
    
    /**
     * Empties the entity caches of both scopes; the stored rows stay as they are.
     */
    public void clear() {
        addressBookBeanDaoConfig.clearIdentityScope();
        addressBookSelectDaoConfig.clearIdentityScope();
    }

    public AddressBookBeanDao getAddressBookBeanDao() {
        return addressBookBeanDao;
    }

    public AddressBookSelectDao getAddressBookSelectDao() {
        return addressBookSelectDao;
    }

}
