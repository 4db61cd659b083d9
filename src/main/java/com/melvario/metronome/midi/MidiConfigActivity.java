/*
 * A screen that lists MIDI devices and keeps a timestamped, size-capped text log of status
 * messages. onCreate sets up the toolbar, device list and clear button, then starts the device
 * list model and observes its device list. showStatus and appendLog feed one shared StringBuilder
 * that is mirrored into the log view after each append. onDestroy releases the model started in
 * onCreate.
 */
package com.melvario.metronome.midi;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.InsetListener;
import unnamed.MidiConnection;
import unnamed.MidiDeviceListModel;
import unnamed.MediaHelpers;
import unnamed.ActivityCallback;
import unnamed.DeviceListObserver;
import unnamed.CompatUtils;
import unnamed.ActivityContext;
import unnamed.DeviceListAdapter;

public class MidiConfigActivity extends ActivityContext {

    public RecyclerView deviceList;
    public TextView connectionStatus;
    public TextView messageLog;
    public ScrollView messageLogScroll;
    public Button clearLogButton;

    public MidiDeviceListModel viewModel;
    public MidiConnection connection;
    public DeviceListAdapter deviceAdapter;
    /**
     * Holds the full log text; the view is reset from it after each append, and the clear button
     * empties both.
     */
    public final StringBuilder logBuffer = new StringBuilder();
    /**
     * SimpleDateFormat is not thread-safe, and appendLog also writes views, so logging belongs on
     * the main thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.activity_midi_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.midi_configuration);
        }

        deviceList = findViewById(R.id.device_list);
        connectionStatus = findViewById(R.id.connection_status);
        messageLog = findViewById(R.id.message_log);
        messageLogScroll = findViewById(R.id.message_log_scroll);
        clearLogButton = findViewById(R.id.clear_log_button);

        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; entries come through the observer registered at the end of
        // onCreate.
        deviceAdapter = new DeviceListAdapter(new ArrayList<>(),
                new ActivityCallback(this, 24));
        deviceList.setAdapter(deviceAdapter);

        clearLogButton.setOnClickListener(v -> {
            // Clears the buffer as well as the view, so the next append does not bring back the
            // old entries.
            logBuffer.setLength(0);
            messageLog.setText("");
        });

        viewModel = new MidiDeviceListModel();
        // An immutable PendingIntent that relaunches this activity, handed to the model when it
        // starts.
        PendingIntent permissionIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, MidiConfigActivity.class), PendingIntent.FLAG_IMMUTABLE
        );
        viewModel.start(this, permissionIntent,
            new InsetListener(28));
        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.devices.observe(this, new DeviceListObserver(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before creating the model.
        if (viewModel != null) {
            viewModel.release();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, going through any registered back callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the connection status and writes it to the log.
     */
    public final void showStatus(String status) {
        connectionStatus.setText(status);
        appendLog(status);
    }

    public final void appendLog(String msg) {
        Date now = new Date();
        String timestamp = timeFormat.format(now);
        // Each entry reads "time | message" followed by a newline, with times in hours, minutes,
        // seconds and milliseconds.
        String entry = timestamp + " | " + msg + "\n";

        logBuffer.append(entry);
        // Once the buffer passes 10000 characters, the oldest text is dropped so 8000 remain; at
        // 10040 the first 2040 go, possibly in the middle of an entry.
        if (logBuffer.length() > 10000) {
            // Trim to ~8000 chars
            logBuffer.delete(0, logBuffer.length() - 8000);
        }

        messageLog.setText(logBuffer.toString());
        // Posted so the scroll runs after the view has laid out the new text; scrolling at once
        // would stop short of the last line.
        messageLogScroll.post(() -> messageLogScroll.fullScroll(View.FOCUS_DOWN));
    }
}
