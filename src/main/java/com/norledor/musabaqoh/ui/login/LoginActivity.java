/*
 * Sign-in screen. Each tap first checks connectivity, then checks that both fields are filled, and
 * only then asks LoginViewModel for the account. A non-null result is copied into a User, saved
 * through UserPreference, and HomeActivity opens in a fresh task. A null result shows a
 * wrong-login toast.
 */
package com.norledor.musabaqoh.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.model.User;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.ui.home.HomeActivity;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

/**
 * Signs in by having the server check the username and password and answer with the account, then
 * stores the account in preferences and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText edtUsername, edtPassword;
    private UserPreference userPreference;
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The factory supplies the repository that LoginViewModel's constructor needs, and
        // ViewModelProvider keeps the same instance across configuration changes.
        ViewModelFactory factory = ViewModelFactory.getInstance(LoginActivity.this);
        viewModel = new ViewModelProvider(LoginActivity.this, factory).get(LoginViewModel.class);

        edtUsername = findViewById(R.id.edt_username);
        edtPassword = findViewById(R.id.edt_password);
        Button btnLogin = findViewById(R.id.btn_login);

        // Created once here and reused by every successful sign-in in the listener below.
        userPreference = new UserPreference(this);

        btnLogin.setOnClickListener(v -> {
            // An offline tap stops here with a long toast, before any field is read or checked.
            if (isOnline()) {
                // The username is trimmed but the password is not, so spaces around the password
                // count as part of it.
                String username = edtUsername.getText().toString().trim();
                String password = edtPassword.getText().toString();

                // Both fields are checked before returning, so each empty one gets its own error
                // mark instead of stopping at the first.
                boolean cancel = false;
                if (TextUtils.isEmpty(username)) {
                    edtUsername.setError(getResources().getString(R.string.error_empty));
                    cancel = true;
                }

                if (TextUtils.isEmpty(password)) {
                    edtPassword.setError(getResources().getString(R.string.error_empty));
                    cancel = true;
                }

                if (!cancel) {
                    // Observed with this activity as lifecycle owner, so the callback runs only
                    // while the screen is started and is dropped when the activity is destroyed.
                    viewModel.getUserByUsername(username, password).observe(LoginActivity.this, response -> {
                        if (response != null) {
                            // Both scores start at the server's score, so nothing is waiting to
                            // be uploaded.
                            User user = new User();
                            user.setUser_id(response.getId());
                            user.setUsername(response.getUsername());
                            user.setName(response.getName());
                            user.setRegion(response.getRegion());
                            user.setGender(response.getGender());
                            user.setScore_local(response.getScore());
                            user.setScore_remote(response.getScore());
                            user.setSocialMedia(response.getSocialMedia());
                            userPreference.setUser(user);
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the login screen and
                            // everything under it from the back stack, so Back from home leaves
                            // the app instead of returning here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.wrong_login, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(LoginActivity.this, R.string.check_internet, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * True while a network is connected or still connecting. A missing ConnectivityManager or no
     * active network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
