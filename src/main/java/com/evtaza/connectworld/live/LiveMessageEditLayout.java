/*
 * Builds the live chat input row in code: a horizontal bar holding a single-line text field and a
 * send button, added to this RelativeLayout.
 */
package com.evtaza.connectworld.live;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.milky.lite.R;

public class LiveMessageEditLayout extends RelativeLayout {
    static {
        Color.rgb(255, 255, 255);
    }

    public LiveMessageEditLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.chat_edit_bg);
        // Padding, like the button height below, is in raw pixels, so it looks smaller on denser
        // screens.
        ll.setPadding(24, 24, 24, 24);
        // With a weight sum of 5, the field's 4.4 and the button's 0.6 split the row width into
        // 88% and 12%.
        ll.setWeightSum(5f);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText editText = new AppCompatEditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4.4f));
        // The field and button are not kept in fields, so the ids 16 and 32 are the only way to
        // find them again.
        editText.setId(16);
        editText.setPadding(24, 12, 12, 12);
        editText.setHint(R.string.live_bottom_edit_hint);
        editText.setHintTextColor(getResources().getColor(R.color.gray));
        editText.setTextColor(getResources().getColor(R.color.white));
        // The single-argument setTextSize takes scaled pixels, so this is 16sp.
        editText.setTextSize(16);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setSingleLine();
        // Disabling long click keeps the long-press copy and paste menu from opening in the field.
        editText.setLongClickable(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The keyboard shows a Done action instead of a newline, matching the single-line field.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ll.addView(editText);

        AppCompatButton sendButton = new AppCompatButton(getContext());
        // The send button has a fixed height of 100 pixels and width only from its weight.
        sendButton.setLayoutParams(new LinearLayout.LayoutParams(0, 100, 0.6F));
        sendButton.setId(32);
        sendButton.setGravity(Gravity.BOTTOM);
        sendButton.setBackgroundResource(R.drawable.send);
        ll.addView(sendButton);

        addView(ll);

    }

}
