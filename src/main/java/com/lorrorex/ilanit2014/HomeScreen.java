/*
 * Shows the home screen activity by inflating its layout when the activity is created.
 */
package com.lorrorex.ilanit2014;

import android.app.Activity;
import android.os.Bundle;

public class HomeScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
    }
}
