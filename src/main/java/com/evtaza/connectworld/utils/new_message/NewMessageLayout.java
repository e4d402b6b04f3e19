/*
 * Inflates a bar that shows a count of new messages and forwards taps on it to a
 * NewMessageListener. init builds the views and attaches a NewMessageClickListener.
 * setMessageCount updates the text, and setNewMessage supplies the listener that the click handler
 * calls.
 */
package com.evtaza.connectworld.utils.new_message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.listener.NewMessageListener;

public class NewMessageLayout extends LinearLayoutCompat {

    public LinearLayoutCompat newMessageContainer;
    public AppCompatTextView messageText;
    public NewMessageListener listener;

    public NewMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.new_message_layout, this, true);

        newMessageContainer = findViewById(R.id.newMessageLinear);
        messageText = findViewById(R.id.newMessageTxt);


        newMessageContainer.setOnClickListener(new NewMessageClickListener(this));

    }

    public void setMessageCount(int count) {

        // getString formats the count into the resource text, so the string must hold exactly one
        // argument that takes an int.
        messageText.setText(getResources().getString(R.string.new_message_txt, count));
    }

    public void setNewMessage(NewMessageListener listener) {
        this.listener = listener;
    }
}
