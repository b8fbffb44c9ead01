package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks the user through loading the dictionary base (started by LicenseCheckTask with request 1):
 * text, choice of mode and extra parts, confirmation, then the download by StreamingBase.
 * Returns RESULT_OK once every chosen file is in the app's storage.
 */
public final class LoadBase extends Activity {
    // The running LoadBase; LoadBaseHandler and StreamingBase report to it.
    static LoadBase instance;

    /**
     * Takes message 1 (all files loaded, goToStep) and message 3 (start the load, refreshStatus).
     */
    final Handler handler = new LoadBaseHandler();
    // Wizard page: 1 text and choice, 2 confirmation, 3 loaded (returns), 4 load page.
    int step;
    // What Next does: 1 nothing yet, 2 next step, 3 accept the confirmation, 4 start the load.
    int state;
    // 1 loads every chosen file anew, 2 keeps the files already loaded.
    int mode;
    /**
     * True only while onCreate restores the ticks of the extra parts.
     */
    boolean initializing;
    boolean optionOneChecked;
    boolean optionTwoChecked;
    /**
     * Bytes to load: every base size plus the first size of each ticked extra; base sizes 100 and
     * 200 with extra 1 at 50 give 350.
     */
    long totalSize;
    /**
     * Only element 0 of each size array enters totalSize in onCreate.
     */
    int[] optionOneSizes;
    int[] optionTwoSizes;
    String confirmText;
    String errorMessage;
    String[] fileNames;

    TextView titleView;
    View primaryLayout;
    View secondaryLayout;
    View choicesView;
    View loadingView;
    RadioGroup modeGroup;
    TextView sizeText;
    TextView pageText;
    Button actionButton;
    Button nextButton;
    StreamingBase streamingBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, before any listener or handler message can reach it.
        instance = this;
        setContentView(R.layout.load_base);
        titleView = (TextView) findViewById(R.id.load_title);
        secondaryLayout = findViewById(R.id.load_intro);
        primaryLayout = findViewById(R.id.load_wizard);
        choicesView = findViewById(R.id.load_choices);
        loadingView = findViewById(R.id.load_loading);
        modeGroup = (RadioGroup) findViewById(R.id.load_modes);
        sizeText = (TextView) findViewById(R.id.load_size);
        pageText = (TextView) findViewById(R.id.load_text);
        actionButton = (Button) findViewById(R.id.load_action);
        nextButton = (Button) findViewById(R.id.load_next);
        CheckBox optionOne = (CheckBox) findViewById(R.id.load_option_one);
        CheckBox optionTwo = (CheckBox) findViewById(R.id.load_option_two);
        confirmText = getString(R.string.load_confirm_title);
        fileNames = getResources().getStringArray(R.array.load_files);
        optionOneSizes = getResources().getIntArray(R.array.load_option_one_sizes);
        optionTwoSizes = getResources().getIntArray(R.array.load_option_two_sizes);
        streamingBase = new StreamingBase(this, (TextView) findViewById(R.id.load_status),
                (ProgressBar) findViewById(R.id.load_progress), findViewById(R.id.load_cancel));

        findViewById(R.id.load_continue).setOnClickListener(new LoadBaseShowTextListener(this));
        ((CompoundButton) findViewById(R.id.load_mode_one)).setOnCheckedChangeListener(new LoadBaseModeListener(this));
        ((CompoundButton) findViewById(R.id.load_mode_two)).setOnCheckedChangeListener(new LoadBaseCheckedListener(this));
        optionOne.setOnCheckedChangeListener(new LoadBaseOptionOneListener(this));
        optionTwo.setOnCheckedChangeListener(new LoadBaseOptionTwoListener(this));
        findViewById(R.id.load_search).setOnClickListener(new LoadBaseSearchClickListener(this));
        findViewById(R.id.load_reset).setOnClickListener(new LoadBaseResetListener(this));
        actionButton.setOnClickListener(new LoadBaseActionClickListener(this));
        nextButton.setOnClickListener(new LoadBaseButtonListener(this));

