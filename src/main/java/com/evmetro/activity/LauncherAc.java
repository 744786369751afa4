package com.evmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlatix.bean.UserMessgae;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;

/**
 * The launcher. A logged-in user (the saved "login" flag false and a stored user) goes to the main
 * tabs with the start animation and boot-screen ads; anyone else goes to the welcome page.
 */
public class LauncherAc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserMessgae user = Params.getMessage(this);
        boolean loggedIn = !PreferencesUtils.getBooleanPreference(this, "login", true)
                && user != null && user.getUserId() != null;
        Intent intent;
        if (loggedIn) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFromStart", true);
        } else {
            intent = new Intent(this, WelcomePage.class);
        }
        startActivity(intent);
        finish();
    }
}
