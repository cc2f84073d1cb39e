/*
 * Shows the activity_reserve4 layout on creation. It reads no intent extras, keeps no state and
 * has no other behavior.
 */
package com.torsazo.commonmodule.hotPatchReserve;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torsazo.commonmodule.R;

public class ReserveActivity4 extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve4);
    }
}
