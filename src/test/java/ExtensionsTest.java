/*
 * Drives each extension entry point in a Robolectric-launched app and checks what reaches Android:
 * the mail intent the activity starts, the alert shown when no activity can take it, the sound
 * recorder round trip, and the views that overlays add to the activity's content frame. Every test
 * starts with StartApp.launch. Mail and overlay calls run on the test thread. Audio capture blocks
 * until the recorder answers, so capture runs it on a second thread and delivers the recorder's
 * result from this one. Native callbacks are read back as the lines that StartApp.traces collects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/// The extensions that the engine's native code calls: e-mail, audio capture and overlays.
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest
{
    /**
     * Runs the main looper's queued work first, so any start that was posted to the UI thread has
     * happened, then takes the next started intent.
     */
    private static Intent sentMail(Activity activity)
    {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent, so a later call sees the one after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void emailTextSendsTheAttachmentsThatExist() throws Exception
    {
        Activity activity = StartApp.launch();
        File folder = activity.getApplicationContext().getExternalFilesDir(null);
        File first = new File(folder, "first.txt");
        File second = new File(folder, "second.txt");
        // createNewFile returns false for a file that already exists, so both files must be fresh
        // for the attachment list to mean anything.
        assertTrue(first.createNewFile() && second.createNewFile());

        // Paths are comma-separated and relative to the external files folder; /missing.txt has no
        // file, so the expected stream list holds only first and second, in the given order.
        new RaMobileExtension().EmailText("to@example.com", "Subject", "Body", "/first.txt,/missing.txt,/second.txt");

        Intent mail = sentMail(activity);
        // Several attachments are expected as ACTION_SEND_MULTIPLE with a list of URIs; the HTML
        // test checks the single-attachment form.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"to@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList(Uri.fromFile(first), Uri.fromFile(second)),
                mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void emailHtmlSendsConvertedTextAndOneAttachmentOrShowsTheFailure() throws Exception
    {
        Activity activity = StartApp.launch();
        File only = new File(activity.getApplicationContext().getExternalFilesDir(null), "only.txt");
        assertTrue(only.createNewFile());

        new RaMobileExtension().EmailHtml("to@example.com", "Subject", "<b>Hello</b> there", "/only.txt");

        Intent mail = sentMail(activity);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/html", mail.getType());
        // Read as a CharSequence and compared as a plain string, so any styling left by the HTML
        // conversion is ignored; only the tags must be gone.
        assertEquals("Hello there", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertEquals(Uri.fromFile(only), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity handles, as on a device without a mail app; the first mail above was
        // sent with it off.
        shadowOf(activity.getApplication()).checkActivities(true);
        new RaMobileExtension().EmailText("to@example.com", "Subject", "Body", "");
        shadowOf(Looper.getMainLooper()).idle();
        // The failure is expected as a showing alert whose message names the exception class.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().contains("ActivityNotFoundException"));
    }

    /// Plays the device's media store: a recording's content URI gives its file path.
    public static class MediaProvider extends ContentProvider
    {
        @Override
        public boolean onCreate()
        {
            // Returning true reports a successful start; there is nothing to load.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
            // The cursor takes the caller's projection as its columns and gets one row, so the
            // query must ask for exactly one column, or addRow rejects the row for its length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/Recordings/" + uri.getLastPathSegment() + ".amr"});
            return cursor;
        }

        @Override
        public String getType(Uri uri)
        {
            // The remaining operations are left as no-ops; the audio test only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs)
        {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
        {
            return 0;
        }
    }

    /**
     * Captures on an engine thread while this (UI) thread plays the sound recorder, which answers with the
     * given result.
     */
    private static s3eAudioCapture.AudioCaptureResult capture(int resultCode, Intent data) throws Exception
    {
        Activity activity = StartApp.launch();
        // The capture is expected to block until the recorder answers, so it runs as a FutureTask
        // on its own thread while this thread keeps the main looper moving.
        FutureTask<s3eAudioCapture.AudioCaptureResult> engine =
                new FutureTask<s3eAudioCapture.AudioCaptureResult>(new s3eAudioCapture()::s3eAudioCaptureToFile);
        new Thread(engine).start();
        Intent recorder = null;
        // Polls up to 500 times, 10 ms apart (about 5 seconds), for the recorder intent; work
        // posted to the UI thread runs only when the looper is idled here.
        for (int wait = 0; wait < 500 && recorder == null; wait++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            recorder = shadowOf(activity).peekNextStartedActivity();
        }
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, recorder.getAction());
        // Delivers the result through onActivityResult; in LoaderActivity that completes the
        // future the capture thread waits on, passing the data only for RESULT_OK.
        shadowOf(activity).receiveResult(recorder, resultCode, data);
        // A bounded wait, so a capture that never returns fails the test instead of hanging it.
        return engine.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void audioCaptureGivesTheRecordingsPath() throws Exception
    {
        // Registers MediaProvider under the media store's authority, so the content URI below
        // resolves through its query.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        s3eAudioCapture.AudioCaptureResult result =
                capture(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/7")));
        assertEquals(0, result.m_Error);
        assertEquals("raw:///sdcard/Recordings/7.amr", result.m_Path);
    }

    @Test
    public void audioCaptureReportsCancelAndAResultWithoutUri() throws Exception
    {
        // Each call launches a fresh activity. A cancelled recorder is expected to give
        // ERR_CANCELLED, while RESULT_OK with an intent that has no data URI is expected to give
        // ERR_DEVICE.
        assertEquals(s3eAudioCapture.S3E_AUDIOCAPTURE_ERR_CANCELLED, capture(Activity.RESULT_CANCELED, null).m_Error);
        assertEquals(s3eAudioCapture.S3E_AUDIOCAPTURE_ERR_DEVICE, capture(Activity.RESULT_OK, new Intent()).m_Error);
    }

    private static ViewGroup container(Activity activity, int index)
    {
        // Each overlay is expected in its own ViewGroup, added to the content frame in creation
        // order, so index 0 holds the first overlay created.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static void assertPlaced(View view, int x, int y, int width, int height)
    {
        // Placement is read from RelativeLayout params: left and top margins hold x and y, and the
        // params' width and height hold the size.
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertArrayEquals(new int[] {x, y, width, height},
                new int[] {place.leftMargin, place.topMargin, place.width, place.height});
    }

    @Test
    public void overlaysArePlacedWithACloseButtonThatReportsTheirHandle() throws Exception
    {
        Activity activity = StartApp.launch();
        s3eOverlay overlays = new s3eOverlay();
        // Handles are expected to count up from 1 in creation order.
        assertEquals(1, overlays.s3eOverlayCreate(0, 0, 50, 50));
        assertEquals(2, overlays.s3eOverlayCreate(10, 20, 400, 200));
        assertPlaced(container(activity, 0).getChildAt(0), 0, 0, 50, 50);
        ViewGroup second = container(activity, 1);
        assertPlaced(second.getChildAt(0), 10, 20, 400, 200);

        // A return of 1 means the item was added; the Close button lands after the overlay view in
        // the same container.
        assertEquals(1, overlays.s3eOverlayAddItem(2, 0, 25, 25, 50, 50));
        Button close = (Button) second.getChildAt(1);
        assertEquals("Close", close.getText().toString());
        // Item values act as percentages of the overlay: x = 10 + 400*25/100 = 110, y = 20 +
        // 200*25/100 = 70, width 400*50/100 = 200, height 200*50/100 = 100.
        assertPlaced(close, 110, 70, 200, 100);

        close.performClick();
        // The click is expected to log one trace carrying the overlay's handle, 2.
        assertEquals(Arrays.asList("s3eOverlayItem.CloseButtonClicked itemID=2"), StartApp.traces());
    }

    @Test
    public void overlaysMoveResizeColourAndLoseTheirItems() throws Exception
    {
        Activity activity = StartApp.launch();
        s3eOverlay overlays = new s3eOverlay();
        int handle = overlays.s3eOverlayCreate(10, 20, 400, 200);
        ViewGroup container = container(activity, 0);
        View overlay = container.getChildAt(0);
        overlays.s3eOverlayAddItem(handle, 0, 25, 25, 50, 50);

        // Moving keeps the item at the same relative spot: 30 + 100 = 130 and 40 + 50 = 90.
        overlays.s3eOverlaySetPosition(handle, 30, 40);
        assertPlaced(overlay, 30, 40, 400, 200);
        assertPlaced(container.getChildAt(1), 130, 90, 200, 100);
        // Resizing rescales the item: x = 30 + 200*25/100 = 80, y = 40 + 100*25/100 = 65, size 100
        // by 50.
        overlays.s3eOverlayResize(handle, 200, 100);
        assertPlaced(overlay, 30, 40, 200, 100);
        assertPlaced(container.getChildAt(1), 80, 65, 100, 50);

        // An item passing the right and bottom edges takes the overlay's full width and height.
        assertEquals(1, overlays.s3eOverlayRemoveItem(handle));
        // A second removal finds no item and returns 0.
        assertEquals(0, overlays.s3eOverlayRemoveItem(handle));
        // Here the item would end at 60 + 50 = 110 and 90 + 20 = 110 percent.
        overlays.s3eOverlayAddItem(handle, 0, 60, 90, 50, 20);
        assertPlaced(container.getChildAt(1), 30, 40, 200, 100);

        // The test expects colour 5 to paint the overlay red and 12 to make it transparent.
        overlays.s3eOverlaySetBackgroundColour(handle, 5);
        assertEquals(Color.RED, ((ColorDrawable) overlay.getBackground()).getColor());
        overlays.s3eOverlaySetBackgroundColour(handle, 12);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());

        // An unknown handle adds nothing: the call returns 0 and the container keeps just the
        // overlay and its one item.
        assertEquals(0, overlays.s3eOverlayAddItem(handle + 1, 0, 25, 25, 50, 50));
        assertEquals(2, container.getChildCount());
        // Destroying removes both the overlay view and its item from the container.
        overlays.s3eOverlayDestroy(handle);
        assertEquals(0, container.getChildCount());
    }
}
