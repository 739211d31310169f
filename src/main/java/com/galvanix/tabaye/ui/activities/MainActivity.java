package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
