package com.norledor.musabaqoh.ui.login;

import static com.norledor.musabaqoh.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.TestSupport;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.model.User;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.ui.home.HomeActivity;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String username, String password) {
        ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theRightPasswordStoresTheAccountAndOpensHome() {
        login("fulan", "rahasia1");
        TestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        UserResponse server = await(ViewModelFactory.getInstance(activity).create(LoginViewModel.class).getUserByUsername("fulan", "rahasia1"), u -> true);
        User stored = new UserPreference(activity).getUser();
        assertEquals("1", stored.getUser_id());
        assertEquals("fulan", stored.getUsername());
        assertEquals("Jakarta", stored.getRegion());
        assertEquals("ikhwan", stored.getGender());
        assertEquals("@fulan", stored.getSocialMedia());
        assertEquals(server.getScore(), stored.getScore_local());
        assertEquals(server.getScore(), stored.getScore_remote());
    }

    @Test
    public void aWrongPasswordStoresNothing() {
        login("fulan", "wrong");
        TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.wrong_login), ShadowToast.getTextOfLatestToast());
        assertEquals("", new UserPreference(activity).getUser().getUsername());
    }
}
