/*
 * Runnable that empties the chat DAO's stored data and then its settings, in that order, on
 * whatever thread runs it.
 */
package com.evtaza.connectworld.utils;

import com.evtaza.connectworld.roomdb.dao.ChatDao;

public final class DaoCleanupTask implements Runnable {
    public final ChatDao dao;

    public DaoCleanupTask(ChatDao dao) {
        this.dao = dao;
    }

    public final void run() {
        dao.deleteAll();
        dao.clearSettings();
    }
}
