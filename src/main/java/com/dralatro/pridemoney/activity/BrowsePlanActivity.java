/*
 * Shows recharge plans for one operator and circle as six swipeable tabs. onCreate first copies
 * the operator and circle codes from the intent into AepsApiHelper's static fields, so they are in
 * place before any plan fragment is created. It then fills PlanPagerAdapter and connects the
 * ViewPager to the TabLayout, and the title shows the operator name. PlanPagerAdapter keeps
 * parallel lists of fragments and titles that back both the pages and the tab labels.
 */
package com.dralatro.pridemoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.BrowsePlanFragment;
import app.distributor.ui.FullTalktimeFragment;
import app.distributor.ui.PopularPlansFragment;
import app.distributor.ui.RoamingPlanFragment;
import app.distributor.ui.SpecialRechargeFragment;
import app.distributor.ui.TopupPlansFragment;
import app.pager.CubeOutPageTransformer;

import com.google.android.material.tabs.TabLayout;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsePlanActivity extends AppCompatActivity implements View.OnClickListener {

	public ImageView backButton;
	public TextView titleText;
	public String operatorName = "", operatorCode = "", circleCode = "";

	public ViewPager viewPager;
	public CubeOutPageTransformer pageTransformer;
	public PlanPagerAdapter pagerAdapter;
	public TabLayout tabLayout;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.img_back) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_plan);

		getSupportActionBar().hide();

		/* read intent data into fields and also save operator and circle codes in AepsApiHelper */
		Bundle extras = getIntent().getExtras();
		// Without extras the fields keep "", and AepsApiHelper keeps whatever codes were stored
		// there before.
		if (extras != null) {
			operatorName = extras.getString("operator_name");
			operatorCode = extras.getString("operator_code");
			circleCode = extras.getString("circle_code");

			AepsApiHelper.operatorCode = operatorCode;
			AepsApiHelper.circleId = circleCode;
		}

		// bind button and TextView with layout's view
		titleText = findViewById(R.id.txt_title);
		backButton = findViewById(R.id.img_back);
		viewPager = findViewById(R.id.pager);
		tabLayout = findViewById(R.id.tabs);

		// setup view for viewPager
		pageTransformer = new CubeOutPageTransformer();
		// Passing true tells the ViewPager to draw pages from last to first while
		// CubeOutPageTransformer animates them.
		viewPager.setPageTransformer(true, pageTransformer);
		pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager());
		// The order of these calls fixes the tab order and labels: position 0 is "Popular", and
		// position 5 is "Roaming".
		pagerAdapter.addFragment(new PopularPlansFragment(), "Popular");
		pagerAdapter.addFragment(new SpecialRechargeFragment(), "Special Recharge");
		pagerAdapter.addFragment(new TopupPlansFragment(), "Topup");
		pagerAdapter.addFragment(new BrowsePlanFragment(), "2G/3G/4G Data");
		pagerAdapter.addFragment(new FullTalktimeFragment(), "Full Talktime");
		pagerAdapter.addFragment(new RoamingPlanFragment(), "Roaming");
		viewPager.setAdapter(pagerAdapter);
		// setupWithViewPager builds the tabs from getCount and getPageTitle, so it must run after
		// setAdapter.
		tabLayout.setupWithViewPager(viewPager);

		// operatorName can be null if the extra was missing, in which case the title is left
		// empty.
		titleText.setText(operatorName);

		/* handle click action of back button */
		backButton.setOnClickListener(this);
	}

	/**
	 * Backs the pager with fragment instances created once in onCreate, so each position always
	 * returns the same object.
	 */
	public class PlanPagerAdapter extends FragmentPagerAdapter {

		/**
		 * These are parallel lists: titles[i] labels fragments[i]. addFragment appends to both at
		 * the same time, which keeps their sizes equal, so getPageTitle is in range for every
		 * position below getCount.
		 */
		public final List<Fragment> fragments = new ArrayList<>();
		public final List<String> titles = new ArrayList<>();

		public PlanPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}
	}
}
