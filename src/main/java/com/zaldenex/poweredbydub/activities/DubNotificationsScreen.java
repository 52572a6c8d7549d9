/*
 * Lists the invitations DubManager holds as received notifications, using
 * DubNotificationsListAdapter with row highlighting. A tapped row opens
 * ReceivedInvitationDetailScreen. Only the row's position, not the invitation itself, is passed,
 * under the selected extra.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.adapters.DubNotificationsListAdapter;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.dto.InvitationData;

import java.util.Vector;

public class DubNotificationsScreen extends ListActivity {

    private final DubManager dubManager = DubManager.getInstance();

    private Vector<InvitationData> receivedNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
               
        setContentView(R.layout.notifications);

        // Read once when the screen is created and handed straight to the adapter.
        receivedNotifications = dubManager.getReceivedNotifications();
        
        DubNotificationsListAdapter dubNotifListAdapter = new DubNotificationsListAdapter(
                getApplicationContext(), receivedNotifications);
        // Highlighting is keyed on the entry_border view id inside each row.
        ViewHighlightController.enableHighlightForList(getListView(), R.id.entry_border);
        receivedNotifications.elements();
        
        setListAdapter(dubNotifListAdapter);
        
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {        
        super.onListItemClick(l, v, position, id);

        Intent intent = new Intent(getApplicationContext(),
                ReceivedInvitationDetailScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position is zero-based and matches the row's place in receivedNotifications as the
        // adapter receives it.
        intent.putExtra("selected", position);
        startActivity(intent);
    }
}
