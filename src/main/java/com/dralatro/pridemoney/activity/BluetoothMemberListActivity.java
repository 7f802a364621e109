/*
 * Shows a two-column grid of members fetched over Volley as a JSON array, and opens
 * ShakeBTFinalActivity when a card is tapped. onCreate creates the empty members list, shows a
 * loading dialog stored in a field, and passes this activity to BluetoothMembersSuccessListener
 * and BluetoothMembersErrorListener, which handle the response. The activity exposes members,
 * adapter and loadingDialog as public fields for that purpose. Taps are detected by a
 * GestureDetector inside an item touch listener rather than by click listeners on the cards.
 */
package com.dralatro.pridemoney.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import app.adapters.BluetoothMemberAdapter;

import app.activity.callbacks.BluetoothMembersErrorListener;
import app.activity.callbacks.BluetoothMembersSuccessListener;
import app.aeps.util.AepsApiHelper;
import app.model.MemberItem;

import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.Objects;

public class BluetoothMemberListActivity extends AppCompatActivity implements View.OnClickListener {

	public ArrayList<MemberItem> members;
	public RecyclerView recyclerView;
	public BluetoothMemberAdapter adapter;
	public ProgressDialog loadingDialog;
	public ImageView backButton;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.img_back) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_member_list);

		getSupportActionBar().hide();

		// bind button and recyclerview with layout's view
		backButton = findViewById(R.id.img_back);
		recyclerView = findViewById(R.id.recyclerView_bt_member);

		recyclerView.setHasFixedSize(true);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		members = new ArrayList<>();

		// check internet availability
		if (AepsApiHelper.isOnline(this)) {
			// The dialog is indeterminate, and its window is made transparent so only the custom
			// layout's animated image shows. requireNonNull makes a missing window fail here
			// rather than later.
			loadingDialog = ProgressDialog.show(this, null, null, true);

			loadingDialog.setContentView(R.layout.custom_loader);
			Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ImageView gifImageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);

			Glide.with(this)
					.load(R.drawable.asclate_mini)
					.into(gifImageView);

			String bluetoothMemberListUrl = "http://recharge-api.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Electricity";

			BluetoothMembersSuccessListener successListener = new BluetoothMembersSuccessListener(this);
			BluetoothMembersErrorListener errorListener  = new BluetoothMembersErrorListener(this);

			JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, bluetoothMemberListUrl, null, successListener, errorListener);
			RequestQueue queue = Volley.newRequestQueue(this);
			// The first attempt waits 60 s, and the single retry waits 120 s because of the
			// backoff multiplier of 1.
			jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			queue.add(jsonArrayRequest);
		} else {
			// When offline, no dialog is shown, no request is made, and members stays empty.
			Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
		}

		/* handle click action of back button */
		backButton.setOnClickListener(this);

		// handle click action of recyclerview's cards
		GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent motionEvent) {
				return true;
			}
		});

		recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

			@Override
			public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
				// Interception is used only to spot taps. A tap over a card starts
				// ShakeBTFinalActivity, but this method always returns false, so the RecyclerView
				// keeps handling scrolling itself.
				View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
				if(child!=null && gestureDetector.onTouchEvent(motionEvent)) {
					int position = recyclerView.getChildPosition(child);
					Intent intent = new Intent(BluetoothMemberListActivity.this, ShakeBTFinalActivity.class);
					startActivity(intent);
				}
				return false;
			}

			// Left empty because onInterceptTouchEvent never returns true, so no gesture is routed
			// here.
			@Override
			public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

			}
		});
	}
}
