/*
 * Lets the user choose one of four options: auto, thirty, fifty and seventy. Each option has a
 * bottom line and a top line indicator. bindViews finds all views and attaches one click listener
 * per option. Each listener shows its own pair of lines and hides the other three pairs, so at
 * most one pair is visible after any click. The starting visibility comes from the layout.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatix.view.SwipeBackActivity;

public class PutInWay extends SwipeBackActivity {

	Context context;

	LinearLayout thirtyButton;
	LinearLayout autoButton;
	LinearLayout fiftyButton;
	LinearLayout seventyButton;

	View thirtyLine;
	View autoLine;
	View fiftyLine;
	View seventyLine;

	View thirtyTopLine;
	View autoTopLine;
	View fiftyTopLine;
	View seventyTopLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_put_in_way);
		context = this;
		setTitle("投放方式");
		finishThisActivity();
		bindViews();
	}

	/**
	 * 绑定控件和监听
	 */
	private void bindViews() {
		autoButton = (LinearLayout) findViewById(R.id.putinway_auto);
		thirtyButton = (LinearLayout) findViewById(R.id.putinway_thirty);
		fiftyButton = (LinearLayout) findViewById(R.id.putinway_fifty);
		seventyButton = (LinearLayout) findViewById(R.id.putinway_seventy);

		thirtyTopLine = findViewById(R.id.putinway_thirty_top);
		autoLine = findViewById(R.id.putinway_line);
		autoTopLine = findViewById(R.id.putinway_line_top);
		fiftyLine = findViewById(R.id.putinway_fifty_line);
		fiftyTopLine = findViewById(R.id.putinway_fifty_line_top);
		seventyTopLine = findViewById(R.id.putinway_seventy_line_top);
		// The id spelling differs from the others and must match the layout.
		thirtyLine = findViewById(R.id.putinway_tthirty_line);
		seventyLine = findViewById(R.id.putinway_seventy_line);
		setThirtyClick();
		setFiftyClick();
		setAutoClick();
		setSeventyClick();
	}

	private void setThirtyClick() {
		thirtyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				thirtyLine.setVisibility(View.VISIBLE);
				thirtyTopLine.setVisibility(View.VISIBLE);
				fiftyLine.setVisibility(View.GONE);
				autoLine.setVisibility(View.GONE);

				seventyLine.setVisibility(View.GONE);
				seventyTopLine.setVisibility(View.GONE);
				autoTopLine.setVisibility(View.GONE);
				fiftyTopLine.setVisibility(View.GONE);

			}
		});
	}

	private void setFiftyClick() {
		fiftyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fiftyLine.setVisibility(View.VISIBLE);
				fiftyTopLine.setVisibility(View.VISIBLE);
				thirtyLine.setVisibility(View.GONE);
				thirtyTopLine.setVisibility(View.GONE);

				seventyLine.setVisibility(View.GONE);
				autoLine.setVisibility(View.GONE);
				autoTopLine.setVisibility(View.GONE);
				seventyTopLine.setVisibility(View.GONE);
			}
		});
	}

	private void setSeventyClick() {
		seventyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				seventyLine.setVisibility(View.VISIBLE);
				autoLine.setVisibility(View.GONE);
				autoTopLine.setVisibility(View.GONE);
				thirtyTopLine.setVisibility(View.GONE);

				thirtyLine.setVisibility(View.GONE);
				fiftyLine.setVisibility(View.GONE);
				fiftyTopLine.setVisibility(View.GONE);
				// The top line is shown last here, but the result matches the other options: only
				// this option's pair is visible.
				seventyTopLine.setVisibility(View.VISIBLE);
			}
		});
	}

	private void setAutoClick() {
		autoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				autoLine.setVisibility(View.VISIBLE);
				autoTopLine.setVisibility(View.VISIBLE);
				seventyLine.setVisibility(View.GONE);
				thirtyLine.setVisibility(View.GONE);
				thirtyTopLine.setVisibility(View.GONE);
				seventyTopLine.setVisibility(View.GONE);

				fiftyLine.setVisibility(View.GONE);
				fiftyTopLine.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		// These cases only reattach the listener; they do not change any visibility, which happens
		// when the listener itself fires.
		switch (v.getId()) {
		case R.id.putinway_seventy:
			setSeventyClick();
			break;
		case R.id.putinway_thirty:
			setThirtyClick();
			break;
		case R.id.putinway_fifty:
			setFiftyClick();
			break;
		case R.id.putinway_auto:
			setAutoClick();
			break;
		}
	}

}
