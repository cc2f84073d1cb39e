package com.torsazo.melvilin.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.baselib.Util.MoqiAppPlayer;
import app.melvilin.MelviLinViewModel;
import app.shop.ShopBinding;
import app.shop.fragment.ShopBaseFragment;

public class ShopActivity extends ShopBaseFragment {
    public ShopBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates MelviLinViewModel scoped to this owner before the content is set. The instance
        // is not kept here.
        new ViewModelProvider(this).get(MelviLinViewModel.class);
        binding = ShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player whenever this screen is destroyed.
        MoqiAppPlayer.releasePlayer();
    }
}
