/*
 * Edits the name, region and social-media fields of the stored profile, saving them remotely
 * before locally. The fields are prefilled from UserPreference. On a tap, with a connection and a
 * non-empty name and region, it sends a UserResponse carrying the stored id and local score
 * through EditViewModel.putUser. Only a "Success" response writes the new values and scores to
 * preferences, returns the sent UserResponse under EXTRA_USER with RESULT_CODE, and finishes.
 */
package com.norledor.musabaqoh.ui.account.edit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.model.User;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

public class EditActivity extends AppCompatActivity {
    /**
     * Result code AccountActivity checks before refreshing its labels. Finishing with any other
     * code leaves that screen unchanged.
     */
    public static int RESULT_CODE = 101;
    public static final String EXTRA_USER = "extra_user";
    private EditText edtName, edtRegion, edtMedia;
    private UserPreference userPreference;
    private EditViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        ViewModelFactory factory = ViewModelFactory.getInstance(EditActivity.this);
        viewModel = new ViewModelProvider(EditActivity.this, factory).get(EditViewModel.class);

        edtName = findViewById(R.id.edt_name_account);
        edtRegion = findViewById(R.id.edt_region_account);
        edtMedia = findViewById(R.id.edt_media_account);
        Button btnEdit = findViewById(R.id.btn_edit_account);

        userPreference = new UserPreference(this);
        edtName.setText(userPreference.getUser().getName());
        edtRegion.setText(userPreference.getUser().getRegion());
        edtMedia.setText(userPreference.getUser().getSocialMedia());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnEdit.setOnClickListener(v -> {
            if (isOnline()) {
                // Trimming makes input made only of spaces count as empty in the checks below.
                String name = edtName.getText().toString().trim();
                String region = edtRegion.getText().toString().trim();
                String media = edtMedia.getText().toString().trim();


                // Both checks run before stopping, so an empty name and an empty region each show
                // their own error at the same time.
                boolean cancel = false;
                if (TextUtils.isEmpty(name)) {
                    edtName.setError(getResources().getString(R.string.error_empty));
                    cancel = true;
                }

                if (TextUtils.isEmpty(region)) {
                    edtRegion.setError(getResources().getString(R.string.error_empty));
                    cancel = true;
                }

                // The social-media field may be left empty; only name and region are required.
                if (!cancel) {
                    UserResponse user = new UserResponse();
                    user.setId(userPreference.getUser().getUser_id());
                    user.setName(name);
                    user.setRegion(region);
                    // The local score travels with the profile, so a successful save also brings
                    // the remote score up to it.
                    user.setScore(userPreference.getUser().getScore_local());
                    user.setSocialMedia(media);
                    viewModel.putUser(user).observe(EditActivity.this, response -> {
                        if (response != null && response.equals("Success")) {
                            User updateUser = new User();
                            updateUser.setName(name);
                            updateUser.setRegion(region);
                            updateUser.setScore_local(userPreference.getUser().getScore_local());
                            // The local score was just uploaded, so the remote score is set to
                            // match it. For example, local "12" and remote "8" both become "12",
                            // and sign-out then finds nothing to upload.
                            updateUser.setScore_remote(userPreference.getUser().getScore_local());
                            updateUser.setSocialMedia(media);
                            // setUpdateUser leaves id, username and gender as they were stored at
                            // login.
                            userPreference.setUpdateUser(updateUser);
                            Toast.makeText(EditActivity.this, getResources().getString(R.string.success_edit), Toast.LENGTH_SHORT).show();
                            Intent resultIntent = new Intent();
                            // The returned object is the one that was sent, not a reply parsed
                            // from the server.
                            resultIntent.putExtra(EXTRA_USER, user);
                            setResult(RESULT_CODE, resultIntent);
                            finish();
                        } else {
                            Toast.makeText(EditActivity.this, getResources().getString(R.string.fail_edit), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                Toast.makeText(EditActivity.this, R.string.check_internet, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and is connected or connecting. A missing
     * ConnectivityManager counts as offline.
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
