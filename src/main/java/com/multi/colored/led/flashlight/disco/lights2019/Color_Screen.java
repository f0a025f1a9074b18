/*
 * Shows a screen whose background takes a color chosen in a color picker dialog. ButterKnife fills
 * colorpicker and colorbg after setContentView. Tapping colorpicker opens the dialog, and OK both
 * paints colorbg and remembers the color, so the next dialog opens on it.
 */
package com.multi.colored.led.flashlight.disco.lights2019;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Color_Screen extends AppCompatActivity{

    @BindView(R.id.colorpicker)
    ImageView colorpicker;
    /**
     * Starting color for the dialog; it holds the int default until the first OK, then the last
     * accepted color.
     */
    int defaultcolor;
    @BindView(R.id.colorbg)
    LinearLayout colorbg;
    InterstitialAd interstitial;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

               setContentView(R.layout.activity_color_screen);
        ButterKnife.bind(this);
        colorpicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ColorPicker();
            }
        });
    }
    public void ColorPicker() {
        // Cancel leaves both the background and defaultcolor as they were.
        new AmbilWarnaDialog(this, defaultcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @SuppressLint("ResourceAsColor")
            public void onOk(AmbilWarnaDialog dialog, int color) {
                colorbg.setBackgroundColor(color);
                defaultcolor = color;
            }
        }).show();

    }
}
