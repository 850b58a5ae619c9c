package com.ralmetro.trade.smartmusicpremium;

import android.annotation.SuppressLint;
import android.os.Bundle;

import b.b.k.h;

import com.karumi.dexter.Dexter;

import app.screen.listener.StoragePermissionListener;

public class WelcomeActivity extends h {

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Requests both storage permissions together; what happens after the answer is handled in
        // StoragePermissionListener.
        Dexter.withActivity(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new StoragePermissionListener(this)).check();
    }
}
