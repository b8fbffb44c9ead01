/*
 * Opens the entry tapped in a list whose adapter is an Adp. onItemClick reads the dictionary id,
 * entry id and list from the adapter. showDetails then posts them as a message to detailsHandler.
 * It records the list for that message in pendingLists so the handler can find it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity with a launcher whose word lists open the tapped entry through BaseActivityHandler.
 */
public class BaseActivity extends Activity implements AdapterView.OnItemClickListener {
    Launcher launcher;
    /** The list each pending details message refreshes. */
    final Map<Message, ViewHolderList> pendingLists = new HashMap<Message, ViewHolderList>();
    final Handler detailsHandler = new BaseActivityHandler(this);

    void showDetails(int dictId, int entry, ViewHolderList list) {
        // Message code 0; "position" carries the entry id, not the row index.
        Message message = detailsHandler.obtainMessage(0);
        message.getData().putInt("dictId", dictId);
        message.getData().putInt("position", entry);
        // Keyed by the Message object itself, so only that same instance finds the list.
        pendingLists.put(message, list);
        detailsHandler.sendMessage(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every list using this listener must have an Adp adapter, or the cast throws.
        Adp adapter = (Adp) parent.getAdapter();
        showDetails(adapter.getDictionary().id, adapter.getItem(position).getEntryId(), adapter.list);
    }
}
