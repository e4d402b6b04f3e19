package com.evtaza.connectworld.gift.ui;

import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;

import java.util.ArrayDeque;

/**
 * Queues lucky-gift wins and shows them one after another on winLayout. Wins that arrive before a
 * layout is attached wait in the queue until one is set and the next win comes in.
 */
public class GlobalWinNotifyManager {
    public GlobalWinLayout winLayout;
    public final ArrayDeque<GlobalWinGiftEntity> pending = new ArrayDeque<>();
    public boolean showing;

    public GlobalWinNotifyManager() {
    }

    public void addGlobalWin(GlobalWinGiftEntity win) {
        if (win == null) {
            return;
        }
        pending.add(win);
        showNext();
    }

    public void showNext() {
        if (showing || winLayout == null || pending.isEmpty()) {
            return;
        }
        showing = true;
        winLayout.show(pending.poll(), () -> {
            showing = false;
            showNext();
        });
    }

    /** Drops the wins still waiting, e.g. when the room is left. */
    public void clear() {
        pending.clear();
    }
}
