/*
 * Shows the signed-in member's profile and lets the member edit it in a full-screen dialog. On
 * creation, loadProfile sends a Volley GET that returns a JSON array. Its first object fills the
 * text views and the profile image, and also caches the name and address fields that later prefill
 * the dialog. Tapping the edit icon opens the dialog, prefills it from those cached fields, and
 * hands this fragment to separate back, image and submit listeners. Images chosen through
 * onActivityResult replace the dialog picture and encodedImage, which always holds the Base64 JPEG
 * of the picture currently in the dialog.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.Request;

public class ProfileFragment extends Fragment implements View.OnClickListener {


    /**
     * Profile text views. The address-part views are made VISIBLE only when their field arrives
     * non-empty.
     */
    public TextView nameView, idView, mobileView, emailView, addressView, landmarkView, cityView, stateView, countryView, zipView;
    public CircleImageView profileImage, dialogProfileImage;
    public ImageView editImage;
    /**
     * Start empty and are only overwritten by non-empty server values. An empty Status or Message
     * therefore keeps whatever value the fragment already held.
     */
    public String status = "", message = "";
    /**
     * Cached from the last profile response so onClick can prefill the edit dialog; imageUrl also
     * drives the dialog picture.
     */
    public String firstName = "", lastName = "", imageUrl = "";
    public String email = "";
    public String address = "";
    public String landmark = "";
    public String city = "";
    public String state = "";
    public String zip = "";

    /**
     * Created again on every tap of the edit icon; dialogProfileImage points into the latest one.
     */
    public Dialog updateDialog;
    public Bitmap selectedBitmap;
    /**
     * Request codes that onActivityResult matches to choose between a gallery URI and a camera
     * bitmap.
     */
    public int CAM_REQUEST = 2;
    public int GALLERY_REQUEST = 1;
    /**
     * Base64 JPEG of the dialog picture. It is set when the dialog opens and replaced whenever a
     * new image is picked.
     */
    public String encodedImage = "";

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Installs a process-wide VM policy built with no checks enabled. This replaces any policy
        // set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        profileImage = (CircleImageView) rootView.findViewById(R.id.img_profile);
        nameView = (TextView) rootView.findViewById(R.id.txt_name_profile);
        idView = (TextView) rootView.findViewById(R.id.txt_id_profile);
        mobileView = (TextView) rootView.findViewById(R.id.txt_mobile);
        emailView = (TextView) rootView.findViewById(R.id.txt_email);
        addressView = (TextView) rootView.findViewById(R.id.txt_address);
        landmarkView = (TextView) rootView.findViewById(R.id.txt_landmark);
        cityView = (TextView) rootView.findViewById(R.id.txt_city);
        stateView = (TextView) rootView.findViewById(R.id.txt_state);
        countryView = (TextView) rootView.findViewById(R.id.txt_country);
        zipView = (TextView) rootView.findViewById(R.id.txt_zip);
        editImage = (ImageView) rootView.findViewById(R.id.img_edit);

        // Only loads when online; loadProfile repeats the same check and shows the same offline
        // toast itself.
        if (AepsApiHelper.isOnline(getActivity())) {
            loadProfile();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        editImage.setOnClickListener(this);
        return rootView;
    }

    public void loadProfile() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Modal loader that both the success and the error listener dismiss, so it closes
            // whether or not the request succeeds.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imgLoader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imgLoader);
            StringBuilder builder = new StringBuilder();
            // The query string is built by plain concatenation. The values from AepsApiHelper are
            // appended as they stand, with no encoding.
            builder.append(ApiConfig.baseUrl)
                    .append("profile?")
                    .append("ClientIDs=")
                    .append("109")
                    .append("&MemberId=")
                    .append(AepsApiHelper.memberId)
                    .append("&Projectid=")
                    .append(AepsApiHelper.projectId)
                    .append("&tpass=")
                    .append(AepsApiHelper.tpass)
                    .append("&cpass=")
                    .append(AepsApiHelper.cpass);
            // The listener is the raw Listener type, so the response comes in as Object and is
            // cast to JSONArray below.
            com.android.volley.toolbox.JsonArrayRequest profileRequest = new com.android.volley.toolbox.JsonArrayRequest(Request.Method.GET,
                    builder.toString(), null,
                    new com.android.volley.Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            JSONArray jsonArray = (JSONArray) response;
                            progressDialog.dismiss();

                            try {
                                // Only the first element is read. An empty array, or a missing key
                                // anywhere below, throws JSONException. Parsing then stops, and
                                // any fields and views already set keep their new values.
                                JSONObject object = jsonArray.getJSONObject(0);

                                if (!object.getString("Status").equalsIgnoreCase("")) {
                                    status = object.getString("Status");
                                }

                                // The comparison ignores case, so "true" and "TRUE" also count as
                                // success.
                                if (status.equalsIgnoreCase("True")) {
                                    if (!object.getString("Image").equalsIgnoreCase("")) {
                                        imageUrl = object.getString("Image");
                                        // Loads asynchronously into the header image. onClick
                                        // later loads the same URL into the dialog picture.
                                        com.squareup.picasso.Picasso.get().load(imageUrl).into(profileImage, null);
                                    }

                                    if (!object.getString("First_Name").equalsIgnoreCase("")) {
                                        firstName = object.getString("First_Name");
                                    }
                                    if (!object.getString("Last_Name").equalsIgnoreCase("")) {
                                        lastName = object.getString("Last_Name");
                                    }
                                    if (!object.getString("Name").equalsIgnoreCase("")) {
                                        nameView.setText(object.getString("Name"));
                                    }
                                    if (!object.getString("Id").equalsIgnoreCase("")) {
                                        idView.setText((object.getString("Id")));
                                    }
                                    if (!object.getString("mobile").equalsIgnoreCase("")) {
                                        mobileView.setText(object.getString("mobile"));
                                    }
                                    if (!object.getString("email").equalsIgnoreCase("")) {
                                        email = object.getString("email");
                                        emailView.setText(email);
                                    }
                                    // Each address part is shown with a trailing comma, and zip
                                    // comes last without one. Example: city_name "Pune" sets city
                                    // to "Pune" and shows "Pune,".
                                    if (!object.getString("address").equalsIgnoreCase("")) {
                                        address = object.getString("address");
                                        addressView.setVisibility(View.VISIBLE);
                                        addressView.setText(address + ",");
                                    }
                                    if (!object.getString("landmark").equalsIgnoreCase("")) {
                                        landmark = object.getString("landmark");
                                        landmarkView.setVisibility(View.VISIBLE);
                                        landmarkView.setText(landmark + ",");
                                    }
                                    if (!object.getString("city_name").equalsIgnoreCase("")) {
                                        city = object.getString("city_name");
                                        cityView.setVisibility(View.VISIBLE);
                                        cityView.setText(city + ",");
                                    }
                                    if (!object.getString("state").equalsIgnoreCase("")) {
                                        state = object.getString("state");
                                        stateView.setVisibility(View.VISIBLE);
                                        stateView.setText(state + ",");
                                    }
                                    // The country is only displayed; unlike the other parts it is
                                    // not cached for the edit dialog.
                                    if (!object.getString("country_name").equalsIgnoreCase("")) {
                                        countryView.setVisibility(View.VISIBLE);
                                        countryView.setText(object.getString("country_name") + ",");
                                    }
                                    if (!object.getString("zip").equalsIgnoreCase("")) {
                                        zip = (object.getString("zip"));
                                        zipView.setVisibility(View.VISIBLE);
                                        zipView.setText(zip);
                                    }
                                }
                                else {
                                    if (!object.getString("Message").equalsIgnoreCase("")) {
                                        message = object.getString("Message");
                                    }

                                    // Shows the server Message. If that is empty, the previously
                                    // held message, initially "", is shown instead.
                                    AepsApiHelper.showErrorAlert(getActivity(), message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            progressDialog.dismiss();
                        }
                    });

            // Adding request to request queue
            com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
            // 60000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry also
            // waits up to 60 s.
            profileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(profileRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Compresses at JPEG quality 70 and encodes with NO_WRAP, so the string has no line breaks and
     * can be sent as one field.
     */
    public String encodeBitmap(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String encodedBitmap = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        return encodedBitmap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_edit) {
            // Local copies of the cached fields taken before the dialog is built. These are the
            // values written into the edit fields below.
            String savedFirstName = firstName;
            String savedLastName = lastName;
            String savedAddress = address;
            String savedLandmark = landmark;
            updateDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);

            updateDialog.setContentView(R.layout.update_profile_layout);
            updateDialog.setCancelable(true);
            updateDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            updateDialog.getWindow().setGravity(Gravity.BOTTOM);
            updateDialog.show();
            dialogProfileImage = (CircleImageView) updateDialog.findViewById(R.id.img_profile_update);
            ImageView backButton = updateDialog.findViewById(R.id.img_back);


            TextInputLayout firstNameLayout = (TextInputLayout) updateDialog.findViewById(R.id.til_f_name_update_profile);
            TextInputLayout lastNameLayout = (TextInputLayout) updateDialog.findViewById(R.id.til_l_name_update_profile);
            TextInputLayout addressLayout = (TextInputLayout) updateDialog.findViewById(R.id.til_address);

            TextInputEditText firstNameEdit = (TextInputEditText) updateDialog.findViewById(R.id.edt_f_name_update_profile);
            TextInputEditText lastNameEdit = (TextInputEditText) updateDialog.findViewById(R.id.edt_l_name_update_profile);
            TextInputEditText addressEdit = (TextInputEditText) updateDialog.findViewById(R.id.edt_address);
            TextInputEditText landmarkEdit = updateDialog.findViewById(R.id.edt_landmark);
            Button updateButton = (Button) updateDialog.findViewById(R.id.btn_update);


            // Picasso loads asynchronously, so the dialog picture may not hold the downloaded
            // image yet when it is read below.
            if (!imageUrl.equalsIgnoreCase("")) {
                com.squareup.picasso.Picasso.get().load(imageUrl).into(dialogProfileImage, null);
            }


            // Only non-empty cached values are written, so empty fields keep the layout's own
            // text.
            if (!firstName.equalsIgnoreCase("")) {
                firstNameEdit.setText(savedFirstName);
            }

            if (!lastName.equalsIgnoreCase("")) {
                lastNameEdit.setText(savedLastName);
            }
            if (!landmark.equalsIgnoreCase("")) {
                landmarkEdit.setText(savedLandmark);
            }

            if (!address.equalsIgnoreCase("")) {
                addressEdit.setText(savedAddress);
            }

            // Requires the dialog picture to hold a BitmapDrawable, or the cast throws. Encoding
            // it now means encodedImage already has a value even if no new image is picked.
            BitmapDrawable drawable = (BitmapDrawable) dialogProfileImage.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            encodedImage = encodeBitmap(bitmap);

            // Each listener receives this fragment. The submit listener also gets the edit fields
            // and their TextInputLayouts.
            backButton.setOnClickListener(new ProfileBackListener(this));

            dialogProfileImage.setOnClickListener(new ProfileImageListener(this));

            updateButton.setOnClickListener(new ProfileSubmitListener(this, firstNameEdit, lastNameEdit, landmarkEdit, addressEdit,
                    firstNameLayout, lastNameLayout, addressLayout));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked. Only requestCode and a non-null data intent decide whether
        // an image is taken.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_REQUEST) {
            if (data != null) {
                try {
                    // Loads the full image behind the returned URI. An IOException leaves the
                    // dialog picture and encodedImage unchanged and shows "Failed!".
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());

                    Toast.makeText(getContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    // dialogProfileImage is set only in onClick, so this needs the edit dialog to
                    // have been opened first.
                    dialogProfileImage.setImageBitmap(selectedBitmap);
                    encodedImage = encodeBitmap(selectedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAM_REQUEST) {
            if (data != null && data.getExtras() != null) {
                // Reads the Bitmap stored under the extras key "data". Without extras, nothing
                // changes.
                selectedBitmap = (Bitmap) data.getExtras().get("data");
                dialogProfileImage.setImageBitmap(selectedBitmap);
                encodedImage = encodeBitmap(selectedBitmap);
                Toast.makeText(getContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
