package app.shop.fragment;

import android.os.Bundle;

import d.b.a.c_2;

/**
 * Common base for shop fragments; adds nothing beyond the parent's onCreate.
 */
public class ShopBaseFragment extends c_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
