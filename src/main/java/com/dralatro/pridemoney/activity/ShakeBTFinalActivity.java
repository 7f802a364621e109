/*
 * Builds its screen in code: a centred vertical layout with one status line and a Back button. The
 * status message depends on the state of the default Bluetooth adapter, and Back finishes the
 * activity.
 */
package com.dralatro.pridemoney.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Last step of the Bluetooth flow, where the chosen member's slip goes to a Bluetooth printer.
 * No printer is paired here, so the screen says so and offers the way back.
 */
public class ShakeBTFinalActivity extends AppCompatActivity {
    public TextView statusText;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth hardware gets a null adapter, and it shows the same "turn on
        // Bluetooth" message as a device whose adapter is switched off.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            statusText.setText("Bluetooth is off. Please turn on Bluetooth to print.");
        } else {
            statusText.setText("No Bluetooth printer connected.");
        }
        backButton = new Button(this);
        backButton.setText("Back");
        // Back only calls finish(), so no result is set and control returns to the activity that
        // started this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Views appear in the order they are added, so the message sits above the button.
        layout.addView(statusText);
        layout.addView(backButton);
        setContentView(layout);
    }
}
