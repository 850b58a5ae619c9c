/*
 * Entry screen that inflates the welcome layout and starts a Dexter multi-permission check bound
 * to this activity in onCreate. Nothing guards the check, so it runs again whenever the activity
 * is recreated.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;

import app.ui.listener.PermissionListener;

public class WelcomeActivity extends AppCompatActivity {

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Requests both storage permissions together; what happens after the answer is handled in
        // PermissionListener.
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener(this)).check();
    }
}
