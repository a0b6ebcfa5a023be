/*
 * Checks the settings, about and help screens under Robolectric. Permission requests here go out
 * as activities started for a result. answer() builds the platform's result intent and feeds it
 * back to the next queued request, consuming that request, while pendingRequestCode only peeks and
 * gives -1 when the queue is empty. The settings tests follow the auto-record switch through a
 * grant, a denial with rationale (re-asked under 273 from the dialog) and a denial for good. The
 * about and help tests read fixed texts and walk the expandable list.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.ralvavio.adimov.ipwepcamplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutHelpTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        // Runs the work queued on the main looper during setup before the test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The platform's answer to the pending request, delivered the way the platform delivers it.
    private static void answer(SettingsActivity activity, int result) {
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // getNextStartedActivityForResult removes the request from the shadow's queue. After an
        // answer, pendingRequestCode is therefore -1 unless a new request was started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pendingRequestCode(SettingsActivity activity) {
        IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        return request == null ? -1 : request.requestCode;
    }

    @Test
    public void settingsStoreAudioAndAutoRecordAfterTheGrantAndLeave() {
        SettingsActivity activity = settings();
        boolean audio = AppSettings.isAudioEnabled(activity);
        activity.findViewById(R.id.audio_switch).performClick();
        assertEquals(!audio, AppSettings.isAudioEnabled(activity));

        activity.findViewById(R.id.record_switch).performClick();
        // Before the grant the switch stores nothing under AUTO_RECORD; only the granted answer
        // saves it.
        assertFalse(AppSettings.preferences(activity).contains(AppSettings.AUTO_RECORD));
        assertEquals(274, pendingRequestCode(activity));
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(AppSettings.isAutoRecordEnabled(activity));

        // Both back and the toolbar's home item must finish the screen. The second check needs a
        // fresh activity because the first is already finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        SettingsActivity up = settings();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }

    @Test
    public void autoRecordDenialAsksAgainUntilDeniedForGoodAndAGrantUnder273Saves() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.record_switch).performClick();
        // Denied once: the platform explains, and OK asks again under 273.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // The denial with rationale starts no request by itself. Only the dialog's OK does, under
        // 273 rather than the switch's 274.
        assertEquals(-1, pendingRequestCode(activity));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(273, pendingRequestCode(activity));

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(AppSettings.isAutoRecordEnabled(activity));

        // Denied for good: asked no more.
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.findViewById(R.id.record_switch).performClick();
        assertEquals(274, pendingRequestCode(activity));
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(-1, pendingRequestCode(activity));
    }

    @Test
    public void aboutShowsTitleVersionAndCopyright() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        assertEquals("About", ((Toolbar) activity.findViewById(R.id.toolbar_about)).getTitle().toString());
        assertEquals("Version 2.3.4.8", ((TextView) activity.findViewById(R.id.textFieldVersionName)).getText().toString());
        assertEquals(activity.getString(R.string.copyright_buk_ltd),
                ((TextView) activity.findViewById(R.id.textFieldAuthorNames)).getText().toString());
    }

    @Test
    public void helpListsTheNineQuestionsInOrderEachExpandingToItsAnswer() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = activity.findViewById(R.id.generalExpandableListView);
        int[] questions = {R.string.help_whatis, R.string.help_usability, R.string.help_permission, R.string.help_see,
                R.string.help_see_face, R.string.help_connect, R.string.help_link, R.string.help_record, R.string.help_see_pc};
        int[] answers = {R.string.help_whatis_answer, R.string.help_usability_answer, R.string.help_permission_answer,
                R.string.help_see_answer, R.string.help_see_face_answer, R.string.help_connect_answer,
                R.string.help_link_answer, R.string.help_record_answer, R.string.help_see_pc_answer};
        assertEquals(9, list.getExpandableListAdapter().getGroupCount());
        // Each group is collapsed again before the next one, so flat position i is group i and,
        // while it is expanded, i + 1 is its first child.
        for (int i = 0; i < 9; i++) {
            assertEquals(activity.getString(questions[i]), list.getItemAtPosition(i));
            // getChildAt takes an index among the visible rows, hence the offset by the first
            // visible position.
            list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            assertTrue(list.isGroupExpanded(i));
            assertEquals(activity.getString(answers[i]), list.getItemAtPosition(i + 1));
            // A null view still toggles the group, collapsing it.
            list.performItemClick(null, i, i);
            assertFalse(list.isGroupExpanded(i));
        }
        // Expanding group 0 and idling lets the list lay out the child row, whose expandedListItem
        // text view must show the first answer.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = list.getChildAt(1).findViewById(R.id.expandedListItem);
        assertEquals(activity.getString(answers[0]), shown.getText().toString());
    }
}
