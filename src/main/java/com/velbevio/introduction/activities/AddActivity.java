/*
 * Shows a single advertisement before the main screen. onCreate sets up the full-screen window,
 * the toast and loading helpers and the three views, then calls getAdds only when a connection
 * exists. getAdds enqueues a Retrofit call and stores the display time from the AddResponse in
 * durationMillis. It then branches on the type and file URL into a GIF, a still image or a video
 * path, each counting down in mTextField with a CountDownTimer whose onFinish opens MainActivity.
 * onResume and onPause keep isAppForeground in step with the activity's visibility.
 */
package com.velbevio.introduction.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.velbevio.R;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.introduction.AddResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Toast;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen advertisement screen; after the countdown it opens MainActivity, and at once when
 * there is no connection or the ad can't be fetched or shown.
 */
public class AddActivity extends AppCompatActivity {

    AppCompatImageView imageView;
    VideoView videoView;
    Loading loading;
    Toast toast;
    boolean isAppForeground=true;
    /**
     * Set from the response before any timer is built; the GIF, image and video timers each read
     * it.
     */
    long durationMillis;
    AppCompatTextView mTextField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add);
        toast = new Toast(this);
        loading = new Loading(this);
        // These lookups need the layout set just above; called before it they would return null.
        imageView=findViewById(R.id.image);
        videoView=findViewById(R.id.video);
        mTextField = findViewById(R.id.text_time);
        // Without a connection the toast is shown, no request is made and the main screen opens.
        if (CommonUtils.isInternetConnected(getApplicationContext())) {
            getAdds();
        }
        else {
        toast.show(getResources().getString(R.string.no_internet_connection), R.drawable.ic_error_outline_black_24dp, "Red");
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppForeground=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppForeground=false;
    }

    void getAdds()
    {
        // Each branch of the callback below hides this loader, including the null-body and failure
        // paths.
        loading.show();
        ApiService velbevioApi  = ApiClient.getClient().create(ApiService.class);
        Call<AddResponse> call = velbevioApi.getAdvertisement();
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can touch views directly.
        call.enqueue(new Callback<AddResponse>() {
            @Override
            public void onResponse(Call<AddResponse> call, Response<AddResponse> response) {

                // body() is null for a non-2xx response or an empty body, and that case falls
                // through to the else branch that opens MainActivity.
                final AddResponse addResponse  = response.body();
                if(addResponse !=null) {
                    // The seconds value must be a decimal integer string: "5" becomes 5000 ms, and
                    // this same value drives each display path.
                    durationMillis = TimeUnit.SECONDS.toMillis(Long.parseLong(addResponse.getSecond()));
                    // Only the exact type "image" picks the image branches; any other type value
                    // is played in the VideoView.
                    if (addResponse.getType().equals("image")) {
                        // A tap opens the ad's file URL in whatever app handles ACTION_VIEW for
                        // it.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(addResponse.getFiles())));
                            }
                        });
                        // A plain substring test on the URL: ".../ad.gif" goes to Glide as an
                        // animated GIF, anything else goes to Picasso.
                        if (addResponse.getFiles().contains("gif"))
                        {

                            loading.hide();
                            Glide
                                    .with(getApplicationContext())
                                    .asGif()
                                    .load(addResponse.getFiles())
                                    .into(imageView);

                            // This timer starts as soon as Glide is asked to load, not after the
                            // GIF arrives, and ticks every 1000 ms.
                            new CountDownTimer(durationMillis, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    // Integer division truncates, so 4999 ms left shows as 4.
                                    mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
                                }

                                public void onFinish() {

                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                }
                            }.start();
                        }
                        else{
                            // Unlike the GIF path, the countdown here waits for Picasso's
                            // onSuccess, so the ad's time counts from when the image is on screen.
                            Picasso.get()
                                    .load(addResponse.getFiles())
                                    .into(imageView, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            loading.hide();
                                            // The image view is made visible only after a
                                            // successful load.
                                            imageView.setVisibility(View.VISIBLE);
                                            new CountDownTimer(durationMillis, 1000) {

                                                public void onTick(long millisUntilFinished) {
                                                    mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
                                                }

                                                public void onFinish() {

                                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                                }
                                            }.start();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // When Picasso fails to load, no timer is started and
                                            // the main screen opens at once.
                                            loading.hide();
                                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        }
                                    });
                        }

                    } else {
                        videoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(addResponse.getFiles())));
                            }
                        });
                        videoView.setVisibility(View.VISIBLE);
                        loading.hide();
                        // setVideoPath starts preparing asynchronously and start only records the
                        // wish to play, so playback begins once preparation finishes.
                        videoView.setVideoPath(addResponse.getFiles());
                        videoView.start();
                        // Registering the listener after start still catches the event, because
                        // the prepared callback arrives in a later main-thread message.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // The countdown runs from the moment the video is prepared and
                                // uses the server's seconds value, not the video's own length.
                                new CountDownTimer(durationMillis, 1000) {

                                    public void onTick(long millisUntilFinished) {
                                        mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
                                    }

                                    public void onFinish() {

                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    }
                                }.start();
                            }
                        });
                    }
                } else {
                    loading.hide();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }

            @Override
            public void onFailure(Call<AddResponse> call, Throwable t) {
                // On a network failure the loader is hidden and the main screen opens.
                loading.hide();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }
}
