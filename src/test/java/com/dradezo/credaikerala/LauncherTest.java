/*
 * Checks that the package's launch intent names MainActivity, then taps every entry of its list in
 * turn, matching each tap against the expected screen and collecting the shown names in order.
 */
package com.dradezo.credaikerala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradezo.credaikerala.Activity.CategoryActivity;
import com.dradezo.credaikerala.Activity.EventsActivity;
import com.dradezo.credaikerala.Activity.ForgotPasswordActivity;
import com.dradezo.credaikerala.Activity.KeralaChaptersActivity;
import com.dradezo.credaikerala.Activity.MainActivity;
import com.dradezo.credaikerala.Activity.MediaActivity;
import com.dradezo.credaikerala.Activity.NewsLetterActivity;
import com.dradezo.credaikerala.Activity.OurTeam_Activity;
import com.dradezo.credaikerala.Activity.Our_Initiatives_Activity;
import com.dradezo.credaikerala.Activity.VideosActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void showsOneEntryPerSectionAndOpensIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Screens.start(MainActivity.class, launch);
        // The ListView is the sole child of the content frame, since MainActivity sets it as its
        // whole content view.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        List<Class<?>> screens = Arrays.asList(CategoryActivity.class, EventsActivity.class, OurTeam_Activity.class,
                Our_Initiatives_Activity.class, VideosActivity.class, KeralaChaptersActivity.class,
                MediaActivity.class, NewsLetterActivity.class, ForgotPasswordActivity.class);
        List<Object> entries = new ArrayList<>();
        // The count comes from the list, so an entry beyond the nine expected screens fails on
        // screens.get, and a missing one fails the final comparison.
        for (int i = 0; i < list.getCount(); i++) {
            entries.add(list.getItemAtPosition(i));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            list.performItemClick(null, i, i);
            assertEquals(screens.get(i).getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
        // The texts must line up with screens, e.g. "Chapters" at 5 with KeralaChaptersActivity.
        assertEquals(Arrays.asList("Categories", "Events", "Our Team", "Our Initiatives", "Videos", "Chapters",
                "Media", "News Letters", "Forgot Password"), entries);
    }
}
