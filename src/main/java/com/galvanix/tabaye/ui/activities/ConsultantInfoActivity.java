package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

import de.hdodenhof.circleimageview.CircleImageView;

import g.b.c.h_2;

import h.m.a.t;

public class ConsultantInfoActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_info);

        // These lookups need setContentView to have run first, since findViewById searches the
        // inflated layout.
        CircleImageView image = findViewById(R.id.consultant_info_image);
        TextView name = findViewById(R.id.consultant_info_name);
        TextView specialty = findViewById(R.id.consultant_info_specialty);
        TextView timeToAnswer = findViewById(R.id.consultant_info_time_to_answer);
        TextView totalConsults = findViewById(R.id.consultant_info_total_consults);
        TextView info = findViewById(R.id.consultant_info_info);
        Button startButton = findViewById(R.id.consultant_info_start_btn);
        Button backButton = findViewById(R.id.consultant_info_back_btn);

        t.d();
        throw null;
    }
}
