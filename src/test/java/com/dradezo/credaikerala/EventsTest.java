/*
 * Checks the events flow: the events list, the gallery a tapped event opens with its title and
 * albums, the pictures screen of an album, and that the fourth event opens nothing.
 */
package com.dradezo.credaikerala;

import static com.dradezo.credaikerala.Screens.next;
import static com.dradezo.credaikerala.Screens.rows;
import static com.dradezo.credaikerala.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradezo.credaikerala.Activity.EventsActivity;
import com.dradezo.credaikerala.Activity.EventsGalleryActivity;
import com.dradezo.credaikerala.Activity.EventsGallery_MorePics_Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events, an event's gallery and its pictures. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    EventsActivity events;
    List<View> eventRows;

    @Before
    public void openEvents() throws Exception {
        Screens.useStub();
        // Started directly with no held loads, since the order in which rows come back isn't under
        // test here.
        events = Screens.start(EventsActivity.class, new Intent());
        eventRows = rows(events, R.id.recyclerView_List);
    }

    @Test
    public void eventLeadsToItsGalleryAndPictures() {
        assertEquals(Arrays.asList("State Convention 2026", "Property Expo", "Annual General Meeting",
                "Blood Donation Camp"), texts(eventRows, R.id.textView_Event_Title));

        eventRows.get(0).performClick();
        // The gallery takes the tapped event's title as its screen title.
        EventsGalleryActivity gallery = next(events, EventsGalleryActivity.class);
        assertEquals("State Convention 2026", gallery.getTitle().toString());
        List<View> galleryRows = rows(gallery, R.id.recyclerView_EventsGaLlery);
        assertEquals(Arrays.asList("Inauguration", "Awards Night"), texts(galleryRows, R.id.textView_Event));

        galleryRows.get(0).performClick();
        EventsGallery_MorePics_Activity pictures = next(gallery, EventsGallery_MorePics_Activity.class);
        // The album's name appears in a text view on the pictures screen, not in the title bar,
        // and the album has two pictures.
        assertEquals("Inauguration", ((TextView) pictures.findViewById(R.id.textView_Event_title_name)).getText().toString());
        assertEquals(2, rows(pictures, R.id.recyclerView_Events_More_Pics).size());
    }

    @Test
    public void eachOfTheFirstThreeEventsHasItsOwnGallery() {
        // Row 2 is the last event with a gallery, here a single album.
        eventRows.get(2).performClick();
        EventsGalleryActivity gallery = next(events, EventsGalleryActivity.class);
        assertEquals("Annual General Meeting", gallery.getTitle().toString());
        assertEquals(Arrays.asList("General Body"), texts(rows(gallery, R.id.recyclerView_EventsGaLlery), R.id.textView_Event));

        eventRows.get(3).performClick();
        // Null because the tap on row 3 asked for no screen at all.
        assertNull(shadowOf(events).getNextStartedActivity());
    }
}
