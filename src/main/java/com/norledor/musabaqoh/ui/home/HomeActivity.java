/*
 * Shows the home layout and wires btn_to_account to open AccountActivity.
 */
package com.norledor.musabaqoh.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.ui.account.AccountActivity;

/**
 * First screen of a signed-in user, leading to the account.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Button btnToAccount = findViewById(R.id.btn_to_account);
        // A plain start with no flags, so AccountActivity sits above home and Back returns here.
        btnToAccount.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, AccountActivity.class)));
    }
}
