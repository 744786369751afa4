/*
 * Dialog of choices that reports the tapped choice's text through DataBackListener. onCreate
 * inflates the layout, finds the views and wires the clicks. An option tap passes its label to the
 * listener and dismisses; the cancel label, the dismiss view and the outer menu layout only
 * dismiss. setTv and setMapTv relabel the options and need the views found in onCreate, so they
 * must be called after the dialog is created.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.activity.R;

public class SexDialog extends Dialog {
	DataBackListener listener;
	public TextView mMan;
	public TextView mGirl;
	public TextView mOther;
	private View mLine;
	public TextView mCancel;
	public TextView mConfidentiality;
	public LinearLayout mLin;
	private String mTv;
	private Context context;
	/**
	 * The theme argument is ignored; the dialog always uses R.style.mmdialog.
	 */
	public SexDialog(Context context, int theme,DataBackListener listener) {
			super(context, R.style.mmdialog);
		this.context=context;
		this.listener=listener;
	}
	public  void setTv(String tv,String tv2) {
		mMan.setText(tv);
		mGirl.setText(tv2);
	}
	/**
	 * Same as setTv, and also shows the third option and its divider line.
	 */
	public  void setMapTv(String tv,String tv2) {
		mMan.setText(tv);
		mGirl.setText(tv2);
		mOther.setVisibility(View.VISIBLE);
		mLine.setVisibility(View.VISIBLE);
	}
	/**
	 * Receives the text of the tapped option.
	 */
	public interface DataBackListener{
		 public void getData(String sex);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sexdialog);
		mLin=(LinearLayout)findViewById(R.id.menu);
		mMan=(TextView)findViewById(R.id.sex_man);
		mGirl=(TextView)findViewById(R.id.sex_girl);
		mOther=(TextView)findViewById(R.id.sex_other);
		mLine=findViewById(R.id.sex_other_line);
		mCancel=(TextView)findViewById(R.id.cancel);
		mConfidentiality=(TextView)findViewById(R.id.sex_confidentiality);
		findViewById(R.id.dialogdiss).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SexDialog.this.dismiss();
			}

		});

		// The listener must be non-null here and in the option handlers below.
		mConfidentiality.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTv=mConfidentiality.getText().toString();
				listener.getData(mTv);
				SexDialog.this.dismiss();
				
			}
		});

		mLin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SexDialog.this.dismiss();				
			}
			
		});
		mMan.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mTv=mMan.getText().toString();
						listener.getData(mTv);
						SexDialog.this.dismiss();
						
					}
				});
				mGirl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mTv=mGirl.getText().toString();
						listener.getData(mTv);
						SexDialog.this.dismiss();
						
					}
				});
				mOther.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mTv=mOther.getText().toString();
						listener.getData(mTv);
						SexDialog.this.dismiss();
						
					}
				});
		// Reads the label but does not call the listener, so cancel reports nothing.
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTv=mCancel.getText().toString();
				
				SexDialog.this.dismiss();
				
			}
		});
		// The fullscreen window flag hides the status bar while the dialog is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		}
	}
