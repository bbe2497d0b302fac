package com.dradezo.credaikerala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AssociationStub;

/**
 * Runs screens as the app joins them, against the stand-in web services started in-process.
 */
public final class Screens {

    private static int port;
    private static final List<Runnable> heldLoads = new ArrayList<>();

    /** Starts the stand-in once and points the JVM's HTTP proxy at it. */
    public static void useStub() throws IOException {
        if (port == 0) {
            port = AssociationStub.start(0).getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper and the clock, while background work goes on, until done holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Holds the background loads that screens start from now on, until runLoads. */
    public static void holdLoads() {
        heldLoads.clear();
        ShadowPausedAsyncTask.overrideExecutor(heldLoads::add);
    }

    /**
     * Runs the held loads as a screen turned with its list scrolled down to row does: that row is
     * laid out first, then those above it.
     */
    public static void runLoads(Activity screen, int list, int row) {
        ((RecyclerView) screen.findViewById(list)).scrollToPosition(row);
        ShadowPausedAsyncTask.overrideExecutor(null);
        heldLoads.forEach(Runnable::run);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen as one turned with its list scrolled down to row, which comes back first. */
    public static <T extends Activity> T startAt(Class<T> screen, int list, int row) {
        holdLoads();
        T started = start(screen, new Intent());
        runLoads(started, list, row);
        return started;
    }

    /** Starts the screen that from asked for (or waits until it asks), which must be expected. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Waits for the list's adapter, then lays the list out tall enough to show all its rows. */
    public static List<View> rows(Activity screen, int list) {
        RecyclerView recyclerView = screen.findViewById(list);
        await(() -> recyclerView.getAdapter() != null);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            rows.add(recyclerView.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    /** The text of the view id in each row. */
    public static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
