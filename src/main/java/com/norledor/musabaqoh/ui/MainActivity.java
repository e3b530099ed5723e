/*
 * Entry screen for users who are not signed in. Its two buttons open registration and login, and
 * the activity itself is the click listener shared by both.
 */
package com.norledor.musabaqoh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.ui.login.LoginActivity;
import com.norledor.musabaqoh.ui.register.RegisterActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnToRegister, btnToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnToRegister = findViewById(R.id.btn_to_register);
        btnToRegister.setOnClickListener(this);

        btnToLogin = findViewById(R.id.btn_to_login);
        btnToLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The started activities are not flagged to clear the
        // task, so Back from either returns here.
        switch (v.getId()) {
            case R.id.btn_to_register :
                startActivity(new Intent(MainActivity.this, RegisterActivity.class));
                break;
            case R.id.btn_to_login :
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                break;
        }
    }
}
