/*
 * Runs a three-step form for choosing which details to update. Step 0 offers nine checkboxes, step
 * 1 shows a personal-information panel, and step 2 shows one update section for each ticked box.
 * One onClick handles Next, Previous and the nine checkboxes by view id; Next and Previous move
 * the step field and redraw the progress bar, panels and buttons for the new step. Each checkbox
 * keeps counter, the number of ticked boxes, at three or fewer, and sets a matching flag string
 * such as nameSelected, which step 2 reads to decide which sections to show.
 */
package app.distributor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.pridemoney.R;

public class UpdateVoterFragment extends Fragment implements View.OnClickListener {

    /**
     * Each box pairs with one flag field below and one update section shown at step 2; for
     * example, cbDob goes with dobSelected and lay_dob_update.
     */
    public CheckBox cbName,cbUpdatePhoto, cbUpdatePhotoIdCard,cbRelative,cbRelationType,cbDob,cbAge,cbAddress,cbGender;
    public Button btnNext, btnPrevious,btnSubmit;
    public StateProgressBar statprogress_bar;

    public LinearLayout lay_check_box,lay_personal_info,lay_update_doc;
    public LinearLayout lay_name_update,lay_photo_update, lay_photo_id_update,lay_relative_update, lay_relative_type_update,lay_dob_update;
    public LinearLayout lay_age_update,lay_address_update,lay_gender_update;
    /**
     * Current step: 0 is the checkboxes, 1 is personal info and 2 is the update sections. Next
     * never raises it past 2.
     */
    public int  step=0;
    /**
     * Each flag holds "true" while its box is ticked and "" otherwise; step 2 compares it to
     * "true" ignoring case.
     */
    public String nameSelected="";
    public String photoSelected="";
    public String photoIdSelected="";
    public String relativeSelected="";
    public String relationSelected="";
    public String dobSelected="";
    public String ageSelected="";
    public String addressSelected="";
    public String genderSelected="";
    /**
     * Number of boxes ticked now. A tick is refused once it reaches 3, and each untick lowers it
     * by one.
     */
    public int  counter=0;

