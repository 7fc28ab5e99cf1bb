/*
 * Displays the activity_edit_home_activity layout and does nothing else, with no listeners, intent
 * reading or network calls.
 */
package com.velbevio.home.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevio.R;

public class EditHomeActivityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home_activity);
    }
}
