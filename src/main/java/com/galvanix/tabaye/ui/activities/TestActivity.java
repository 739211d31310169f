/*
 * Shows the test layout's HotColdWetDryChart and calls moveDot on it once in onCreate, with the
 * fixed arguments 4.0, 0.0, 4.0 and 0.0.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;

import com.galvanix.tabaye.ui.view.HotColdWetDryChart;
import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        HotColdWetDryChart hotColdWetDryChart = findViewById(R.id.test_chart);

        hotColdWetDryChart.moveDot(4.0, 0.0, 4.0, 0.0);

    }

}