    public UpdateVoterFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_update_voter, container, false);
        cbName=(CheckBox) v.findViewById(R.id.cb_name);
        cbUpdatePhoto=(CheckBox) v.findViewById(R.id.cb_update_photo);
        cbUpdatePhotoIdCard=(CheckBox) v.findViewById(R.id.cb_update_photo_id_card);
        cbRelative=(CheckBox) v.findViewById(R.id.cb_relative);
        cbRelationType=(CheckBox) v.findViewById(R.id.cb_relation_type);
        cbDob=(CheckBox) v.findViewById(R.id.cb_dob);
        cbAge=(CheckBox) v.findViewById(R.id.cb_age);
        cbAddress=(CheckBox) v.findViewById(R.id.cb_address);
        cbGender=(CheckBox) v.findViewById(R.id.cb_gender);
        statprogress_bar=(StateProgressBar)v.findViewById(R.id.statprogress_bar);
        lay_check_box=(LinearLayout)v.findViewById(R.id.lay_check_box_information);
        lay_personal_info=(LinearLayout)v.findViewById(R.id.lay_personal_information);
        lay_update_doc=(LinearLayout)v.findViewById(R.id.lay_update_doc);

        lay_name_update=(LinearLayout)v.findViewById(R.id.lay_name_update);
        lay_photo_update=(LinearLayout)v.findViewById(R.id.lay_photo_update);
        lay_photo_id_update=(LinearLayout)v.findViewById(R.id.lay_photo_id_update);
        lay_relative_update=(LinearLayout)v.findViewById(R.id.lay_relative_update);
        lay_relative_type_update=(LinearLayout)v.findViewById(R.id.lay_relative_type_update);
        lay_dob_update=(LinearLayout)v.findViewById(R.id.lay_dob_update);
        lay_age_update=(LinearLayout)v.findViewById(R.id.lay_age_update);
        lay_address_update=(LinearLayout)v.findViewById(R.id.lay_address_update);
        lay_gender_update=(LinearLayout)v.findViewById(R.id.lay_gender_update);
        LinearLayout lay_buttons=(LinearLayout)v.findViewById(R.id.lay_buttons);
        btnNext=(Button)v.findViewById(R.id.btn_next);
        btnPrevious=(Button)v.findViewById(R.id.btn_previous);
        Button btnSend = (Button)v.findViewById(R.id.btn_send);
        btnSubmit = (Button)v.findViewById(R.id.btn_submit);

        // The form opens at step 0, so Previous starts disabled. Previous lowers step without a
        // floor, and this disabled state is what keeps step from going below 0.
        lay_check_box.setVisibility(View.VISIBLE);
        btnPrevious.setEnabled(false);
        // Next, Previous and the nine checkboxes all route to onClick below.
        btnNext.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        cbName.setOnClickListener(this);
        cbUpdatePhoto.setOnClickListener(this);
        cbUpdatePhotoIdCard.setOnClickListener(this);
        cbRelative.setOnClickListener(this);
        cbRelationType.setOnClickListener(this);
        cbDob.setOnClickListener(this);
        cbAge.setOnClickListener(this);
        cbAddress.setOnClickListener(this);
        cbGender.setOnClickListener(this);
        return v;
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_next:
                // Capped at 2: from step 0, taps go to 1 and then 2, and a further tap on Next
                // leaves step at 2 and redraws step 2 again.
                if(step<2)
                    step=step+1;
                if(step==0){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btnPrevious.setEnabled(false);

                    lay_check_box.setVisibility(View.VISIBLE);
                    lay_personal_info.setVisibility(View.GONE);
                    lay_update_doc.setVisibility(View.GONE);
                }else if(step==1){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    btnPrevious.setEnabled(true);

                    lay_check_box.setVisibility(View.GONE);
                    lay_personal_info.setVisibility(View.VISIBLE);
                    lay_update_doc.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                }else if(step==2){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    btnPrevious.setEnabled(true);

                    lay_check_box.setVisibility(View.GONE);
                    lay_personal_info.setVisibility(View.GONE);
                    lay_update_doc.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);

                    // Each section's visibility is recomputed from its flag on every entry to step
                    // 2, so unticking a box and coming back hides its section. For example, with
                    // name and dob ticked, lay_name_update and lay_dob_update show and the other
                    // seven are GONE.
                    if(nameSelected.equalsIgnoreCase("true")){lay_name_update.setVisibility(View.VISIBLE);}else{lay_name_update.setVisibility(View.GONE);}
                    if(photoSelected.equalsIgnoreCase("true")){lay_photo_update.setVisibility(View.VISIBLE);}else{lay_photo_update.setVisibility(View.GONE);}
                    if(photoIdSelected.equalsIgnoreCase("true")){lay_photo_id_update.setVisibility(View.VISIBLE);}else{lay_photo_id_update.setVisibility(View.GONE);}
                    if(relativeSelected.equalsIgnoreCase("true")){lay_relative_update.setVisibility(View.VISIBLE);}else{lay_relative_update.setVisibility(View.GONE);}
                    if(relationSelected.equalsIgnoreCase("true")){lay_relative_type_update.setVisibility(View.VISIBLE);}else{lay_relative_type_update.setVisibility(View.GONE);}
                    if(dobSelected.equalsIgnoreCase("true")){lay_dob_update.setVisibility(View.VISIBLE);}else{lay_dob_update.setVisibility(View.GONE);}
                    if(ageSelected.equalsIgnoreCase("true")){lay_age_update.setVisibility(View.VISIBLE);}else{lay_age_update.setVisibility(View.GONE);}
                    if(addressSelected.equalsIgnoreCase("true")){lay_address_update.setVisibility(View.VISIBLE);}else{lay_address_update.setVisibility(View.GONE);}
                    if(genderSelected.equalsIgnoreCase("true")){lay_gender_update.setVisibility(View.VISIBLE);}else{lay_gender_update.setVisibility(View.GONE);}

                }
                break;
            case R.id.btn_previous:
                // There is no lower bound here; step stays at 0 or above only because Previous is
                // disabled whenever step 0 is drawn.
                step=step-1;
                if(step==0){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btnPrevious.setEnabled(false);

                    lay_check_box.setVisibility(View.VISIBLE);
                    lay_personal_info.setVisibility(View.GONE);
                    lay_update_doc.setVisibility(View.GONE);
                }else if(step==1){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    btnPrevious.setEnabled(true);

                    lay_check_box.setVisibility(View.GONE);
                    lay_personal_info.setVisibility(View.VISIBLE);
                    lay_update_doc.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                }else if(step==2){
                    statprogress_bar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    btnPrevious.setEnabled(true);

                    lay_check_box.setVisibility(View.GONE);
                    lay_personal_info.setVisibility(View.GONE);
                    lay_update_doc.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);

                    if(nameSelected.equalsIgnoreCase("true")){lay_name_update.setVisibility(View.VISIBLE);}else{lay_name_update.setVisibility(View.GONE);}
                    if(photoSelected.equalsIgnoreCase("true")){lay_photo_update.setVisibility(View.VISIBLE);}else{lay_photo_update.setVisibility(View.GONE);}
                    if(photoIdSelected.equalsIgnoreCase("true")){lay_photo_id_update.setVisibility(View.VISIBLE);}else{lay_photo_id_update.setVisibility(View.GONE);}
                    if(relativeSelected.equalsIgnoreCase("true")){lay_relative_update.setVisibility(View.VISIBLE);}else{lay_relative_update.setVisibility(View.GONE);}
                    if(relationSelected.equalsIgnoreCase("true")){lay_relative_type_update.setVisibility(View.VISIBLE);}else{lay_relative_type_update.setVisibility(View.GONE);}
                    if(dobSelected.equalsIgnoreCase("true")){lay_dob_update.setVisibility(View.VISIBLE);}else{lay_dob_update.setVisibility(View.GONE);}
                    if(ageSelected.equalsIgnoreCase("true")){lay_age_update.setVisibility(View.VISIBLE);}else{lay_age_update.setVisibility(View.GONE);}
                    if(addressSelected.equalsIgnoreCase("true")){lay_address_update.setVisibility(View.VISIBLE);}else{lay_address_update.setVisibility(View.GONE);}
                    if(genderSelected.equalsIgnoreCase("true")){lay_gender_update.setVisibility(View.VISIBLE);}else{lay_gender_update.setVisibility(View.GONE);}

                }
                break;
            // The click listener runs after the box has toggled, so isChecked() gives the new
            // state; true means the user just ticked it.
            case R.id.cb_name:
                if(cbName.isChecked()){
                    // For example, with counter at 2 the tick is accepted and counter becomes 3; a
                    // later tick on any other box finds counter at 3 and is refused.
                    if(counter<3){
                        counter=counter+1;
                        nameSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        // setChecked(false) undoes the refused tick. It does not fire
                        // OnClickListener, so this case is not re-entered and counter is not
                        // lowered for a tick it never counted.
                        cbName.setChecked(false);
                    }
                }else{
                    // On an untick, counter drops by one and the flag is cleared, which frees a
                    // slot for another box.
                    counter=counter-1;
                    nameSelected="";
                }
                break;
            case R.id.cb_update_photo:
                if(cbUpdatePhoto.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        // Only an accepted tick sets the flag, so step 2 shows lay_photo_update
                        // only for a box that was counted.
                        photoSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        cbUpdatePhoto.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    photoSelected="";
                }
                break;
            case R.id.cb_update_photo_id_card:
                if(cbUpdatePhotoIdCard.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        photoIdSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        // A refused photo-id tick is unticked again, and photoIdSelected keeps its
                        // "".
                        cbUpdatePhotoIdCard.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    photoIdSelected="";
                }
                break;
            case R.id.cb_relative:
                if(cbRelative.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        relativeSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        cbRelative.setChecked(false);
                    }
                }else{
                    // Counter and flag change together here, as in every box, so counter matches
                    // the number of flags holding "true".
                    counter=counter-1;
                    relativeSelected="";
                }
                break;
            case R.id.cb_relation_type:
                if(cbRelationType.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        relationSelected="true";
                    }else{
                        // counter is shared by all nine boxes, so a relation-type tick is refused
                        // after any mix of three other boxes.
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        cbRelationType.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    relationSelected="";
                }
                break;
            case R.id.cb_dob:
                if(cbDob.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        dobSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        // A refused dob tick leaves dobSelected as "" and the dob section hidden
                        // at step 2.
                        cbDob.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    dobSelected="";
                }
                break;
            case R.id.cb_age:
                if(cbAge.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        // The age box has its own flag, separate from dobSelected, so ticking both
                        // uses two of the three slots.
                        ageSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        cbAge.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    ageSelected="";
                }
                break;
            case R.id.cb_address:
                if(cbAddress.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        addressSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        // A refused address tick is undone without changing counter, as with the
                        // other boxes.
                        cbAddress.setChecked(false);
                    }
                }else{
                    counter=counter-1;
                    addressSelected="";
                }
                break;
            case R.id.cb_gender:
                if(cbGender.isChecked()){
                    if(counter<3){
                        counter=counter+1;
                        genderSelected="true";
                    }else{
                        Toast.makeText(getActivity(),"You Can Select only 3 at Once.",Toast.LENGTH_SHORT).show();
                        cbGender.setChecked(false);
                    }
                }else{
                    // Unticking gender, like any box, frees one of the three slots and hides
                    // lay_gender_update at the next visit to step 2.
                    counter=counter-1;
                    genderSelected="";
                }
                break;
        }
    }
}
