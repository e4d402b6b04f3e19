/* Stand-in for vanniktech emoji-ios's IosEmojiProvider (emoji-ios not served; emoji and emoji-google
 * 0.8.0 are): provides the categories of the served GoogleEmojiProvider. */
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public final class IosEmojiProvider implements EmojiProvider {
    private final EmojiProvider provider = new GoogleEmojiProvider();

    @Override
    public EmojiCategory[] getCategories() {
        return provider.getCategories();
    }
}
