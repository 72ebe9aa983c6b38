/*
 * Only inflates the layout; the tests find the hosted fragment under R.id.fragment, so
 * activity_main has to keep that id on it.
 */
package com.lanvolor.test_your_font.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvolor.test_your_font.R;

/**
 * The launcher activity. Its layout holds MainActivityFragment, which does all the work.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
