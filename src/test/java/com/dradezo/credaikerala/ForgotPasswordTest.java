/*
 * Exercises the forgot-password screen. lookUp types a user name, picks a chapter and waits for
 * the lookup's dialog to close, after which the builder name field shows the found name or a toast
 * refuses the user. send taps the button and waits for the expected toast.
 */
package com.dradezo.credaikerala;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradezo.credaikerala.Activity.ForgotPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The builder name looked up for a user name and chapter, and the password mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    ForgotPasswordActivity screen;
    EditText userName, builderName;

    @Before
    public void openScreen() throws Exception {
        Screens.useStub();
        screen = Screens.start(ForgotPasswordActivity.class, new Intent());
        userName = screen.findViewById(R.id.et_forgot_userName);
        builderName = screen.findViewById(R.id.et_forgot_builderName);
    }

    /** Types the user name and picks the chapter, then waits for the lookup's dialog to close. */
    void lookUp(String name, int chapter) {
        // Kept so the await below waits for a new dialog, not one left from an earlier lookup.
        Dialog before = ShadowDialog.getLatestDialog();
        userName.setText(name);
        ((Spinner) screen.findViewById(R.id.spinner_chapters)).setSelection(chapter);
        Screens.await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    void send(String expectedToast) {
        screen.findViewById(R.id.bt_forgotButton).performClick();
        // Screens.await fails the test after 20 seconds if that toast never shows.
        Screens.await(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void knownUserGetsTheMail() {
        lookUp("anand", 1);
        assertEquals("Anand Homes", builderName.getText().toString());
        send("Mail Sent...");
    }

    @Test
    public void unknownUserIsRefused() {
        lookUp("meera", 1);
        assertEquals("Invalid User Name...", ShadowToast.getTextOfLatestToast());
        assertEquals("", builderName.getText().toString());
    }

    @Test
    public void emptyFieldsSendNothing() {
        send("Please fill all fields ");
        // A single toast: the refusal, with nothing sent after it.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void failedLookupOfAnotherUserSendsNothing() {
        // A known user, then an unknown one: the refused lookup must not leave the first builder
        // name usable, so the send is refused as if the fields were empty.
        lookUp("anand", 1);
        lookUp("meera", 3);
        send("Please fill all fields ");
    }
}
