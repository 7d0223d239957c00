/*
 * Shows one theme's details. On activity creation it reads the theme id from the arguments, asks
 * StateManager to refresh that theme at two screenshot widths, and sets up the screenshot strip,
 * rating bar, description toggle and ads. Results arrive as BufferMessage events on the bus, which
 * the base class listens to only while resumed. onRefresh ignores other themes; on success it
 * stores the theme, fills screenshots, reviews and required apps, binds the text fields and hides
 * the progress overlay. Download and share do nothing until that theme is set.
 */
package com.soltemex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.soltemex.ui.activity.TmeActivity;
import com.soltemex.ui.util.AdHelper;
import com.soltemex.ui.util.ScreenshotsAdapter;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.ui.util.ToastUtils;
import com.soltemex.util.BufferMessage;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.google.android.gms.ads.AdView;
import com.lanbebex.utils.misc.IntentUtils;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;
import com.lordaren.sdk.aggregator.response.RequiredAppEntry;
import com.lordaren.sdk.aggregator.response.ReviewResponse;
import com.tmestudios.timmy.R;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class DetailsFragment extends BasicFragment {

	/**
	 * Initial tag for the toggle image; true means collapsed, matching the first updateDescription
	 * call.
	 */
	private static final Boolean collapsedTag = true;
	
	@InjectView(R.id.theme_name) TextView themeName;
	@InjectView(R.id.category_name) TextView categoryName;
	@InjectView(R.id.btnDnldGP) Button downloadButton;	
	@InjectView(R.id.hListView) HListView hListView;
	@InjectView(R.id.descr_start) TextView descrStart;
	@InjectView(R.id.ivToggleDescr) ImageView toggleDescrImage;
	@InjectView(R.id.hListView) HListView screenshotsList;
	ScreenshotsAdapter screenshotsAdapter;
	@InjectView(R.id.custom_rating_bar_tvr_id) TextView ratingValueText;
	@InjectView(R.id.custom_rating_bar_tvc_id) TextView ratingCountText;
	@InjectView(R.id.custom_rating_bar_rb_id) RatingBar ratingBar;
	@InjectView(R.id.reviews_ll) LinearLayout reviewsLayout;
	private int themeId;
	/**
	 * Two widths in pixels: index 0 for the screenshot strip and index 1 for the full screen; both
	 * are sent with the refresh request.
	 */
	int[] screenshotSizes;

	Button gpButton;
	View rootView;
	@InjectView(R.id.themedetails_progress) RelativeLayout progressLayout;
	@InjectView(R.id.reqAppsLL) LinearLayout requiredAppsLayout;
	NetworkFailureHandler networkFailureHandler;
	@InjectView(R.id.adViewDetails) AdView adView;
	AdHelper adController;

	/**
	 * Stays null until a data-ready message for this theme arrives; download and share check it
	 * before use.
	 */
	AppDetailResponse theme = null;
	

	
	
	private void toggleDescription() {
		// The tag must already hold a Boolean, set in onActivityCreated, because unboxing a null
		// tag would throw. Flipping it and reusing updateDescription keeps the image level and the
		// line count in step.
		Boolean collapsed = !(Boolean)toggleDescrImage.getTag();
		toggleDescrImage.setTag(collapsed);
		updateDescription();
		
	}
	
	private void updateDescription() {
		Boolean collapsed = (Boolean)toggleDescrImage.getTag();
		toggleDescrImage.setImageLevel(collapsed ? 0 : 1);
		
		// Collapsed shows 5 lines; expanded uses the line count the TextView reports for its text.
		descrStart.setLines(collapsed ? 5 : descrStart.getLineCount());
	}
	
	private void setupGpButton() {
		// Looked up through rootView because this button is not an injected field; rootView is set
		// in onCreateView, which runs before onActivityCreated.
		gpButton = (Button)rootView.findViewById(R.id.btnMGP);
		View parent = (View)gpButton.getParent();
		parent.post(new DetailsTouchDelegateRunnable(this));
	
	}
	
	private void populateDetails() {
		screenshotsAdapter.setItems(theme.getScreenshotUrls(screenshotSizes[0]));
		screenshotsAdapter.notifyDataSetChanged();
		screenshotsList.post(new DetailsScrollRunnable(this));
		
		for (ReviewResponse review : theme.reviews)
			reviewsLayout.addView(createReviewView(review));
		
		// index starts at 1 and grows only when a row is added, so it numbers the rows and ends
		// one past their count. Example: entries A (url set), B (null url) and C (url set) give
		// rows "1. A" and "2. C", index ends at 3, and the layout is made visible. With no usable
		// entry, index stays 1 and the visibility is left unchanged.
		int index = 1;
		for (RequiredAppEntry required : theme.requiredApps) {
			if (required.download_url != null && required.download_url.length() > 0) {
				requiredAppsLayout.addView(createRequiredAppView(required, index++));
			}
		}
		
		if (index > 1)
			requiredAppsLayout.setVisibility(View.VISIBLE);
		
	}

	private View createReviewView(ReviewResponse review) {
		// Inflated with a null parent, so the row's root layout attributes are not applied when
		// addView attaches it.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_reviews, null);
		TextView tvName = (TextView)view.findViewById(R.id.name);
		TextView tvDate = (TextView)view.findViewById(R.id.date);
		RatingBar rating = (RatingBar)view.findViewById(R.id.rating);
		TextView tvReview = (TextView)view.findViewById(R.id.review);
		
		tvName.setText(review.username);
		tvDate.setText(review.date);
		rating.setRating(review.rating);
		// The title is wrapped in bold tags and joined to the text by a space before HTML parsing,
		// so markup inside either part is rendered too.
		tvReview.setText(Html.fromHtml("<b>" + review.title + "</b> " + review.text));
		
		return view;
	}
	
	
	private View createRequiredAppView(RequiredAppEntry required, int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_reqapps, null);
		TextView tvName = (TextView)view.findViewById(R.id.tvReqAppName);
		Button button = (Button)view.findViewById(R.id.btnReqAppDnld);
		tvName.setText(index + ". " + required.name);
		button.setOnClickListener(new DetailsDownloadClickListener(this, required));
		
		return view;
	}
	
	private void bindThemeInfo() {
		themeName.setText(theme.name);
		categoryName.setText(theme.subtitle);
		descrStart.setText(Html.fromHtml(theme.description));
		ratingValueText.setText(String.valueOf(theme.rating));
		ratingCountText.setText(String.valueOf(theme.reviewCount));
		ratingBar.setRating(theme.rating);
	}
	   
	@OnClick(R.id.btnDnldGP)
	public void onDownloadClick(){
		
		if (theme != null) {
			
			// Both the analytics event and the market link are skipped while theme is still null.
			TmeApplication.sendEvent(R.string.gaCatThemeInstalls, R.string.gaActInstall, null, themeId);
			TmeApplication.openAppLink(getActivity(), theme.marketUrl);
			
		}
	}
	
	@OnClick(R.id.descr_start)
	public void onDescrClick() {
		toggleDescription();
	}
	
	@OnClick(R.id.ivToggleDescr)
	public void onToggleDescrClick() {
		toggleDescription();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Required for onCreateOptionsMenu to be called, which adds the share item.
		setHasOptionsMenu(true);
		
		networkFailureHandler = new NetworkFailureHandler(stateManager);
		TmeActivity activity = ((TmeActivity)getActivity());
		activity.getSupportActionBar(); 
		
		// getArguments must be non-null; a missing "extra_theme" key yields 0.
		themeId = getArguments().getInt("extra_theme");
		// [half the screen width minus 16dp, full screen width]
		screenshotSizes = new int[] {
			(getActivity().getResources().getDisplayMetrics().widthPixels - TmeApplication.dpToPx(16)) / 2,		
			getResources().getDisplayMetrics().widthPixels
		};
		
		// With a 1080-pixel-wide screen and dpToPx(16) returning 48, the sizes are {516, 1080}.
		// The result of this request comes back later through onRefresh.
		stateManager.refreshThemeScreen(themeId, screenshotSizes);
		
		screenshotsAdapter = new ScreenshotsAdapter(getActivity(), new ArrayList<>());
		screenshotsList.setAdapter(screenshotsAdapter);
		screenshotsList.setDivider(null);
		screenshotsList.setDividerWidth(0);
		
		screenshotsList.setOnItemClickListener(new DetailsImageItemClickListener(this));
		screenshotsList.setLongClickable(false);
		
		
		ratingBar.setOnTouchListener(new DetailsTouchConsumer(this));
		ratingBar.setFocusable(false);
		
		// The tag is set before updateDescription reads it, so the description starts collapsed.
		toggleDescrImage.setTag(collapsedTag);
		updateDescription();
		
		setupGpButton();
		
		
		// onPause, onResume and onDestroy all call adController, so they assume this method has
		// already run.
		adController = new AdHelper(adView, getActivity());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.share, menu);
		
		super.onCreateOptionsMenu(menu, inflater);
	};
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_details, container, false);
	    ButterKnife.inject(this, v); 
	    rootView = v;
		return v;
	}

	@Override
	public void onDestroy() {
		adController.destroy();
		
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    ButterKnife.reset(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// Share is handled here only once theme is loaded; otherwise, including a share press
		// before loading, the item goes to super. With an empty marketUrl the item is reported as
		// handled but nothing is shared.
		if (item.getItemId() == R.id.menu_share && theme != null) {
			if (!TextUtils.isEmpty(theme.marketUrl)) {
				// Get the intent builder
				ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity()).setType("text/*");
				// Override the chooser title
				builder.setChooserTitle(R.string.share_title);
				// Set the content
				builder.setSubject(getString(R.string.share_subject));
				builder.setText(getString(R.string.share_text, theme.marketUrl));
				// Create the intent and start the chooser
				Intent shareIntent = builder.createChooserIntent();
				// The chooser starts only when IntentUtils reports the intent can be handled;
				// otherwise a toast is shown.
				if (IntentUtils.isIntentAvailable(shareIntent)) {
					startActivity(shareIntent);
				} else {
					ToastUtils.showFormattedToast(R.string.no_app_share);
				}
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	@Override
	public void onPause() {
		adController.pause();
		super.onPause();
		
	}
	
	@Subscribe
	public void onRefresh(BufferMessage msg) {
		// The bus is shared, so messages for other themes are ignored; the theme id is carried in
		// msg.themeId.
		if (themeId != msg.themeId)
			return;
		
		switch (msg.value) {
			case 0: // data ready
				// A data-ready message whose info has no name is ignored and the overlay stays
				// visible. theme is assigned first because populateDetails and bindThemeInfo both
				// read it.
				if (msg.info.name != null) {
					theme = msg.info;
				
					populateDetails();
					bindThemeInfo();
				
					progressLayout.setVisibility(View.GONE);
				}
				
				break;
			case 1: // still loading
				break;
			case 2: // failed
				// On failure the message buffer goes to the handler and the progress overlay is
				// left as it is.
				networkFailureHandler.handleFailure(getActivity(), msg.buffer);
		}
	}
		
	
	@Override
	public void onResume() {
		super.onResume();
		// super.onResume registers the fragment on the bus before the failure handler and ads
		// resume.
		networkFailureHandler.onResume();
		adController.resume();
	}
	
}
