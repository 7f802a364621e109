/*
 * Shows a banner carousel fed by a GET request, and a mobile number field. When the field reaches
 * exactly ten characters, the field triggers AepsApiHelper.checkBeneficiaryTransfer for that
 * number. The carousel is configured before the request is queued. BannerResponseListener then
 * receives the carousel, the description text and an empty list to fill. While the number has ten
 * characters, a send icon sits in a container and repeats the check on tap. The icon is removed as
 * soon as the length changes.
 */
package com.dralatro.pridemoney.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import app.services.core.util.BannerErrorListener;
import app.services.core.util.BannerResponseListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;

import org.imaginativeworld.whynotimagecarousel.CarouselType;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import android.graphics.Color;

public class MoneyTransferActivity extends AppCompatActivity implements View.OnClickListener {

    public TextInputEditText mobileNumberEditText;
    public ImageView imgBack;
    public ImageCarousel carousel;
    public ImageView sendImageView;
    public RelativeLayout sendIconContainer;
    /**
     * One shared wrap-content params object, applied to every send icon the text watcher creates.
     */
    public LinearLayout.LayoutParams layoutParams;
    public TextView descriptionText;

    public String
            mobileNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);

        imgBack = (ImageView) findViewById(R.id.img_back);

        TextInputLayout mobileLayout = (TextInputLayout) findViewById(R.id.til_mobileLayout);
        mobileNumberEditText = (TextInputEditText) findViewById(R.id.edt_mobile);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        sendIconContainer = (RelativeLayout) findViewById(R.id.relativeLayout1);

        descriptionText = (TextView) findViewById(R.id.txt_discription);
        carousel = (ImageCarousel) findViewById(R.id.imageSlider_dmt);

        // Loads the banners shown in the money transfer slider
        if (AepsApiHelper.isOnline(this)) {
            // Shown only when online. The dialog is handed to both banner listeners.
            ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);

            ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT,progressDialog.getWindow(),progressDialog,R.id.gif_img_custom_loader);


            Glide.with(this).load(R.drawable.asclate_mini)
                    .into(imageView);


            // The carousel is fully configured before the request is sent: no buttons or
            // indicator, showcase style, slight scaling on scroll, and auto-play.
            carousel.setShowNavigationButtons(false);
            carousel.setItemLayout(R.layout.custom_image_slider_fixed_size_item_layout);
            carousel.setImageViewId(R.id.image_view_image_slider);
            carousel.setCarouselType(CarouselType.SHOWCASE);
            carousel.setScaleOnScroll(true);
            carousel.setShowIndicator(false);
            carousel.setScalingFactor(0.1f);
            carousel.setAutoWidthFixing(true);
            carousel.setAutoPlay(true);
            // Auto-play moves to the next banner every 4000 ms.
            carousel.setAutoPlayDelay(4000);

            // A raw, empty list passed to the response listener together with the carousel it will
            // feed.
            ArrayList bannerList = new ArrayList<>();

            // The banner URL carries the member id, tpass and project id as plain concatenated
            // query values.
            String bannerUrl = ApiConfig.baseUrl + "moneybannerapi?"
                    + "memberid=" + AepsApiHelper.memberId
                    + "&tpass=" + AepsApiHelper.tpass
                    + "&Projectid=" + AepsApiHelper.projectId;

            BannerResponseListener bannerResponseListener = new BannerResponseListener(progressDialog, descriptionText, bannerList, carousel);
            BannerErrorListener bannerErrorListener = new BannerErrorListener(progressDialog);

            Request bannerRequest = new StringRequest(Request.Method.GET, bannerUrl, bannerResponseListener, bannerErrorListener);

            RequestQueue queue = Volley.newRequestQueue(MoneyTransferActivity.this);

            // Volley's policy here allows a 60000 ms first timeout and 1 retry. With a multiplier
            // of 1.0, the retry waits 120000 ms.
            bannerRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0F));

            queue.add(bannerRequest);

        } else {
            // When offline, the carousel is neither configured nor loaded.
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // The watcher runs on every edit, and all its work happens in onTextChanged.
        mobileNumberEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The action fires only at exactly ten characters. For example, typing the tenth
                // digit triggers the check, and deleting one digit drops the length to 9 and
                // clears the icon.
                if (s.length() == 10) {
                    if (AepsApiHelper.isOnline(MoneyTransferActivity.this)) {
                        // Concatenating with "" copies the current text into a String.
                        mobileNumber = s + "";

                        AepsApiHelper.checkBeneficiaryTransfer(MoneyTransferActivity.this, mobileNumber);
                    } else {
                        Toast.makeText(getApplicationContext(), "You are Offline.", Toast.LENGTH_SHORT).show();
                    }

                    // A send icon is added to the container with the shared layout params and
                    // padding of 20 on the top and right.
                    sendImageView = new ImageView(MoneyTransferActivity.this);
                    sendImageView.setLayoutParams(layoutParams);
                    sendImageView.setPadding(0, 20, 20, 0);
                    sendImageView.setImageResource(R.drawable.ic_send);
                    sendIconContainer.addView(sendImageView);

                    // Tapping the icon runs the same online check and beneficiary lookup again. It
                    // reads s at tap time.
                    sendImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (AepsApiHelper.isOnline(MoneyTransferActivity.this)) {
                                mobileNumber = new StringBuilder().append(s).toString();

                                AepsApiHelper.checkBeneficiaryTransfer(MoneyTransferActivity.this, mobileNumber);
                            } else {
                                Toast.makeText(getApplicationContext(), "You are Offline.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                } else {
                    // Any length other than ten removes every child of the container, including
                    // all send icons.
                    if (sendIconContainer.getChildCount() > 0)
                        sendIconContainer.removeAllViews();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        imgBack.setOnClickListener(this);

    }

    @Override
    public void onStop() {
        // Only calls the superclass. The banner request is not cancelled here.
        super.onStop();
    }

    @Override
    public void onClick(View v) {

        // Only img_back is handled, and it closes the activity.
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;


        }
    }
}
