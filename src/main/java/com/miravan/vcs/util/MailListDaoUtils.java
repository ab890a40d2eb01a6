/*
 * Each method asks the application's DAO session for the AddressBookBeanDao at call time, so no
 * DAO is held here and every caller works on the same table.
 */
package com.miravan.vcs.util;

import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBeanDao;
import com.miravan.vcs.main.AppApplication;

import java.util.List;

/**
 * 通讯录在GreenDAO库(svoc.db, 表 ADDRESS_BOOK_BEAN)里的缓存: 个人通讯录列表和邀请参会时选中的人都存在这里
 */
public class MailListDaoUtils {

    private static AddressBookBeanDao dao() {
        return AppApplication.getDaoInstant().getAddressBookBeanDao();
    }

    public static List<AddressBookBean> queryMailAll() {
        return dao().loadAll();
    }

    /** 插入一条; 已有主键时替换同一行, 没有主键时插入后把新主键写回bean */
    public static void insertMailBean(AddressBookBean bean) {
        dao().insertOrReplace(bean);
    }

    public static void insertMailList(List<AddressBookBean> list) {
        // All rows are written in one transaction, and an entry whose key is already in the table
        // replaces that row.
        dao().insertOrReplaceInTx(list);
    }

    /** 按主键删除一条; 没插入过(主键为null)的不处理 */
    public static void deleteMailBean(Long id) {
        if (id != null) {
            dao().deleteByKey(id);
        }
    }

    public static void deleteMailAll() {
        dao().deleteAll();
    }
}
