/*
 * Makes sure fine location permission is granted and that the device settings allow a
 * high-accuracy location request, and closes itself once the user accepts the settings dialog.
 * onCreate builds and connects a static GoogleApiClient, asks for the permission with request code
 * 3 when needed, or goes straight to checkLocationSettings. The check's callback starts the system
 * resolution dialog with request code 1. onActivityResult finishes on OK and runs the check again
 * on cancel. The static client is read by checkLocationSettings and set to null in onDestroy, and
 * onRequestPermissionsResult rebuilds it if it is null.
 */
package com.dralatro.pridemoney.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsApi;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;

public class GPSActivity extends AppCompatActivity {

	/**
	 * Shared between onCreate, checkLocationSettings and onRequestPermissionsResult. It is null
	 * after onDestroy until it is rebuilt.
	 */
	public static GoogleApiClient apiClient;
	// Receiver for GPS provider changes; it is never registered
	private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					Log.e("About GPS", "GPS is Enabled in your device");
				} else {
					// Schedules locationCheckTask 10 ms later on the thread that runs onReceive,
					// which runs checkLocationSettings again.
					new Handler().postDelayed(locationCheckTask, 10);

					Log.e("About GPS", "GPS is Disabled in your device");
				}
			}
		}
	};
	public Runnable locationCheckTask = new Runnable() {
		@Override
		public void run() {
			checkLocationSettings();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Check for the integer request code originally supplied to startResolutionForResult().
		if (requestCode == 1) {

			switch (resultCode) {

				// Request code 1 matches the startResolutionForResult call in
				// checkLocationSettings, and request codes other than 1 are ignored.
				case Activity.RESULT_OK:
					Log.e("Settings", "Result OK");
					finish();
					break;

				case Activity.RESULT_CANCELED:
					Log.e("Settings", "Result Cancel");
					// Cancelling runs the check again, so the dialog comes back until the user
					// accepts it. Result codes other than OK and CANCELED do nothing.
					checkLocationSettings();
					break;

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps);

		getSupportActionBar().hide();

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(LocationServices.API);
		apiClient = builder.build();
		apiClient.connect();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Both branches make the same request with code 3. Until the result arrives no
			// settings check runs, and onRequestPermissionsResult continues the flow.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
				} else {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
				}
			} else {
				checkLocationSettings();
			}
		} else {
			checkLocationSettings();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client is disconnected and then set to null, so a later permission result builds a
		// fresh client instead of reusing a disconnected one.
		apiClient.disconnect();
		apiClient = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {

			case 3:
				// An empty or denied result does nothing, so the screen stays open with no further
				// prompt.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (apiClient == null) {
						GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
						builder.addApi(LocationServices.API);
						apiClient = builder.build();
						apiClient.connect();

						checkLocationSettings();
					} else {
						checkLocationSettings();
					}
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void checkLocationSettings() {

		// A 30 s interval and a 5 s fastest interval at high accuracy. This request only describes
		// what the settings check must allow; no location updates are requested here.
		LocationRequest locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(30 * 1000);
		locationRequest.setFastestInterval(5 * 1000);

		ArrayList<LocationRequest> locationRequests = new ArrayList<>();
		locationRequests.add(locationRequest);

		// setAlwaysShow(true) marks location as required for continuing, which changes how the
		// system dialog is worded.
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true);

		SettingsApi api = LocationServices.SettingsApi;

		PendingResult<LocationSettingsResult> pendingResult = api.checkLocationSettings(GPSActivity.apiClient, builder.build());
		pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult result) {
				Status status = result.getStatus();

				// ask the user to enable location
				if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
					try {
						status.startResolutionForResult(GPSActivity.this, 1);
					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
