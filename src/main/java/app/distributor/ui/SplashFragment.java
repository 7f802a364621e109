/*
 * Shows one of five animated splash variants chosen by the shared static AepsApiHelper.loginType,
 * read once when the view is created. For a matching value 1 to 5 the fragment makes that
 * variant's container visible, starts a two-second animation on one of its views and loads a
 * drawable through Glide into its image view; any other value leaves every variant as the layout
 * defines it. loginType must be set and non-null before the view is created, because the checks
 * call equalsIgnoreCase on it.
 */
package app.distributor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dralatro.pridemoney.R;

import app.aeps.util.AepsApiHelper;
import com.bumptech.glide.Glide;

public class SplashFragment extends Fragment {

    /**
     * View references filled in onCreateView; only those of the chosen variant are animated or
     * loaded.
     */
    public ImageView splashLogo, gifImageView1, gifImageView2, gifImageView3, gifImageView4, gifImageViewBg, gifImageView5;
    public RelativeLayout splashLayout1, splashLayout2, splashLayout3, splashLayout4, splashLayout5, imgLayout2, imgLayout3, imgLayout4,imgLayout5;

    public SplashFragment() {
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
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        imgLayout2 = view.findViewById(R.id.lay_img_2);
        imgLayout3 = view.findViewById(R.id.lay_img_3);
        imgLayout4 = view.findViewById(R.id.lay_img_4);
        imgLayout5 = view.findViewById(R.id.lay_img_5);

        splashLayout1 = view.findViewById(R.id.splesh_1);
        splashLayout2 = view.findViewById(R.id.splesh_2);
        splashLayout3 = view.findViewById(R.id.splesh_3);
        splashLayout4 = view.findViewById(R.id.splesh_4);
        splashLayout5 = view.findViewById(R.id.splesh_5);

        splashLogo = view.findViewById(R.id.imageView);
        ImageView splashImage2 = view.findViewById(R.id.imageView_2);
        gifImageView1 = view.findViewById(R.id.gifImageView);
        gifImageView2 = view.findViewById(R.id.gifImageView_2);
        gifImageView3 = view.findViewById(R.id.gifImageView_3);
        gifImageViewBg = view.findViewById(R.id.gifImageView_4_bg);
        gifImageView4 = view.findViewById(R.id.gifImageView_4);
        gifImageView5 = view.findViewById(R.id.gifImageView_5);


        // At most one branch runs, so only one variant is switched on per view creation.
        if (AepsApiHelper.loginType.equalsIgnoreCase("1")) {
            splashLayout1.setVisibility(View.VISIBLE);

            // Fades the logo up to full opacity over 2000 ms, starting from whatever alpha the
            // layout sets.
            splashLogo.animate().alpha(1.0f).setDuration(2000).start();
            // Glide.with(this) binds the load to this fragment's lifecycle, so the request is
            // cleared when the fragment is destroyed.
            Glide.with(this).load(R.drawable.tinker).into(gifImageView1);

        } else if (AepsApiHelper.loginType.equalsIgnoreCase("2")) {
            splashLayout2.setVisibility(View.VISIBLE);

            imgLayout2.animate().alpha(1.0f).setDuration(2000).start();
            Glide.with(this).load(R.drawable.gif_preloader).into(gifImageView2);


        } else if (AepsApiHelper.loginType.equalsIgnoreCase("3")) {

            splashLayout3.setVisibility(View.VISIBLE);
            // Slides the container 770 pixels down from its current translation over 2000 ms; a
            // ViewPropertyAnimator starts on its own, so no start call is needed.
            imgLayout3.animate().translationYBy(770).setDuration(2000);
            Glide.with(this).load(R.drawable.gif_preloader).into(gifImageView3);
            // Runs alongside the slide above, moving the image 345 pixels to the right over the
            // same 2000 ms.
            gifImageView3.animate().translationXBy(345).setDuration(2000);

        } else if (AepsApiHelper.loginType.equalsIgnoreCase("4")) {

            splashLayout4.setVisibility(View.VISIBLE);
            imgLayout4.animate().translationYBy(770).setDuration(2000);
            // Two loads into two views: one drawable fills the background view and another fills
            // the second image view.
            Glide.with(this).load(R.drawable.gif_bg).into(gifImageViewBg);
            Glide.with(this).load(R.drawable.gif_preloader).into(gifImageView4);

        } else if (AepsApiHelper.loginType.equalsIgnoreCase("5")) {

            splashLayout5.setVisibility(View.VISIBLE);
            imgLayout5.animate().translationYBy(770).setDuration(2000);
            Glide.with(this).load(R.drawable.gif_tree).into(gifImageView5);

        }

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
