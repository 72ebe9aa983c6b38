/*
 * Robolectric tests that drive MainActivityFragment through its views and fields, covering the
 * sample typefaces, the spinner's ordering, the sample-text dialog, font import through the
 * floating action button, and the two menu intents. Every test calls start() first, and tests that
 * need stored fonts create them beforehand so the fragment finds them when it is set up. The
 * helpers share the controller, activity and fragment fields, and each action is followed by
 * idle() so that queued main-looper work has run before anything is asserted.
 */
package com.lanvolor.test_your_font.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvolor.test_your_font.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job of the app from its launcher activity, as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The bundled font, reused as a valid font file that is copied under new names; the default
     * samples are expected to be set in this file.
     */
    private static final File ASSET_FONT = new File("src/main/assets/Courgette-Regular.ttf");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainActivityFragment fragment;

    /**
     * setup() takes the activity through create, start and resume; idling afterwards lets posted
     * work finish before the fragment is fetched by its layout id.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        fragment = (MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Runs every task queued on the main looper, so callbacks posted by clicks, selections and
     * results have completed before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The external-storage folder that the tests expect imports to land in and the spinner to
     * list.
     */
    private static File fontDir() {
        return new File(Environment.getExternalStorageDirectory(), "testyourfont");
    }

    /**
     * mkdirs tolerates an existing folder, but Files.copy without a replace option throws if the
     * target exists, so each name can be copied only once per folder.
     */
    private static File copyOfAssetFont(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.copy(ASSET_FONT.toPath(), file.toPath());
        return file;
    }

    private TextView[] samples() {
        return new TextView[]{fragment.display4View, fragment.display3, fragment.display2, fragment.display1,
                fragment.headlineView, fragment.title, fragment.subhead, fragment.body2, fragment.body1,
                fragment.caption, fragment.button, fragment.raisedButton, fragment.flatButton};
    }

    /**
     * The typeface shadow's family name is matched by suffix, so a full path that ends in the file
     * name still passes.
     */
    private void assertSamplesIn(String fontFile) {
        for (TextView sample : samples()) {
            assertTrue(shadowOf(sample.getTypeface()).getFontDescription().getFamilyName().endsWith(fontFile));
        }
    }

    private void assertSamplesShow(String text) {
        for (TextView sample : samples()) {
            assertEquals(text, sample.getText().toString());
        }
    }

    /**
     * performIdentifierAction returns false when no item has that id, so the assert also proves
     * that the item is present in the toolbar menu.
     */
    private void chooseMenuItem(int id) {
        assertTrue(fragment.toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /**
     * Names are read by selecting each position in turn and reading the selected row's text, which
     * leaves the last entry selected; the storage test relies on that when it expects Foo.otf on
     * the samples.
     */
    private String[] spinnerNames() {
        String[] names = new String[fragment.spinner.getCount()];
        for (int i = 0; i < names.length; i++) {
            fragment.spinner.setSelection(i);
            idle();
            names[i] = ((TextView) fragment.spinner.getSelectedView()).getText().toString();
        }
        return names;
    }

    /**
     * Clicks the fab, then answers the recorded start-for-result with RESULT_OK and the given
     * data; the recorded request is returned so callers can inspect the picker intent and request
     * code.
     */
    private ShadowActivity.IntentForResult pickFonts(Intent result) {
        fragment.mFab.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        return started;
    }

    /**
     * The snackbar is taken to be the last child added to the fragment's root view, and its
     * message is read from the design library's snackbar_text view.
     */
    private String snackbarText() {
        ViewGroup root = (ViewGroup) fragment.getView();
        return ((TextView) root.getChildAt(root.getChildCount() - 1).findViewById(R.id.snackbar_text))
                .getText().toString();
    }

    @Test
    public void startShowsSamplesInDefaultFontUnderCollapsingToolbar() {
        start();

        assertTrue(fragment.isAdded());
        assertEquals("Test Your Font", fragment.collapsingToolbarLayout.getTitle().toString());
        assertTrue(fragment.toolbar.getMenu().findItem(R.id.action_text) != null);
        assertSamplesIn("Courgette-Regular.ttf");
    }

    @Test
    public void spinnerListsAssetFontsThenStorageFontsAndAppliesThePickedOne() throws IOException {
        // Only Foo.otf should be listed, after the bundled font; the text file checks that
        // non-font files are skipped, and both exist before start() so the first scan sees them.
        copyOfAssetFont(fontDir(), "Foo.otf");
        Files.write(new File(fontDir(), "notes.txt").toPath(), "no font".getBytes());
        start();

        assertArrayEquals(new String[]{"Courgette-Regular.ttf", "Foo.otf"}, spinnerNames());
        assertSamplesIn("Foo.otf");
    }

    @Test
    public void sampleTextDialogSetsTextOnlyWhenNotEmpty() {
        start();

        // Confirming with an empty field must leave the initial text; display4View stands in for
        // all the samples here.
        chooseMenuItem(R.id.action_text);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Display 4", fragment.display4View.getText().toString());

        chooseMenuItem(R.id.action_text);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text)).setText("Quick brown fox");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSamplesShow("Quick brown fox");
        assertFalse(dialog.isShowing());

        chooseMenuItem(R.id.action_text);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fabImportsPickedFontsAndSpinnerListsThemOnResume() throws IOException {
        // The sources sit in a temporary folder outside fontDir, so finding copies in fontDir
        // proves the import copied them.
        File a = copyOfAssetFont(Files.createTempDirectory("picked").toFile(), "A.ttf");
        File b = copyOfAssetFont(a.getParentFile(), "B.otf");
        start();

        // Two picked files arrive as ClipData items, the form a picker uses when multiple
        // selection is allowed.
        ClipData clip = ClipData.newRawUri("fonts", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent result = new Intent();
        result.setClipData(clip);
        ShadowActivity.IntentForResult started = pickFonts(result);

        // The started intent wraps the actual picker in EXTRA_INTENT, so the GET_CONTENT intent is
        // unwrapped before checking it.
        Intent picker = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // A request started from a support fragment carries the fragment's index in the upper 16
        // bits, so only the low 16 bits are compared with the fragment's code.
        assertEquals(MainActivityFragment.PICKFILE_REQUEST_CODE, started.requestCode & 0xffff);
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(fontDir(), "A.ttf").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(fontDir(), "B.otf").toPath()));

        // The imported files are expected in the spinner after a pause and resume, listed after
        // the bundled font in the order they were picked.
        controller.pause().resume();
        idle();
        assertArrayEquals(new String[]{"Courgette-Regular.ttf", "A.ttf", "B.otf"}, spinnerNames());
    }

    @Test
    public void fabImportsASinglePickFromItsData() throws IOException {
        File single = copyOfAssetFont(Files.createTempDirectory("picked").toFile(), "Single.ttf");
        start();

        // A single pick arrives as the result's data URI instead of ClipData.
        pickFonts(new Intent().setData(Uri.fromFile(single)));

        assertTrue(new File(fontDir(), "Single.ttf").isFile());
    }

    @Test
    public void importRejectsNonFontsAndReportsMissingFonts() {
        start();

        // A .txt name must be refused with the not-a-font message.
        pickFonts(new Intent().setData(Uri.fromFile(new File("notes.txt"))));
        assertEquals("Sorry, but this is not a ttf or otf font file.", snackbarText());

        // A font name at a path that does not exist must give the not-found message and leave no
        // copy behind in fontDir.
        pickFonts(new Intent().setData(Uri.fromFile(new File("/no/such/Missing.ttf"))));
        assertEquals("Sorry, but one of the fonts was not found.", snackbarText());
        assertFalse(new File(fontDir(), "Missing.ttf").exists());
    }

    @Test
    public void feedbackStartsAnEmailAboutTheApp() {
        start();

        chooseMenuItem(R.id.action_feedback);

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Test Your Font"));
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        start();

        chooseMenuItem(R.id.action_rate);

        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The expected URI spells out the package name that rateApp reads from the activity at run
        // time.
        assertEquals("market://details?id=com.lanvolor.test_your_font", rate.getDataString());
    }
}
