/*
 * Rating prompt dialog with three buttons. The two-argument constructor shows the dialog itself
 * when the stored count is a multiple of the given interval and the app is not yet marked rated,
 * then increments the count, so each construction counts once. onCreate sets the title, message
 * and button texts. onClick opens the app's store page and marks it rated, opens the developer's
 * store page, or opens a share chooser, and then cancels the dialog.
 */
package com.telletra.flashlight;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class CustomReviewDialog extends Dialog implements View.OnClickListener {

    private static String TAG = CustomReviewDialog.class.getName();
    private static String TITLE_SEX = "SEX !!";
    private static String TEXT_LOVE_YOU = "Love you too";
    private static String TITLE_THANK_YOU = "Thank You !";
    private static String CONTENT_REVIEW = "If you enjoy using this app, would you mind taking a moment to rate it?\nit won't take more than a minute.\n Thanks for your support.";
    private static String CONTENT_THANK_YOU = "We are just here to inform you that we are in love with you :p";
    private static String BLUSHED_MSG = "I am blushed :p";
    private static String OH_SHIT_MSG = "Oh shit ! I knew it, I knew it..";
    private static String TEXT_YES = "Yess !";
    private static String TEXT_NOT_NOW = "Not Now";
    private static String TEXT_BF = "I have a BF";

    /**
     * Used to start the store and share intents. prefs stays null with the one-argument
     * constructor, which is why onClick checks it before marking the app rated.
     */
    Context mContext;
    Dialog mDialog;

    TextView mTextTitle;
    TextView mTextMsg;
    Button mBtnPositive;
    Button mBtnNegative;
    Button mBtnLater;

    MyPrefs prefs;

    public CustomReviewDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CustomReviewDialog(@NonNull Context context,int numberCount) {
        super(context);
        mContext = context;
        /*
        Check if App is rated or not
         */
        prefs = new MyPrefs(context);
        // The count defaults to 1, so with numberCount 5 the dialog shows at counts 5, 10, 15 and
        // so on; count 1 qualifies only when numberCount is 1. A numberCount of 0 throws
        // ArithmeticException.
        if (prefs.getCount() % numberCount == 0) {
            if (!prefs.isAppRated()) {
                try
                {
                    // show() triggers onCreate, which builds the views; an exception here is only
                    // logged, and the count is still incremented below.
                    show();
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.toString());
                }
            }
        }
        // Runs whether or not the dialog was shown, so the count tracks constructions rather than
        // displays.
        prefs.incrementCount();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the title bar request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bestapps_fragment_review_dialog);


        mTextTitle = findViewById(R.id.text_title);
        mTextMsg = findViewById(R.id.text_msg);
        mBtnPositive = findViewById(R.id.btn_positive);
        mBtnNegative = findViewById(R.id.btn_negative);
        mBtnLater = findViewById(R.id.btn_later);

        mTextTitle.setText(R.string.rate_title);
        mTextMsg.setText(CONTENT_REVIEW);
        mBtnPositive.setText(R.string.rate_yes);
        mBtnNegative.setText(R.string.rate_no);
        mBtnLater.setText(R.string.rate_later);

        mBtnPositive.setOnClickListener(this);
        mBtnNegative.setOnClickListener(this);
        mBtnLater.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive: {
                /*
                Take user to the Google Play
                 */
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());

                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();
                }

                if (prefs != null) {
                    // Once stored as true, the two-argument constructor never shows the dialog
                    // again.
                    prefs.isAppRated(true);
                }

                cancel();
                break;
            }
            case R.id.btn_negative: {

                Uri developerPage = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");

                // This button leaves the rated flag untouched, so the prompt can return on a later
                // qualifying count.
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, developerPage);
                try {
                    mContext.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();

                }


                cancel();
                break;
            }
            case R.id.btn_later: {
                String url = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download Master Flash Light app from below link ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                // The chooser offers every app that accepts plain text; the shared store link is
                // built from the package name, the same way as in the positive branch.
                mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getString(R.string.app_name)));

                cancel();
                break;
            }
            default:
                break;
        }
    }
}
