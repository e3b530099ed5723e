/*
 * Shows the landing layout for two seconds. It then opens HomeActivity when a username is stored,
 * or MainActivity when it is empty, in a fresh task, so Back cannot return to this screen.
 */
package com.norledor.musabaqoh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.preference.UserPreference;
import com.norledor.musabaqoh.ui.home.HomeActivity;

public class LandingActivity extends AppCompatActivity {
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        Handler handler = new Handler();
        UserPreference userPreference = new UserPreference(this);
        // The destination is chosen now, before the delay, so a preference change made during the
        // two seconds is not seen.
        String username = userPreference.getUser().getUsername();
        if (!username.equals("")) {
            intent = new Intent(LandingActivity.this, HomeActivity.class);
        } else {
            intent = new Intent(LandingActivity.this, MainActivity.class);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, 2000);
    }
}
