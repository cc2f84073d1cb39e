/*
 * Drives the mine tab from MineTabTest to the account page and checks the container activity it
 * routes through. The intent captured from the click is replayed into a freshly built
 * ContainerActivity, which shows the routed fragment in its contentView under its own title. A
 * second start with a params Bundle checks that the bundle reaches the fragment's arguments under
 * the "param" key.
 */
package com.torsazo.commonmodule.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsazo.commonmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mine.AccountFragment;
import app.works.ui.MineTabTest;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest extends MineTabTest {

    private Fragment shown(ContainerActivity container) {
        return container.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    @Test
    public void opensTheRoutedFragmentUnderItsTitleWithItsParams() {
        signUp();
        openMine().findViewById(com.torsazo.minemodule.R.id.accountManager).performClick();
        Intent intent = nextStarted();
        assertStarted(ContainerActivity.class, intent);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertEquals("账号管理", ((TextView) container.findViewById(R.id.title)).getText().toString());
        // its own title bar, with no action bar above it
        assertNull(container.getSupportActionBar());
        assertTrue(shown(container) instanceof AccountFragment);

        Bundle params = new Bundle();
        params.putString("from", "test");
        ContainerActivity.startWithParams(container, "账号", "/mine/AccountFragment", params);
        // startWithParams only queues an intent on the first container; nextStarted takes that
        // intent so it can be built into a second container.
        ContainerActivity withParams = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup().get();
        assertEquals("test", shown(withParams).getArguments().getBundle("param").getString("from"));
    }
}
