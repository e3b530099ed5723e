package com.norledor.musabaqoh.ui.account;

import static com.norledor.musabaqoh.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.TestSupport;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.model.User;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.ui.MainActivity;
import com.norledor.musabaqoh.ui.account.edit.EditActivity;
import com.norledor.musabaqoh.ui.login.LoginViewModel;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private UserPreference preference;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        preference = new UserPreference(RuntimeEnvironment.getApplication());
    }

    /** Signs in as fulanah under the given id (hers on the stand-in is 2), gender and scores. */
    private AccountActivity open(String id, String gender, String scoreLocal, String scoreRemote) {
        User user = new User();
        user.setUser_id(id);
        user.setUsername("fulanah");
        user.setName("Fulanah");
        user.setRegion("Bandung");
        user.setGender(gender);
        user.setScore_local(scoreLocal);
        user.setScore_remote(scoreRemote);
        user.setSocialMedia("@fulanah");
        preference.setUser(user);
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static UserResponse onServer() {
        return await(ViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(LoginViewModel.class)
                .getUserByUsername("fulanah", "rahasia2"), u -> true);
    }

    private static void confirmLogout(AccountActivity activity) {
        activity.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int image(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_account)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredUser() {
        AccountActivity activity = open("2", "ikhwan", "30", "20");
        assertEquals("Fulanah", text(activity, R.id.tv_name_account));
        assertEquals("Bandung", text(activity, R.id.tv_region_account));
        assertEquals("@fulanah", text(activity, R.id.tv_media_account));
        assertEquals("30", text(activity, R.id.tv_score_account));
        assertEquals("fulanah", activity.getSupportActionBar().getTitle());
        assertEquals(R.drawable.ikhwan, image(activity));
        assertEquals(R.drawable.akhwat, image(open("2", "akhwat", "30", "20")));
    }

    @Test
    public void editSendsTheChangesAndShowsThem() {
        AccountActivity account = open("2", "akhwat", "40", "30");
        account.findViewById(R.id.btn_to_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, request.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edt_name_account)).setText("Fulanah Baru");
        ((EditText) edit.findViewById(R.id.edt_region_account)).setText("Cimahi");
        ((EditText) edit.findViewById(R.id.edt_media_account)).setText("@baru");
        edit.findViewById(R.id.btn_edit_account).performClick();
        TestSupport.until(edit::isFinishing);

        UserResponse server = onServer();
        assertEquals("Fulanah Baru", server.getName());
        assertEquals("Cimahi", server.getRegion());
        assertEquals("@baru", server.getSocialMedia());
        assertEquals("40", server.getScore());
        User stored = preference.getUser();
        assertEquals("Cimahi", stored.getRegion());
        assertEquals("40", stored.getScore_local());
        assertEquals("40", stored.getScore_remote());

        shadowOf(account).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Fulanah Baru", text(account, R.id.tv_name_account));
        assertEquals("Cimahi", text(account, R.id.tv_region_account));
        assertEquals("@baru", text(account, R.id.tv_media_account));
        assertEquals("40", text(account, R.id.tv_score_account));
    }

    @Test
    public void editRejectsAnEmptyRegionAndNeedsTheNetwork() {
        // Id 999 is unknown to the stand-in: a PUT that was sent would end in the fail_edit toast.
        open("999", "akhwat", "10", "10");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        EditText region = edit.findViewById(R.id.edt_region_account);
        region.setText("");
        edit.findViewById(R.id.btn_edit_account).performClick();
        assertEquals(edit.getString(R.string.error_empty), region.getError().toString());

        TestSupport.offline();
        region.setText("Cimahi");
        edit.findViewById(R.id.btn_edit_account).performClick();
        long end = System.currentTimeMillis() + 500;
        TestSupport.until(() -> System.currentTimeMillis() > end);
        assertEquals(edit.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void logoutUploadsAScoreAheadThenSignsOut() {
        AccountActivity activity = open("2", "akhwat", "55", "30");
        confirmLogout(activity);
        TestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", preference.getUser().getUsername());
        assertEquals("55", onServer().getScore());
    }

    @Test
    public void logoutWithEqualScoresCallsNothingAndAFailedPutKeepsTheUser() {
        // Id 999 is unknown to the stand-in, so any PUT for it fails.
        AccountActivity synced = open("999", "akhwat", "10", "10");
        confirmLogout(synced);
        assertEquals("", preference.getUser().getUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(synced).getNextStartedActivity().getComponent().getClassName());

        AccountActivity activity = open("999", "akhwat", "20", "10");
        confirmLogout(activity);
        TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_result), ShadowToast.getTextOfLatestToast());
        assertEquals("fulanah", preference.getUser().getUsername());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutOfflineShowsNoDialog() {
        AccountActivity activity = open("2", "akhwat", "10", "10");
        TestSupport.offline();
        activity.findViewById(R.id.btn_exit).performClick();
        assertEquals(activity.getString(R.string.logout_check), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
