/*
 * Registration screen. Each tap checks connectivity, then checks that four of the five text fields
 * are filled. It builds a UserResponse from the fields and the gender radio button and posts it
 * through RegisterViewModel. Only the reply "Success" closes the screen with a success toast; any
 * other value, null included, keeps the form open with a failure toast.
 */
package com.norledor.musabaqoh.ui.register;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

/**
 * Creates an account on the server with a score of 0, then returns to the entry screen.
 */
public class RegisterActivity extends AppCompatActivity {
    private EditText edtUsername, edtName, edtRegion, edtMedia, edtPassword;
    private RadioButton rbIkhwan;
    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ViewModelFactory factory = ViewModelFactory.getInstance(RegisterActivity.this);
        viewModel = new ViewModelProvider(RegisterActivity.this, factory).get(RegisterViewModel.class);

        edtUsername = findViewById(R.id.edt_username);
        edtName = findViewById(R.id.edt_name);
        edtRegion = findViewById(R.id.edt_region);
        edtMedia = findViewById(R.id.edt_media);
        edtPassword = findViewById(R.id.edt_password);
        // Only the ikhwan button is looked up, and every other state of the group counts as
        // akhwat.
        rbIkhwan = findViewById(R.id.rb_ikhwan);
        Button btnRegister = findViewById(R.id.btn_register);

        btnRegister.setOnClickListener(v -> {
            // An offline tap ends here, and nothing is checked or sent.
            if (isOnline()) {
                String username = edtUsername.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String region = edtRegion.getText().toString().trim();
                String media = edtMedia.getText().toString().trim();
                // The password is read untrimmed while the other fields are trimmed, so spaces
                // around it are kept.
                String password = edtPassword.getText().toString();

                // Social media may be left empty; JsonHelper sends "-" for it.
                boolean cancel = false;
                // Each field is read and trimmed again here, so a field holding only spaces fails.
                // Media is left out of the array. The loop visits all four fields, so every empty
                // one gets its own error.
                for (EditText edt : new EditText[]{edtUsername, edtName, edtRegion, edtPassword}) {
                    if (TextUtils.isEmpty(edt.getText().toString().trim())) {
                        edt.setError(getResources().getString(R.string.error_empty));
                        cancel = true;
                    }
                }

                if (!cancel) {
                    UserResponse user = new UserResponse();
                    user.setUsername(username);
                    user.setName(name);
                    user.setRegion(region);
                    // Gender comes from one radio button: checked gives "ikhwan" and anything else
                    // gives "akhwat", so a form with neither selected registers as akhwat.
                    user.setGender(rbIkhwan.isChecked() ? "ikhwan" : "akhwat");
                    // Every new account starts at score "0", sent as text.
                    user.setScore("0");
                    user.setSocialMedia(media);
                    user.setPassword(password);
                    viewModel.postUser(user).observe(RegisterActivity.this, response -> {
                        // Because equals is called on response, the null check must stay ahead of
                        // it to avoid a NullPointerException.
                        if (response != null && response.equals("Success")) {
                            Toast.makeText(RegisterActivity.this, R.string.success_register, Toast.LENGTH_SHORT).show();
                            // finish returns to the screen that launched registration; the new
                            // account is not signed in here.
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, R.string.fail_register, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(RegisterActivity.this, R.string.check_internet, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same check as LoginActivity: true while connected or connecting, false without a
     * ConnectivityManager or an active network.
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
