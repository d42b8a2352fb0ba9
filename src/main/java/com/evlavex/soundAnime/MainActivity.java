/*
 * Plays a voice clip each time the button is pressed, swaps the button's sprite while the clip
 * plays, and loads a banner ad at startup. The counter field picks the clip: a count equal to an
 * entry of evilVoice plays one of four modified clips, and any other count plays the normal clip.
 * Each press creates its own MediaPlayer and disables the button. The player's completion listener
 * then releases it, restores the normal sprite and re-enables the button.
 */
package com.evlavex.soundAnime;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {


    /**
     * Counts at which play picks a modified clip, checked in array order; reaching the last entry
     * also resets counter.
     */
    int[] evilVoice = {3,13,33,63};
    /**
     * Number of presses handled since the last reset; only play reads and advances it.
     */
    int counter = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Ads are initialized before the banner request is made; the completion callback does
        // nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



    }

    /**
     * Traced from counter 0: presses one to three play the normal clip, press four (counter 3)
     * plays modified1, press fourteen plays modified2, press thirty-four plays modified3, and
     * press sixty-four plays modified4 and sets counter back to 0, so the pattern repeats every 64
     * presses.
     */
    public void play(View view){
        final Button button = findViewById(R.id.loliButton);

        final MediaPlayer onichan, mp1, mp2, mp3, mp4;

        if(counter == evilVoice[0]){ //different sprites are used for each modified voice

            mp1 = MediaPlayer.create(this, R.raw.modified1);

            mp1.start();
            // Disabling the button stops another press from starting a second clip over this one
            // until the listener re-enables it.
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.modified1);

            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Releasing here frees the player once its clip ends, since each press creates
                    // a new one.
                    mp1.release();
                    button.setBackgroundResource(R.drawable.normal);
                    button.setEnabled(true);
                }
            });

            counter++;

        } else if (counter == evilVoice[1]){

            mp2 = MediaPlayer.create(this, R.raw.modified2);

            mp2.start();
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.modified2);

            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp2.release();
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.normal);
                }
            });

            counter++;
        } else if (counter == evilVoice[2]){

            mp3 = MediaPlayer.create(this, R.raw.modified3);

            mp3.start();
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.modified3);

            mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp3.release();
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.normal);
                }
            });

            counter++;
        } else if (counter == evilVoice[3]){

            mp4 = MediaPlayer.create(this, R.raw.modified4);

            mp4.start();
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.modified4final);

            mp4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp4.release();
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.normal);
                }
            });

            // Reset instead of increment, so the next press starts the count again from zero.
            counter = 0;
        }else{
            onichan = MediaPlayer.create(this, R.raw.onichan);

            onichan.start();
            button.setEnabled(false);
           button.setBackgroundResource(R.drawable.normaltalking);

            onichan.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer onichan) {
                    button.setBackgroundResource(R.drawable.normal);
                    onichan.release();
                    button.setEnabled(true);
                }
            });
            // The counter advances on normal presses too, so they count toward the next modified
            // clip.
            counter++;
        }





    }


}
