/*
 * An AppCompatActivity whose onCreate just calls the superclass and adds nothing else.
 */
package app.shop.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ShopBaseFragment extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
