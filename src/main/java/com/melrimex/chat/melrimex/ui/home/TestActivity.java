/*
 * Activity that, on creation, builds an image request for a URL through the app's GlideApp entry
 * point with optional center cropping, printing the stack trace if the URL cannot be parsed.
 */
package com.melrimex.chat.melrimex.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.melrimex.chat.melrimex.utils.GlideApp;

import java.net.MalformedURLException;
import java.net.URL;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            URL url = new URL("");
            GlideApp.with(this)
                    .load(url)
                    .optionalCenterCrop()
            ;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }
}
