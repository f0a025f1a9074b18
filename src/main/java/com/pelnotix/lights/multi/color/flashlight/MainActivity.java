/*
 * Shows the light pages of both packages in one ViewPager, in PAGES order, and handles the options
 * menu. The adapter makes each page's fragment by class name when the pager first needs it. The
 * sound item flips one shared preference and then recreates the activity, because the Flashlight
 * fragments read that preference only while building their views.
 */
package com.pelnotix.lights.multi.color.flashlight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.multi.colored.led.flashlight.disco.lights2019.Color_Screen;

/**
 * The launcher: pages through the light screens of both packages. Its menu opens the colour
 * screen and turns the Flashlight pages' click sound on or off.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index 0 and index 9 are the two Flashlight classes, which FlashlightTest relies on, so an
     * entry inserted before them shifts that test.
     */
    private static final Class<?>[] PAGES = {
            Flashlight.class, DiscoLights.class, Emergency.class, PoliceLights.class,
            TrafficLights.class, Cartoon.class, Chrismes.class, Drumer.class, Sun.class,
            com.multi.colored.led.flashlight.disco.lights2019.Flashlight.class,
            com.multi.colored.led.flashlight.disco.lights2019.DiscoLights.class,
            com.multi.colored.led.flashlight.disco.lights2019.Emergency.class,
            com.multi.colored.led.flashlight.disco.lights2019.PoliceLights.class,
            com.multi.colored.led.flashlight.disco.lights2019.TrafficLights.class,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragment.instantiate creates the class by reflection, so every entry needs a
                // public no-argument constructor. FragmentPagerAdapter calls getItem only when no
                // fragment with its tag exists yet, and it detaches pages that scroll away, so
                // their views are rebuilt when they return.
                return Fragment.instantiate(MainActivity.this, PAGES[position].getName());
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }

    /**
     * The sound setting that both Flashlight fragments read: "on", "off", or unset, which plays.
     */
    private SharedPreferences preferences() {
        return getSharedPreferences("MyData", Context.MODE_PRIVATE);
    }

    private boolean soundOff() {
        // Only the exact string "off" counts as silenced; a missing key falls back to
        // Flashlight.DEFAULT.
        return "off".equals(preferences().getString("soundValue", Flashlight.DEFAULT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Set from the stored value each time the menu is built, which includes after the recreate
        // below.
        menu.findItem(R.id.sound).setChecked(!soundOff());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.color_screen) {
            startActivity(new Intent(this, Color_Screen.class));
            return true;
        }
        if (item.getItemId() == R.id.sound) {
            // soundOff is read before the write, so "off" becomes "on" and any other value, unset
            // included, becomes "off".
            preferences().edit().putString("soundValue", soundOff() ? "on" : "off").apply();
            // The Flashlight pages read the setting when their views are made.
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
