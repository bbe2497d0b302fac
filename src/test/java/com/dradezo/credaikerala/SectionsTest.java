/*
 * Covers the one-service sections and the web page that chapters, news letters and some
 * initiatives open. Each test starts a screen with HTTP pointed by Screens.useStub and checks its
 * rows' texts; for taps that open KeralaChapters_WebView_Activity, assertPage checks the loaded
 * url, JavaScript and title. The last test turns the network off to see the offline dialog, then
 * restores it and presses OK.
 */
package com.dradezo.credaikerala;

import static com.dradezo.credaikerala.Screens.next;
import static com.dradezo.credaikerala.Screens.rows;
import static com.dradezo.credaikerala.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.dradezo.credaikerala.Activity.KeralaChaptersActivity;
import com.dradezo.credaikerala.Activity.KeralaChapters_WebView_Activity;
import com.dradezo.credaikerala.Activity.MediaActivity;
import com.dradezo.credaikerala.Activity.NewsLetterActivity;
import com.dradezo.credaikerala.Activity.OurTeam_Activity;
import com.dradezo.credaikerala.Activity.Our_Initiatives_Activity;
import com.dradezo.credaikerala.Activity.VideosActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sections that list one service each, and the web page that some open. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * Runs before each test, since every screen here fetches its list over HTTP.
     */
    @Before
    public void useStub() throws Exception {
        Screens.useStub();
    }

    /**
     * Lets loads run as they come, unlike Screens.startAt.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Screens.start(screen, new Intent());
    }

    /**
     * A page opened from a list must load url with JavaScript on and show title.
     */
    static void assertPage(KeralaChapters_WebView_Activity page, String url, String title) {
        WebView webView = page.findViewById(R.id.webView_KeralaChapters);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(title, page.getTitle().toString());
    }

    @Test
    public void ourTeamShowsTeamAndCouncilHidingAnEmptyDesignation() {
        OurTeam_Activity team = open(OurTeam_Activity.class);
        assertEquals(Arrays.asList("Thomas Mathew", "Latha Nair", "Abdul Kareem"),
                texts(rows(team, R.id.recyclerView_Team_members), R.id.tv_member_name));
        List<View> council = rows(team, R.id.recyclerView_governing_council);
        assertEquals(Arrays.asList("Ravi Menon", "George Varghese", "Fathima Rasheed"), texts(council, R.id.tv_council_name));
        // Row 0 has a designation and shows it; row 1's is empty, and its view is gone rather than
        // left blank.
        assertEquals(View.VISIBLE, council.get(0).findViewById(R.id.tv_council_designation).getVisibility());
        assertEquals(View.GONE, council.get(1).findViewById(R.id.tv_council_designation).getVisibility());
    }

    @Test
    public void initiativesZeroThreeAndFourOpenTheirPage() {
        Our_Initiatives_Activity initiatives = open(Our_Initiatives_Activity.class);
        List<View> rows = rows(initiatives, R.id.recyclerView_initiatives);
        assertEquals(Arrays.asList("Green Building Drive", "Skill Training", "Safety Week", "Housing for All",
                "Clean Kerala"), texts(rows, R.id.textView_initiative_Title));
        // Rows 1 and 2 open nothing.
        rows.get(1).performClick();
        rows.get(2).performClick();
        assertNull(shadowOf(initiatives).getNextStartedActivity());
        for (int opening : new int[] {0, 3, 4}) {
            rows.get(opening).performClick();
            // Read again from the rows after the page opens; the expected url takes the title's
            // first word in lower case, e.g. "Housing for All" gives .../initiatives/housing with
            // title "HOUSING FOR ALL".
            String title = texts(rows, R.id.textView_initiative_Title).get(opening);
            assertPage(next(initiatives, KeralaChapters_WebView_Activity.class),
                    "http://members-portal.example/initiatives/" + title.split(" ")[0].toLowerCase(), title.toUpperCase());
        }
    }

    @Test
    public void videosShowTheirTitleAndEmbed() {
        List<View> rows = rows(open(VideosActivity.class), R.id.recyclerView_Videos_List);
        assertEquals(Arrays.asList("Convention highlights", "Expo walkthrough"), texts(rows, R.id.textView_YouTube_Video_Title));
        // The second row's WebView gets an iframe of the embed url as loaded data, not as a loaded
        // url.
        assertEquals("<iframe width=\"100%\" src=\"http://association.example/videos/expo.html\"></iframe>",
                shadowOf((WebView) rows.get(1).findViewById(R.id.webview_youtubeVideo)).getLastLoadData().data);
    }

    @Test
    public void chapterShownFromTheLastRowUpOpensItsPage() {
        // Started with row 2 laid out first; the rows must still read in service order.
        KeralaChaptersActivity chapters = Screens.startAt(KeralaChaptersActivity.class, R.id.recyclerView_List, 2);
        List<View> rows = rows(chapters, R.id.recyclerView_List);
        assertEquals(Arrays.asList("Kochi", "Trivandrum", "Kozhikode"), texts(rows, R.id.textView_kerala_chapter));
        // Row 1, Trivandrum, opens its chapter page with the upper-cased name as title.
        rows.get(1).performClick();
        assertPage(next(chapters, KeralaChapters_WebView_Activity.class),
                "http://members-portal.example/chapters/trivandrum", "TRIVANDRUM");
    }

    @Test
    public void mediaShowsThePressPictures() {
        // Media keeps just one field per post, so only the row count is checked.
        assertEquals(2, rows(open(MediaActivity.class), R.id.recyclerView_List).size());
    }

    @Test
    public void newsLetterShownFromTheLastRowUpOpensItsPage() {
        NewsLetterActivity newsLetters = Screens.startAt(NewsLetterActivity.class, R.id.recyclerView_List, 2);
        List<View> rows = rows(newsLetters, R.id.recyclerView_List);
        assertEquals(Arrays.asList("January 2026", "February 2026", "March 2026"), texts(rows, R.id.tv_News_Letter_MonthYear));
        // Row 2, March 2026, opens the PDF for 2026-03.
        rows.get(2).performClick();
        assertPage(next(newsLetters, KeralaChapters_WebView_Activity.class),
                "http://members-portal.example/newsletters/2026-03.pdf", "MARCH 2026");
    }

    @Test
    public void offlineScreenWaitsForTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline dialog has shown.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the screen shows the offline dialog instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideosActivity videos = open(VideosActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet Connection. Please check your internet conections",
                shadowOf(dialog).getMessage().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // OK checks the network again, now active, and the load it starts brings both videos.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, rows(videos, R.id.recyclerView_Videos_List).size());
    }
}
