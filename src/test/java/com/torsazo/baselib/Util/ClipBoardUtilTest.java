/*
 * Checks that two back-to-back copies each fire only their own completion callback, in call order,
 * and that the clipboard then holds the second text exactly.
 */
package com.torsazo.baselib.Util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipBoardUtilTest {

    @Test
    public void eachCopyCallsOnlyItsOwnCallbackOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        ClipBoardUtil.copyToClipBoard(context, " 13800000000 ", () -> calls.add("first"));
        ClipBoardUtil.copyToClipBoard(context, "https://example.com/a", () -> calls.add("second"));
        assertEquals(List.of("first", "second"), calls);
        // Reading back the second text shows that it replaced the first copy.
        assertEquals("https://example.com/a", ClipBoardUtil.getCopyContent(context));
    }
}
