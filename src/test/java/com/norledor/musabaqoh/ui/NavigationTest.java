package com.norledor.musabaqoh.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.ui.account.AccountActivity;
import com.norledor.musabaqoh.ui.home.HomeActivity;
import com.norledor.musabaqoh.ui.login.LoginActivity;
import com.norledor.musabaqoh.ui.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static String opens(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainButtonsOpenRegisterAndLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RegisterActivity.class.getName(), opens(main, R.id.btn_to_register));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.btn_to_login));
    }

    @Test
    public void homeButtonOpensAccount() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AccountActivity.class.getName(), opens(home, R.id.btn_to_account));
    }
}