        // The saved choice of extra parts; their listeners skip this, the total is counted here.
        initializing = true;
        // Defaults to true: on first run both extra parts are ticked.
        optionOneChecked = Start.getPreferences(this).getBoolean("load.option1", true);
        optionTwoChecked = Start.getPreferences(this).getBoolean("load.option2", true);
        optionOne.setChecked(optionOneChecked);
        optionTwo.setChecked(optionTwoChecked);
        for (int size : getResources().getIntArray(R.array.load_base_sizes))
            totalSize += size;
        if (optionOneChecked)
            totalSize += optionOneSizes[0];
        if (optionTwoChecked)
            totalSize += optionTwoSizes[0];
        initializing = false;
        updateSizeText();
        step = 1;
        showFirstStep();
    }

    @Override
    protected void onDestroy() {
        // Leaving LoadBase stops a running load.
        streamingBase.cancel();
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
        // Dialog ids: 0 reset question, 2 load error, 3 no storage, 4 not enough space.
        case 0:
            return builder.setMessage(R.string.load_reset_question)
                    .setPositiveButton(R.string.load_delete, new LoadBaseRetryListener(this))
                    .setNegativeButton(R.string.load_keep, new LoadBaseDismissListener(this)).create();
        case 2:
            return builder.setMessage(getString(R.string.load_error, errorMessage))
                    .setPositiveButton(R.string.load_ok, new LoadBaseResetDialogListener(this)).create();
        case 3:
            return builder.setMessage(R.string.load_no_storage)
                    .setPositiveButton(R.string.load_ok, new LoadBaseCancelListener(this)).create();
        case 4:
            // The size is formatted when the dialog is built.
            return builder.setMessage(getString(R.string.load_no_space, Formatter.formatFileSize(this, totalSize)))
                    .setPositiveButton(R.string.load_ok, new LoadBaseCompleteListener(this)).create();
        }
        return super.onCreateDialog(id);
    }

    // Step 1: the text about the base; its Continue button shows the choice, where a mode is
    // chosen anew (Next is enabled by that choice).
    void showFirstStep() {
        titleView.setText(R.string.load_title);
        secondaryLayout.setVisibility(View.VISIBLE);
        primaryLayout.setVisibility(View.GONE);
        choicesView.setVisibility(View.VISIBLE);
        pageText.setVisibility(View.GONE);
        actionButton.setVisibility(View.INVISIBLE);
        // The check is cleared so the mode is chosen anew each time this step shows.
        modeGroup.clearCheck();
        nextButton.setEnabled(false);
    }

    // Keeps the chosen mode (and with it the extra parts ticked now) for the load; Next goes on.
    void selectMode(int selectedMode) {
        mode = selectedMode;
        state = 2;
    }

    void updateSizeText() {
        sizeText.setText(getString(R.string.load_size, Formatter.formatFileSize(this, totalSize)));
    }

    // Step 2: the choice summed up for confirmation; the action button goes back.
    void nextStep() {
        step = 2;
        state = 3;
        titleView.setText(confirmText);
        choicesView.setVisibility(View.GONE);
        // Four base files plus each ticked extra; both ticked gives 6, matching the indices 4 and
        // 5 that refreshStatus treats as extras.
        int files = 4 + (optionOneChecked ? 1 : 0) + (optionTwoChecked ? 1 : 0);
        pageText.setText(getString(R.string.load_summary,
                getString(mode == 1 ? R.string.load_mode_one : R.string.load_mode_two), files,
                Formatter.formatFileSize(this, totalSize), server(), StreamingBase.folder(this)));
        pageText.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.load_back);
        actionButton.setVisibility(View.VISIBLE);
    }

    // Step newStep (4): the load page with its progress; the load starts at once.
    void beginLoad(int newStep) {
        // Callers pass 4, the load page.
        step = newStep;
        titleView.setText(R.string.load_loading_title);
        pageText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        actionButton.setText(R.string.load_again);
        startInstall();
    }

    // Starts the load; on a mobile network Mobile may ask first. Either way message 3 follows.
    void startInstall() {
        // Disabled until enableAction after the load stops.
        actionButton.setEnabled(false);
        Mobile.check(this);
    }

    // Message 3: loads the chosen files the storage does not hold yet and shows the status.
    void refreshStatus() {
        ArrayList<Integer> skipped = new ArrayList<Integer>();
        long kept = 0;
        File folder = StreamingBase.folder(this);
        for (int i = 0; i < fileNames.length; i++) {
            File file = new File(folder, fileNames[i]);
            // The fifth and sixth files are extra parts 1 and 2.
            if ((i == 4 && !optionOneChecked) || (i == 5 && !optionTwoChecked)) {
                skipped.add(i);
            } else if (mode == 2 && file.exists()) {
                skipped.add(i);
                kept += file.length();
            }
        }
        streamingBase.start(server(), fileNames, skipped, kept, totalSize);
    }

    // Message 1: every chosen file is loaded; step 3 returns RESULT_OK to the caller.
    void goToStep(int newStep) {
        step = newStep;
        // RESULT_OK is set only here, once every chosen file is loaded.
        setResult(RESULT_OK);
        finish();
    }

    // Deletes the base files and parts loaded so far.
    void deleteBase() {
        File folder = StreamingBase.folder(this);
        for (String name : fileNames) {
            new File(folder, name).delete();
            // The ".tmp" sibling holds a partly loaded file; delete returns false without error
            // when a file is missing.
            new File(folder, name + ".tmp").delete();
        }
    }

    // The base server's address: setting "load.server", else the default from the resources.
    String server() {
        // The setting overrides the default from the resources.
        return Start.getPreferences(this).getString("load.server", getString(R.string.load_server_default));
    }

    // Search: tells how many base files the app's storage already holds.
    void showFoundFiles() {
        int found = 0;
        long bytes = 0;
        File folder = StreamingBase.folder(this);
        for (String name : fileNames) {
            File file = new File(folder, name);
            if (file.exists()) {
                found++;
                bytes += file.length();
            }
        }
        Toast.makeText(this, getString(R.string.load_found, found, fileNames.length,
                Formatter.formatFileSize(this, bytes)), Toast.LENGTH_LONG).show();
    }

    // Saves the choice of extra parts before the wizard moves on; onCreate loads it again.
    void saveOptions() {
        Start.getPreferences(this).edit()
                .putBoolean("load.option1", optionOneChecked)
                .putBoolean("load.option2", optionTwoChecked)
                .commit();
    }

    // Whether the storage has room for the chosen files.
    boolean hasRoom() {
        StatFs stat = new StatFs(StreamingBase.folder(this).getPath());
        // Cast to long before multiplying: 1,000,000 blocks of 4096 bytes make 4,096,000,000, more
        // than an int holds.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize() >= totalSize;
    }

    // Reset: asks whether to delete the files loaded so far (dialog 0).
    void askReset() {
        showDialog(0);
    }

    // The load stopped (cancelled or failed): the action button can start it again.
    void enableAction() {
        // Pairs with the disabling in startInstall.
        actionButton.setEnabled(true);
    }
}
