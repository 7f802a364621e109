/*
 * Shows the result of a scan. onCreate reads a member id, a name and a profile image URL from the
 * launching intent's extras and puts them into the matching views, and tapping the back image
 * finishes the screen. All three extras must be present, because only the URL is tested, and only
 * for being empty.
 */
package com.dralatro.pridemoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.pridemoney.R;
import com.squareup.picasso.Picasso;

public class AfterQrScanActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton, profileImage;
    public TextView userNameText, memberIdText;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_qr_scan);

        getSupportActionBar().hide();

        backButton = findViewById(R.id.img_back);
        profileImage = findViewById(R.id.img_profile_scan);
        userNameText = findViewById(R.id.txt_user_name_scan);
        memberIdText = findViewById(R.id.txt_member_id_scan);

        Bundle extras = getIntent().getExtras();
        memberIdText.setText(extras.getString("scan_memberid"));
        userNameText.setText(extras.getString("scan_name"));

        // An empty URL skips Picasso entirely, so the image the layout already holds stays in
        // place. The null callback means a failed load is not reported here.
        if (!extras.getString("scan_profile_url").equalsIgnoreCase("")) {
            Picasso.get()
                    .load(extras.getString("scan_profile_url"))
                    .into(profileImage, null);
        }

        backButton.setOnClickListener(this);
    }
}
