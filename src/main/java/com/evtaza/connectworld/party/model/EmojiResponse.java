/*
 * Response holder with a status flag, a message, and emoji entries that each carry name, url and
 * lottie strings.
 */
package com.evtaza.connectworld.party.model;

import java.util.List;

public class EmojiResponse {
    public boolean status;
    public String message;
    public List<EmojiItem> emoji;

    public static class EmojiItem {
        public String name;
        public String url;
        public String lottie;
    }
}
