/*
 * Builds an about screen from string resources, filling the name, title and description text views
 * and up to five link icons, and then loading an ad banner below them. Each view is shown only
 * when its string is non-empty, and each link icon's click goes through openUrl. Overrides of
 * base-activity hooks supply the layout, the toolbar flag, the parent class names and the
 * analytics labels. The remaining lifecycle and menu overrides only delegate to the superclass.
 */
package com.mivorio.dev717587.app765520;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class About60307 extends MivorioActivity {
	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

	@Override
	protected boolean isParentReachable() {
		// The parent is reachable only when the theme check for "material" passes.
		return themeHelper.usesThemeGeneration(this, "material");
	}
	@Override
	public String[] getParentClassNamesArray() {
		// The parent class names are read from a string-array resource, not built in code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected void setContentView() {
		setContentView(R.layout.about_us_main);
	}
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
	    return false;
	}

	/**
	 * -1 marks the id as not resolved yet.
	 */
	int adLayoutId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextureLimits.init(this); 
		// Resolves the id only while it is still -1, so a value already set on this instance is
		// kept.
		if (adLayoutId == -1)
			adLayoutId = ActivityIdResolver.resolve(this);

		setToolbarTitle(R.string.About60307_activity_title);

		{ // Name
			// Each text block allows for a layout without the view (null check) and leaves the
			// view's visibility untouched when its string is empty. For example, an empty name
			// string keeps the name view as the layout inflated it.
			TextView eltId = (TextView)this.findViewById(R.id.name);
			if (null != eltId) {
				String eltString = getString(R.string.About60307_name);
				if (!"".equals(eltString)) {
					eltId.setText(eltString);
					eltId.setVisibility(View.VISIBLE);
				}
			}
		}
		{ // Title
			TextView eltId = (TextView)this.findViewById(R.id.title);
			if (null != eltId) {
				String eltString = getString(R.string.About60307_title);
				if (!"".equals(eltString)) {
					eltId.setText(eltString);
					eltId.setVisibility(View.VISIBLE);
				}
			}
		}
		{ // Description
			TextView eltId = (TextView)this.findViewById(R.id.description);
			if (null != eltId) {
				String eltString = getString(R.string.About60307_description);
				if (!"".equals(eltString)) {
					// Unlike name and title, the description is parsed as HTML, so markup such as
					// bold tags renders as styled text.
					eltId.setText(Html.fromHtml(eltString));
					eltId.setVisibility(View.VISIBLE);
				}
			}
		}
		// Looked up once and shared by all five button blocks. If it is null, no button is wired.
		// It becomes visible as soon as any one URL is non-empty: with only a website URL set, the
		// container and the website icon show, and the other icons keep their layout visibility.
		RelativeLayout rlBtnLayout = (RelativeLayout)this.findViewById(R.id.buttonLayout);
		{ // Facebook button
			if (null != rlBtnLayout) {
				ImageView eltId = (ImageView) this.findViewById(R.id.aboutUsFacebook);
				if (null != eltId) {
					// Final so that the anonymous click listener can capture it.
					final String url = getString(R.string.About60307_facebook);
					if (!"".equals(url)) {
						rlBtnLayout.setVisibility(View.VISIBLE);
						eltId.setVisibility(View.VISIBLE);
						eltId.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUrl(url);
							}
						});
					}
				}
			}
		}
		{ // Twitter Button
			if (null != rlBtnLayout) {
				ImageView eltId = (ImageView)this.findViewById(R.id.aboutUsTwitter);
				if (null != eltId) {
					final String url = getString(R.string.About60307_twitter);
					if (!"".equals(url)) {
						rlBtnLayout.setVisibility(View.VISIBLE);
						eltId.setVisibility(View.VISIBLE);
						eltId.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUrl(url);
							}
						});
					}
				}
			}
		}
		{ // LinkedIn Button
			if (null != rlBtnLayout) {
				ImageView eltId = (ImageView)this.findViewById(R.id.aboutUsLinkedIn);
				if (null != eltId) {
					final String url = getString(R.string.About60307_linkedin);
					if (!"".equals(url)) {
						rlBtnLayout.setVisibility(View.VISIBLE);
						eltId.setVisibility(View.VISIBLE);
						eltId.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUrl(url);
							}
						});
					}
				}
			}
		}
		{ // GooglePlus button
			if (null != rlBtnLayout) {
				ImageView eltId = (ImageView)this.findViewById(R.id.aboutUsGooglePlus);
				if (null != eltId) {
					final String url = getString(R.string.About60307_googleplus);
					if (!"".equals(url)) {
						rlBtnLayout.setVisibility(View.VISIBLE);
						eltId.setVisibility(View.VISIBLE);
						eltId.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUrl(url);
							}
						});
					}
				}
			}
		}
		{ // Website button
			if (null != rlBtnLayout) {
				ImageView eltId = (ImageView)this.findViewById(R.id.aboutUsWebsite);
				if (null != eltId) {
					final String url = getString(R.string.About60307_website);
					if (!"".equals(url)) {
						rlBtnLayout.setVisibility(View.VISIBLE);
						eltId.setVisibility(View.VISIBLE);
						eltId.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUrl(url);
							}
						});
					}
				}
			}
		}

		// Runs after all content views are set up, and passes the ad container found in this
		// layout.
		AdBannerLoader.load(this, (LinearLayout)findViewById(R.id.contentAdLayout)
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Takes one of two paths. URLs the device can handle directly go to openDirectly, and a false
	 * result shows a toast with the URL formatted in. All other URLs go through a generic open,
	 * where only ActivityNotFoundException is caught and reported. Any other exception propagates
	 * to the caller.
	 */
	public final void openUrl(String url) {
		if (DeviceFeatures.canHandleDirectly(url)) {
			if (!DeviceFeatures.openDirectly(About60307.this, url)) {
				Toast.makeText(About60307.this,
						getString(R.string.failed_to_open_url, url),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				IntentUtils.openUrl(About60307.this, url);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(About60307.this,
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private int unusedId = -1;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// The analytics title reuses the toolbar title string, so the two always match.
		return "About";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.About60307_activity_title);
	}

}
