/*
 * Shows a ConferenceRoomFragment inside the activity_appointment_room layout's container. The
 * fragment is added only on a first start.
 */
package com.miravan.vcs.modules.appoint;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.ConferenceRoomFragment;

public class AppointmentRoomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_room);
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the earlier fragment itself, so adding a
            // new one would put a duplicate in the container.
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // This runs only on a fresh start, so a restored ConferenceRoomFragment is kept.
        transaction.replace(R.id.fl_content_room_ac, new ConferenceRoomFragment());
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the change may then be lost.
        transaction.commitAllowingStateLoss();
    }
}
