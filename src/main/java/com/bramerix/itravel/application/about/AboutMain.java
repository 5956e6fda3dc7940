/*
 * Builds a three-tab screen whose tabs host the AboutApp, UpdateApp and HelpApp activities, each
 * launched through its own Intent and given a label string and an icon.
 */
package com.bramerix.itravel.application.about;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.bramerix.itravel.R;

public class AboutMain extends TabActivity implements TabHost.OnTabChangeListener {
	private TabHost myTabhost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myTabhost = getTabHost();
		//加载标签页
		LayoutInflater.from(this).inflate(R.layout.about_main,
				myTabhost.getTabContentView(), true);

		Intent iAbout = new Intent(this, AboutApp.class);
		Intent iUpdate = new Intent(this, UpdateApp.class);
		Intent iHelp = new Intent(this, HelpApp.class);

		// The tags aboutApp, updateApp and helpApp identify the tabs in onTabChanged calls, and
		// the first tab added is the one shown first.
		myTabhost.addTab(myTabhost
				.newTabSpec("aboutApp")
				.setIndicator(getString(R.string.about),
						getResources().getDrawable(android.R.drawable.star_big_on))
				.setContent(iAbout));
		myTabhost.addTab(myTabhost
				.newTabSpec("updateApp")
				.setIndicator(getString(R.string.update),
						getResources().getDrawable(R.drawable.circscreen))
				.setContent(iUpdate));
		myTabhost.addTab(myTabhost
				.newTabSpec("helpApp")
				.setIndicator(getString(R.string.help),
						getResources().getDrawable(R.drawable.help))
				.setContent(iHelp));

		myTabhost.setOnTabChangedListener(this);
	}
	/**
	 * Registered in onCreate, but takes no action when the tab changes.
	 */
	public void onTabChanged(String tabId) {
	}
}
