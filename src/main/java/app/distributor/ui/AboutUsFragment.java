/*
 * Builds the About screen from values held in static AepsApiHelper fields and loads help-support
 * data from the server. When showAboutSection is "True", onCreateView recolours the layouts and
 * texts, sets the title and description, and picks an image loader from the image URL's file
 * extension. Picasso handles PNG and JPG, Glide handles GIF, and any other extension gets a
 * bundled drawable. The website label opens websiteUrl when tapped. If the device is online, a GET
 * request with a transparent loader dialog is queued, and HelpSupportResponseListener and
 * HelpSupportErrorListener receive both the fragment and that dialog.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import com.dralatro.pridemoney.R;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.Request;

public class AboutUsFragment extends Fragment {

    public ImageView aboutImage, aboutGifImage;
    public TextView websiteText, titleText, detailsText, detailsSecondText;
    public LinearLayout aboutLayout, detailsLayout, detailsSecondLayout;
    /**
     * imageExtension stays empty unless aboutImageUrl is non-empty, and an empty extension skips
     * the whole image block below. websiteUrl is read only when the website label is clicked.
     */
    public String imageExtension = "", websiteUrl = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        websiteText = view.findViewById(R.id.urlText);
        titleText = view.findViewById(R.id.txt_title);
        detailsText = view.findViewById(R.id.txt_about_us_details);
        detailsSecondText = view.findViewById(R.id.txt_about_us_details_1);
        aboutImage = view.findViewById(R.id.img_about_us);
        aboutGifImage = view.findViewById(R.id.img_gif_about_us);
        aboutLayout = view.findViewById(R.id.linear_layout_about_us);
        detailsLayout = view.findViewById(R.id.linear_layout_about_us_details);
        detailsSecondLayout = view.findViewById(R.id.linear_layout_about_us_details_1);

        // Only the value "True", in any letter case, enables the section. Otherwise every view
        // keeps the look and text set in the layout.
        if(!AepsApiHelper.showAboutSection.equalsIgnoreCase("") && AepsApiHelper.showAboutSection.equalsIgnoreCase("True"))//Enable
        {
            if(!AepsApiHelper.aboutBackgroundColor.equalsIgnoreCase(""))
            {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // and nothing here catches it, so an unreadable value stops view creation.
                aboutLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.aboutBackgroundColor));
            }
            if(!AepsApiHelper.aboutDetailBackgroundColor.equalsIgnoreCase(""))
            {
                // The cast below needs the details layout's background to resolve to a
                // GradientDrawable, such as a shape drawable. Recolouring that drawable, rather
                // than replacing it, keeps its shape while changing the fill.
                detailsSecondLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.aboutDetailBackgroundColor));
                ((GradientDrawable) detailsLayout.getBackground().getCurrent()).setColor(Color.parseColor(AepsApiHelper.aboutDetailBackgroundColor));
            }
            if(!AepsApiHelper.aboutTitleColor.equalsIgnoreCase(""))
            {
                titleText.setTextColor(Color.parseColor(AepsApiHelper.aboutTitleColor));
            }
            if(!AepsApiHelper.aboutTextColor.equalsIgnoreCase(""))
            {
                detailsText.setTextColor(Color.parseColor(AepsApiHelper.aboutTextColor));
                detailsSecondText.setTextColor(Color.parseColor(AepsApiHelper.aboutTextColor));
            }
            if(!AepsApiHelper.aboutTitle.equalsIgnoreCase(""))
            {
                titleText.setText(AepsApiHelper.aboutTitle);
            }
            if(!AepsApiHelper.aboutDescription.equalsIgnoreCase(""))
            {
                detailsText.setText(AepsApiHelper.aboutDescription);
            }
            if(!AepsApiHelper.aboutImageUrl.equalsIgnoreCase(""))
            {
                // The extension is the text after the last dot of the URL path, so a URL ending in
                // banner.gif yields "gif". If no extension is found, the result is empty and no
                // image is shown.
                imageExtension = MimeTypeMap.getFileExtensionFromUrl(AepsApiHelper.aboutImageUrl);
            }
            if(!imageExtension.equalsIgnoreCase(""))
            {
                // equalsIgnoreCase matches every letter case of png and jpg, so "Png" also lands
                // here and loads as a still image.
                if (imageExtension.equalsIgnoreCase("PNG") || imageExtension.equalsIgnoreCase("png")
                        || imageExtension.equalsIgnoreCase("JPG") || imageExtension.equalsIgnoreCase("jpg"))
                {
                    // The two image views are toggled so that exactly one of them is visible for
                    // the chosen format.
                    aboutImage.setVisibility(View.VISIBLE);
                    aboutGifImage.setVisibility(View.GONE);
                    if(!AepsApiHelper.aboutImageUrl.equalsIgnoreCase(""))
                    {
                        // Picasso loads the image asynchronously. The null callback means neither
                        // success nor failure is reported back.
                        com.squareup.picasso.Picasso.get().load(AepsApiHelper.aboutImageUrl).into(aboutImage, null);
                    }
                }
                else if (imageExtension.equalsIgnoreCase("GIF") || imageExtension.equalsIgnoreCase("gif"))
                {
                    aboutImage.setVisibility(View.GONE);
                    aboutGifImage.setVisibility(View.VISIBLE);
                    if(!AepsApiHelper.aboutImageUrl.equalsIgnoreCase(""))
                    {
                        com.bumptech.glide.Glide.with(getActivity()).load(AepsApiHelper.aboutImageUrl).into(aboutGifImage);
                    }
                }
                else
                {
                    // Any extension other than png, jpg or gif falls back to the bundled animated
                    // drawable, shown in the GIF view.
                    aboutImage.setVisibility(View.GONE);
                    aboutGifImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.passion).into(aboutGifImage);
                }
            }
        }

        // The listener reads websiteUrl at click time, so any value assigned before the click is
        // the one opened. Offline taps only show a toast.
        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AepsApiHelper.isOnline(getActivity()))
                {
                    // Exceptions from parsing or starting the view intent are swallowed, so a tap
                    // with no handler activity does nothing visible.
                    try{
                        Uri webAddress = Uri.parse(websiteUrl);
                        Intent goToWebsite = new Intent(Intent.ACTION_VIEW, webAddress);
                        startActivity(goToWebsite);
                    }
                    catch (Exception e)
                    { }
                }
                else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The help-support request is sent only when online. Otherwise only the offline toast
        // appears and the view is returned unchanged.
        if (AepsApiHelper.isOnline(getActivity())) {
            // The dialog is created indeterminate, and its content is then replaced with the
            // custom loader layout.
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the loader image visible. requireNonNull
            // throws if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView loaderImage = progressDialog.findViewById(R.id.gif_img_custom_loader);

            com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.asclate_mini).into(loaderImage);

            StringBuilder urlBuilder = new StringBuilder();
            // The URL is built by AppUtils.appendUrl from the base URL, the endpoint and the
            // parameter prefix, and the project id is then appended to it.
            app.common.AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "helpsupport?", "&Projectid=");
            String url = urlBuilder.append(AepsApiHelper.projectId).toString();
            // Both listeners are given this fragment and the loader dialog, so the outcome of the
            // request is handled outside this class.
            com.android.volley.Request volleyRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                    new HelpSupportResponseListener(this, progressDialog),
                    new HelpSupportErrorListener(this, progressDialog));
            // A new request queue is created on every view creation instead of reusing a shared
            // one.
            com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
            // retry policy: 60 s timeout, one retry
            volleyRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(1 * 60 * 1000, 1, 1.0f));
            // With a backoff multiplier of 1.0, Volley doubles the timeout on retry: 60000 ms for
            // the first attempt, then 120000 ms, before the error listener runs.
            requestQueue.add(volleyRequest);
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
