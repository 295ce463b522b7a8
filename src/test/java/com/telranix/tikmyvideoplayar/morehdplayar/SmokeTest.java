package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.junit.Assert.assertNotNull;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(StartActivity.class).setup().get());
    }
}
