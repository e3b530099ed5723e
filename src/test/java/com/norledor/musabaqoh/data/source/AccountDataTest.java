/*
 * Robolectric tests of the account calls, made through the real ViewModelFactory against the local
 * server. They cover sign-in lookup, listing every account, registering and then updating an
 * account, and the error Resource when the server is stopped. Each test first resets the
 * singletons, so it gets a repository built for its own application.
 */
package com.norledor.musabaqoh.data.source;

import static com.norledor.musabaqoh.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.TestSupport;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.ui.account.AccountViewModel;
import com.norledor.musabaqoh.ui.login.LoginViewModel;
import com.norledor.musabaqoh.ui.ranking.RankingViewModel;
import com.norledor.musabaqoh.ui.register.RegisterViewModel;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;
import com.norledor.musabaqoh.vo.Resource;
import com.norledor.musabaqoh.vo.Status;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {
    private ViewModelFactory factory;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Fetched after TestSupport.setUp, so the factory is built fresh for this test's
        // application.
        factory = ViewModelFactory.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getUserByUsernameFindsTheAccountOrNull() {
        LoginViewModel viewModel = factory.create(LoginViewModel.class);
        // u -> true accepts the first value delivered, null included, because a failed lookup
        // arrives as null.
        UserResponse user = await(viewModel.getUserByUsername("fulan", "rahasia1"), u -> true);
        assertEquals("1", user.getId());
        // The account returned by the lookup carries no password.
        assertNull(user.getPassword());
        assertEquals("120", user.getScore());
        assertNull(await(viewModel.getUserByUsername("nobody", "rahasia1"), u -> true));
    }

    @Test
    public void getAllUserGivesEveryAccount() {
        Resource<List<UserResponse>> result = await(factory.create(RankingViewModel.class).getAllUser(),
                r -> r.status != Status.LOADING);
        assertEquals(Status.SUCCESS, result.status);
        assertTrue(result.body.size() >= 2);
        // Depends on the server listing accounts in a fixed order, with a known username in second
        // place.
        assertEquals("fulanah", result.body.get(1).getUsername());
    }

    @Test
    public void postThenPutChangesTheServer() {
        UserResponse user = new UserResponse();
        // The nanoTime suffix gives a new username on each run, because accounts stay on the
        // server for as long as its process runs.
        user.setUsername("data" + System.nanoTime());
        user.setName("Zaid");
        user.setRegion("Depok");
        user.setGender("ikhwan");
        user.setScore("0");
        user.setSocialMedia("");
        user.setPassword("secret");
        assertEquals("Success", await(factory.create(RegisterViewModel.class).postUser(user), r -> true));
        UserResponse stored = await(factory.create(LoginViewModel.class).getUserByUsername(user.getUsername(), "secret"), u -> true);
        // An empty social media value comes back as "-".
        assertEquals("-", stored.getSocialMedia());

        stored.setRegion("Bogor");
        stored.setScore("7");
        // Sends the looked-up object back with only region and score changed; a second lookup then
        // confirms that both were stored.
        assertEquals("Success", await(factory.create(AccountViewModel.class).putUser(stored), r -> true));
        UserResponse changed = await(factory.create(LoginViewModel.class).getUserByUsername(user.getUsername(), "secret"), u -> true);
        assertEquals("Bogor", changed.getRegion());
        assertEquals("7", changed.getScore());
    }

    @Test
    public void getAllUserWithTheServerDownGivesError() {
        // The next setUp undoes this, because it restarts the server when the port is closed.
        TestSupport.stopServer();
        Resource<List<UserResponse>> result = await(factory.create(RankingViewModel.class).getAllUser(),
                r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, result.status);
        // The message is the app's error_result string, not text taken from the failed request.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_result), result.msg);
    }
}
