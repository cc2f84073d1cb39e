package com.torsazo.minemodule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

/**
 * A member service's group or official account page: the title, the group's picture (its QR
 * code), name and code that the mine tab hands over.
 */
@Route(path = "/mine/CommunicatGroupActivity")
public class CommunicatGroupActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communicat_group);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.groupName)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.groupCode)).setText(intent.getStringExtra("code"));
        Glide.with(this).load(intent.getStringExtra("imageUrl")).into((ImageView) findViewById(R.id.groupImage));
    }
}
