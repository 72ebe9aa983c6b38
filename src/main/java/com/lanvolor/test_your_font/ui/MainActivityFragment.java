/*
 * Lets the user preview one block of sample text, set in a range of text styles, under different
 * fonts. The font spinner is rebuilt on each resume from the .ttf and .otf files in the app's
 * assets and in a testyourfont folder on external storage. setTypeface applies the chosen font to
 * the sample views, and a menu dialog replaces their text through setText. The floating button
 * opens a file chooser, and onActivityResult hands each picked Uri to parseUriData, which copies
 * the file into that folder. The next onResume then lists the new font. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.lanvolor.test_your_font.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvolor.test_your_font.R;
import com.lanvolor.test_your_font.model.Font;
import com.lanvolor.test_your_font.ui.adapter.FontSpinnerAdapter;
import com.lanvolor.test_your_font.util.MenuActionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class MainActivityFragment extends Fragment {
    /**
     * Sample views: setTypeface and setText update these together with headline, subhead, body,
     * caption and the three buttons, but not the spinner, toolbars or fab.
     */
    @Bind(R.id.display4)
    TextView display4View;
    @Bind(R.id.headline)
    TextView headlineView;
    @Bind(R.id.display3)
    TextView display3;
    @Bind(R.id.display2)
    TextView display2;
    @Bind(R.id.display1)
    TextView display1;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.subhead)
    TextView subhead;
    @Bind(R.id.body2)
    TextView body2;
    @Bind(R.id.body1)
    TextView body1;
    @Bind(R.id.caption)
    TextView caption;
    @Bind(R.id.button)
    TextView button;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.raised_button)
    Button raisedButton;
    @Bind(R.id.flat_button)
    Button flatButton;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton mFab;

    /**
     * Passed to startActivityForResult and checked in onActivityResult to recognise the chooser's
     * result.
     */
    public static final int PICKFILE_REQUEST_CODE = 3000;
    /**
     * Appended to the external storage root, e.g. "/storage/emulated/0" + this gives
     * "/storage/emulated/0/testyourfont/"; setupSpinner reads it and parseUriData writes to it.
     */
    public static final String DIRECTORY_TESTYOURFONT = "/testyourfont/";
    /**
     * Default font, loaded in onAttach and applied at each onResume.
     */
    Typeface courgette;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, rootView);
        collapsingToolbarLayout.setTitle(getString(R.string.app_name));
        // The cast assumes the host is an AppCompatActivity, so the toolbar can act as its action
        // bar.
        if (isAdded()) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fileintent = new Intent(Intent.ACTION_GET_CONTENT);
                fileintent.setType("*/*");
                // Allowing multiple picks means the result may arrive as ClipData rather than a
                // single Uri, which onActivityResult handles.
                fileintent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                fileintent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/octet-stream", "application/zip"});
                Intent intent = Intent.createChooser(fileintent, "Select a new ttf/otf font");
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, PICKFILE_REQUEST_CODE);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the file picker, so fonts just copied
        // show up in the rebuilt spinner.
        setTypeface(courgette);
        setupSpinner();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the default case defers to super; the three menu actions count as handled.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_text:
                LayoutInflater li = LayoutInflater.from(getActivity());
                View textDialogView = li.inflate(R.layout.dialog_text, null);
                // Final so the OK listener can read the entered text later.
                final EditText text = textDialogView.findViewById(R.id.text);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setView(textDialogView);
                alertDialogBuilder
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Empty input leaves the sample text unchanged.
                                if (!text.getText().toString().isEmpty()) {
                                    setText(text.getText().toString()); //applies the text to every sample view
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss(); //closes the dialog box
                            }
                        }).show();
                break;
            case R.id.action_feedback:
                MenuActionHelper.sendFeedback(getActivity());
                break;
            case R.id.action_rate:
                MenuActionHelper.rateApp(getActivity());
                break;
            default:

                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Builds one Font per font file, asset fonts first and then external-storage fonts, and wires
     * the spinner so picking an entry applies its typeface.
     */
    public void setupSpinner() {
        try {
            List<String> fontList = new ArrayList<>();
            List<File> fontFromSdCardList = new ArrayList<>();
            final List<Font> typefaceList = new ArrayList<>();

            AssetManager assetManager = getActivity().getAssets();
            // An empty path lists the names at the root of the assets.
            String[] files = assetManager.list("");

            // Filter out non ttf or otf files
            for (String file : files) {
                // The suffix check is case-sensitive, so "Font.TTF" is skipped.
                if (file.endsWith(".ttf") || file.endsWith(".otf")) {
                    fontList.add(file);
                }
            }

            // Convert each file to Typeface objects
            for (String f : fontList) {
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), f);
                Font font = new Font(f, tf);
                typefaceList.add(font);

            }

            String extStore = Environment.getExternalStorageDirectory().toString();
            String path = extStore + DIRECTORY_TESTYOURFONT;
            File file = new File(path);
            // listFiles returns null when the folder does not exist yet, e.g. before any font was
            // copied; the null check then leaves only asset fonts.
            File listFile[] = file.listFiles();

            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // A directory's URI ends in "/", so folders never match here.
                    if (listFile[i].toURI().toString().endsWith(".ttf") || listFile[i].toURI().toString().endsWith(".otf")) {
                        fontFromSdCardList.add(listFile[i]);
                    }
                }
            }
            for (File f : fontFromSdCardList) {
                Typeface tf = Typeface.createFromFile(f);
                String[] parts = f.getPath().split("/");
                // Keeps the last path segment as the display name, e.g.
                // ".../testyourfont/Lobster.ttf" gives "Lobster.ttf".
                String typefaceName = parts[parts.length - 1];
                Font font = new Font(typefaceName, tf);
                typefaceList.add(font);
            }
            FontSpinnerAdapter adapter = new FontSpinnerAdapter(getActivity(), typefaceList);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object adapterItem = parent.getAdapter().getItem(position);
                    // Guards the cast in case the adapter returns something other than a Font.
                    if (adapterItem instanceof Font) {
                        Font font = (Font) adapterItem;
                        setTypeface(font.getTypeface());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for testing different typeface. Use this to set the font for the Text properties.
     *
     * @param typeface Is the typeface to be used
     */
    private void setTypeface(Typeface typeface) {
        // Called from onResume and from the spinner listener; needs the views bound.
        display4View.setTypeface(typeface);
        display3.setTypeface(typeface);
        display2.setTypeface(typeface);
        display1.setTypeface(typeface);
        headlineView.setTypeface(typeface);
        title.setTypeface(typeface);
        subhead.setTypeface(typeface);
        body2.setTypeface(typeface);
        body1.setTypeface(typeface);
        caption.setTypeface(typeface);
        button.setTypeface(typeface);
        raisedButton.setTypeface(typeface);
        flatButton.setTypeface(typeface);
    }

    /**
     * Used to set the text from the dialog box. Use this to set the text once a user click OK button.
     *
     * @param text Is the text shown in every sample view
     */
    private void setText(String text) {
        // Only the dialog's OK button calls this, and only with non-empty text.
        display4View.setText(text);
        display3.setText(text);
        display2.setText(text);
        display1.setText(text);
        headlineView.setText(text);
        title.setText(text);
        subhead.setText(text);
        body2.setText(text);
        body1.setText(text);
        caption.setText(text);
        button.setText(text);
        raisedButton.setText(text);
        flatButton.setText(text);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded on attach, so it is ready before onResume first applies it.
        courgette = Typeface.createFromAsset(getActivity().getAssets(), "Courgette-Regular.ttf"); //This is the default font included in the app
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; they must not be used again until onCreateView binds them anew.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICKFILE_REQUEST_CODE) {
                // Multiple selections come back as ClipData; a single one may come back only as
                // getData, handled in the else branch.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    final int count = clip.getItemCount();

                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = clip.getItemAt(i);
                        Uri uri = item.getUri();
                        // Each Uri is copied on its own and the boolean result is ignored; a
                        // failure shows a snackbar for that file and the loop continues.
                        parseUriData(uri); // copies font to /testyourfont
                    }

                } else {
                    Uri uri = data.getData();
                    parseUriData(uri);
                }
            }
        }

        // Passed on after local handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when the file was copied; every other path returns false, and most of them
     * show a snackbar first.
     */
    private boolean parseUriData(Uri uri) {
        // The check runs on the whole Uri string, so only Uris whose text ends in .ttf or .otf go
        // on to be copied.
        if (uri.toString().endsWith(".ttf") || uri.toString().endsWith(".otf")) {
            try {
                File sdCard = new File(Environment.getExternalStorageDirectory(), DIRECTORY_TESTYOURFONT);
                // mkdirs is true only when it creates the folder, and isDirectory covers one that
                // already exists; if both are false the method returns false without a message.
                if (sdCard.mkdirs() || sdCard.isDirectory()) {
                    String path = uri.getPath(); // Full path to the file
                    String[] parts = path.split("/");
                    // Takes the last Uri path segment as the file name; a font with the same name
                    // in the folder is overwritten.
                    String fontName = parts[parts.length - 1];

                    File myFont = new File(sdCard, fontName);
                    // Try-with-resources closes both streams even when the copy throws; the cast
                    // supplies the getChannel call used next.
                    try (FileInputStream in = (FileInputStream) getActivity().getContentResolver().openInputStream(uri);
                         FileOutputStream f = new FileOutputStream(myFont)) {
                        FileChannel inChannel = in.getChannel();
                        FileChannel outChannel = f.getChannel();
                        // Copies the whole input, from position 0 for its full size, straight into
                        // the output channel.
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    }
                    return true;
                }
            } catch (FileNotFoundException e) {
                Snackbar.make(getView(), "Sorry, but one of the fonts was not found.",
                        Snackbar.LENGTH_SHORT).show();
            } catch (IOException e) {
                Snackbar.make(getView(), "Sorry, an error occurred while trying to copy one of the fonts.",
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(getView(), "Sorry, but this is not a ttf or otf font file.",
                    Snackbar.LENGTH_SHORT).show();
        }
        return false;
    }
}
