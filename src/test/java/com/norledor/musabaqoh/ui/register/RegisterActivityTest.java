package com.norledor.musabaqoh.ui.register;

import static com.norledor.musabaqoh.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.TestSupport;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.ui.login.LoginViewModel;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void submit(String username, String name) {
        ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_region)).setText("Depok");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("secret");
        activity.findViewById(R.id.btn_register).performClick();
    }

    private UserResponse onServer(String username) {
        return await(ViewModelFactory.getInstance(activity).create(LoginViewModel.class).getUserByUsername(username, "secret"), u -> true);
    }

    @Test
    public void aFilledFormCreatesTheAccount() {
        String username = "reg" + System.nanoTime();
        submit(username, "Zaid");
        TestSupport.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.success_register), ShadowToast.getTextOfLatestToast());
        UserResponse user = onServer(username);
        assertEquals("ikhwan", user.getGender());
        assertEquals("0", user.getScore());
        assertEquals("-", user.getSocialMedia());
    }

    @Test
    public void anEmptyNamePostsNothing() {
        String username = "reg" + System.nanoTime();
        submit(username, " ");
        assertEquals(activity.getString(R.string.error_empty), ((EditText) activity.findViewById(R.id.edt_name)).getError().toString());
        assertNull(onServer(username));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakenUsernameFails() {
        submit("fulan", "Another Fulan");
        TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.fail_register), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
