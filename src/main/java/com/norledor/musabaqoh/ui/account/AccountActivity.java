/*
 * Shows the stored profile, opens the edit screen and signs the user out. Name, region, media,
 * score and avatar come from UserPreference, and edits come back through onActivityResult as a
 * UserResponse extra. Signing out needs a connection. When the local score is above the remote
 * one, the profile with the local score is first sent through AccountViewModel.putUser, and the
 * username is cleared only once the response is "Success". Otherwise it is cleared at once. Both
 * paths restart at MainActivity in a new, cleared task.
 */
package com.norledor.musabaqoh.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.ui.MainActivity;
import com.norledor.musabaqoh.ui.account.edit.EditActivity;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

public class AccountActivity extends AppCompatActivity {
    /**
     * Request code for EditActivity. onActivityResult checks it together with
     * EditActivity.RESULT_CODE.
     */
    private int REQUEST_CODE = 100;
    private TextView tvName, tvRegion, tvMedia, tvScore;
    private UserPreference userPreference;
    private AccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        ViewModelFactory factory = ViewModelFactory.getInstance(AccountActivity.this);
        // The provider returns the same AccountViewModel across configuration changes of this
        // activity and creates it through the factory only the first time.
        viewModel = new ViewModelProvider(AccountActivity.this, factory).get(AccountViewModel.class);

        ImageView imgAccount = findViewById(R.id.img_account);
        tvName = findViewById(R.id.tv_name_account);
        tvRegion = findViewById(R.id.tv_region_account);
        tvMedia = findViewById(R.id.tv_media_account);
        tvScore = findViewById(R.id.tv_score_account);
        Button btnToEdit = findViewById(R.id.btn_to_edit);
        Button btnExit = findViewById(R.id.btn_exit);

        userPreference = new UserPreference(AccountActivity.this);

        // Only the exact value "ikhwan" selects that image. Any other gender, including an empty
        // one, shows the other drawable.
        if (userPreference.getUser().getGender().equals("ikhwan")) {
            imgAccount.setImageResource(R.drawable.ikhwan);
        } else {
            imgAccount.setImageResource(R.drawable.akhwat);
        }

        tvName.setText(userPreference.getUser().getName());
        tvRegion.setText(userPreference.getUser().getRegion());
        tvMedia.setText(userPreference.getUser().getSocialMedia());
        // Shows the local score, which can be ahead of the remote one until the next upload.
        tvScore.setText(userPreference.getUser().getScore_local());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(userPreference.getUser().getUsername());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Editing saves over the network, so the screen opens only when online. Its result is
        // matched by REQUEST_CODE.
        btnToEdit.setOnClickListener(v -> {
            if (isOnline()) {
                Intent intent = new Intent(AccountActivity.this, EditActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                Toast.makeText(AccountActivity.this, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        });

        btnExit.setOnClickListener(v -> {
            if (isOnline()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AccountActivity.this);
                alertDialogBuilder.setTitle(R.string.exit);
                alertDialogBuilder
                        .setMessage(R.string.exit_msg)
                        .setPositiveButton(R.string.yes, (dialog, id) -> {
                            // Upload the local score first if it is ahead of the remote one
                            if (Integer.parseInt(userPreference.getUser().getScore_local()) > Integer.parseInt(userPreference.getUser().getScore_remote())) {
                                UserResponse user = new UserResponse();
                                user.setId(userPreference.getUser().getUser_id());
                                user.setName(userPreference.getUser().getName());
                                user.setRegion(userPreference.getUser().getRegion());
                                user.setScore(userPreference.getUser().getScore_local());
                                user.setSocialMedia(userPreference.getUser().getSocialMedia());
                                // Sign-out happens only inside this observer, after the server
                                // answers. A null or any other response leaves the username stored
                                // and shows an error, so the user stays signed in.
                                viewModel.putUser(user).observe(AccountActivity.this, response -> {
                                    if (response != null && response.equals("Success")) {
                                        userPreference.exitApp();
                                        Intent intent = new Intent(AccountActivity.this, MainActivity.class);
                                        // Clearing the task removes this and earlier screens, so
                                        // Back cannot reopen the signed-out profile.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(AccountActivity.this, R.string.error_result, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // Reached when the local score is not above the remote one, for
                                // example both "5" or local "3" and remote "7". There is nothing
                                // to upload, so sign-out is immediate. With local "12" and remote
                                // "8", the upload branch runs instead.
                                userPreference.exitApp();
                                Intent intent = new Intent(AccountActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            } else {
                // When offline, the dialog is never shown, so neither sign-out path can run.
                Toast.makeText(AccountActivity.this, R.string.logout_check, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying EditActivity's RESULT_CODE refreshes the labels. Leaving the edit
        // screen with Back or the up arrow sets no result, so nothing changes.
        if (requestCode == REQUEST_CODE && resultCode == EditActivity.RESULT_CODE) {
            UserResponse user = data.getParcelableExtra(EditActivity.EXTRA_USER);
            if (user != null) {
                tvName.setText(user.getName());
                tvRegion.setText(user.getRegion());
                tvMedia.setText(user.getSocialMedia());
                // The score is read from preferences rather than from the returned object. A
                // successful edit writes the local score back unchanged.
                tvScore.setText(userPreference.getUser().getScore_local());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this activity, returning to whatever screen started it.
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
