/*
 * Plays either a list of videos or one opened URI in a full-screen ExoPlayer, and wires the
 * on-screen controls for brightness, volume, speed, resize, repeat, rotation, locking, sharing, a
 * playlist sheet and a floating popup. onCreate reads the intent extras "position", "list" and
 * "current", builds the media source, prepares the player and seeks. After that, the field
 * position follows the player's window index through onPositionDiscontinuity, and the share, title
 * and popup paths all read it. Speed and brightness are saved through SettingsStore and read again
 * the next time a dialog opens. The popup path goes through the overlay permission check, request
 * code 2084 and startFloatingService, which hands the extras back to the floating service.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.service.PlayerService;
import com.telranix.tikmyvideoplayar.morehdplayar.service.floating;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.VideoCancelListener;
import app.listeners.VideoDismissListener;
import app.adapters.PlaylistAdapter;
import app.media.video.VideoItem;
import app.media.video.player.settings.PlayerTouchListener;
import app.settings.SettingsStore;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Player and UI state lives in public fields, so the static helpers at the end of the class can
 * read and change it through an activity reference.
 */
@SuppressLint("WrongConstant")
public class VideoplayerActivity extends AppCompatActivity {


    /**
     * Starts at FIT and is changed only by handleResizeClick, which keeps it equal to the mode
     * last given to playerView.
     */
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    /**
     * Created in onCreate. It is released in onBackPressed when controls are not locked, and again
     * in onDestroy.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Replaced with a new object on each speed change by setPlaybackSpeed. The speed field below
     * keeps the value read at start and is not updated then.
     */
    public PlaybackParameters playbackParams;
    public MediaSource mediaSource;
    /**
     * A window brightness fraction read from SettingsStore. It is applied once in onCreate; later
     * changes go straight through lp.
     */
    public float brightness;
    /**
     * While controlsLocked is true, onBackPressed does nothing and onPause unlocks before pausing.
     * repeatOne mirrors the repeat button's icon and the player's repeat mode.
     */
    public Boolean controlsLocked = false, repeatOne = false;
    /**
     * Holds the real width in portrait and the real height otherwise, so in both orientations it
     * is the same physical edge of the display. The title width is derived from it.
     */
    public int screenWidth;
    /**
     * Start offset in milliseconds from the "current" extra, passed to seekTo together with
     * position.
     */
    public long currentPosition;
    /**
     * Null when the activity was opened with a data URI instead of the "list" extra; the share,
     * title and source code check for that case.
     */
    public List<VideoItem> videoList;
    public AudioManager audioManager;
    public float speed;
    /**
     * An index into videoList that is also the player's window index, because onCreate builds one
     * source per list entry in order.
     */
    public int position;



    public ImageButton backButton, repeatButton, rotateButton, lockButton, unlockButton, shareButton,
            brightnessButton, volumeButton, cropButton, popupButton,playlistButton;
    public TextView titleText, speedText;
    /**
     * The window's attribute object, kept so brightness changes update this same object and set it
     * back on the window.
     */
    public WindowManager.LayoutParams lp;
    public SeekBar volumeSeekBar;

    /**
     * Set each time the speed dialog opens. setPlaybackSpeed writes into it, so that method needs
     * the dialog to have been shown at least once.
     */
    public TextView dialogSpeedText;

    public TextView volumeText;
    public BottomSheetDialog playlistSheet;

    /**
     * Filled only by serviceConnection, when it receives the service's LocalBinder; serviceBound
     * records whether that connection is live.
     */
    public PlayerService playerService;
    public boolean serviceBound;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service returns PlayerService.LocalBinder; any other
            // binder type throws ClassCastException.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    public VideoplayerActivity() {
    }


    public void
    handleResizeClick(View view) {
        // Cycles fit → fill → zoom → fit and swaps the crop icon to match. Any other value
        // of resizeMode leaves both unchanged.
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
            cropButton.setImageResource(R.drawable.fit);

        } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            cropButton.setImageResource(R.drawable.zoom);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
        } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            cropButton.setImageResource(R.drawable.full);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        }
    }
    /**
     * Opens the system overlay permission screen for this package with request code 2084, which
     * onActivityResult handles. It is reached through handleOverlayClick.
     */
    public final void requestOverlayPermission() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
        }
        startActivityForResult(intent, 2084);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2084 is the overlay permission request
        if (requestCode == 2084) {
            // Request code 2084 is shared with the popup button's overlay request. The settings
            // screen returns no result, so the permission itself decides whether the floating
            // player starts.
            if (Settings.canDrawOverlays(this)) {
                startFloatingService();
            }
            else {
                // With no overlay permission, the user is offered a settings action and a cancel
                // action; each listener receives this activity.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                //Setting the title manually
                alertDialog.setTitle("Need Permissions");
                alertDialog.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                // On pressing Settings button
                alertDialog.setPositiveButton("GOTO SETTINGS", new VideoCancelListener(this));
                // on pressing cancel button
                alertDialog.setNegativeButton("CANCEL", new VideoDismissListener(this));
                alertDialog.show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }


    }

    /**
     * The back button also calls this method. While locked, back is swallowed entirely. Otherwise
     * the player is released before the activity finishes, which stops audio right away.
     */
    @Override
    public void onBackPressed() {
        if (!controlsLocked) {
            player.release();
            super.onBackPressed();
        }

    }

    /**
     * Runs only for configuration changes the activity is declared to handle itself. It gives the
     * title the same widths onCreate uses: the full screenWidth in landscape and a seventh in
     * portrait, e.g. 1080 gives 1080 px in landscape and 154 px in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = titleText.getLayoutParams();
            params.width = screenWidth;
            titleText.setLayoutParams(params);
        } else if(orientation==Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = titleText.getLayoutParams();
            params.width = screenWidth / 7;
            titleText.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the framework throws. That is
        // why the title and fullscreen flags are set first.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.videoplayer);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics include the system bar areas, so the title width is based on the full panel
        // size.
        display.getRealMetrics(realDisplayMetrics);
        brightness = SettingsStore.getInstance(this).getLastBrightness();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Speed is stored as a float multiplier, with 1.0 as the default when nothing is saved
        // yet.
        speed = SettingsStore.getInstance(this).prefs.getFloat("last_speed", 1.0F);
        playerView = findViewById(R.id.player_view);
        position = getIntent().getIntExtra("position", 0);
        // An unchecked cast of the serialized list. Each entry must carry a path, used to build
        // sources, and a title, used for the title text.
        videoList = (List<VideoItem>) getIntent().getSerializableExtra("list");
        currentPosition = getIntent().getLongExtra("current", 0);
        player = new SimpleExoPlayer.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "telranix.tikmyvideoplayar.morehdplayar.player.videoplayer.music.free.online.hd"));
        // With a list, each entry becomes its own source. A single entry is used directly and
        // several are concatenated, so player indexes match list indexes. Without a list, the
        // intent's data URI is played alone.
        if (videoList != null) {
            MediaSource[] videos = new MediaSource[videoList.size()];
            for (int i = 0; i < videoList.size(); i++) {
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri videoTrackURI = Uri.parse(videoList.get(i).path);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(videoTrackURI);
                videos[i] = videoSource;
            }
            mediaSource = videos.length == 1 ? videos[0] : new ConcatenatingMediaSource(videos);
        } else {
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            Uri videoTrackURI = Uri.parse(getIntent().getDataString());
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(videoTrackURI);
            mediaSource = videoSource;
        }

        lp = getWindow().getAttributes();
        // screenBrightness is a 0–1 fraction, which matches what the brightness dialog stores
        // (progress divided by 100).
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);

        // Speed is set before prepare so playback starts at the saved rate.
        playbackParams = new PlaybackParameters(speed);
        player.setPlaybackParameters(playbackParams);
        playerView.setPlayer(player);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Seeks by window and offset, e.g. position 2 and current 30000 start the third list item
        // at 30 s. With a single source the window is 0.
        player.seekTo(position, currentPosition);


        rotateButton = findViewById(R.id.rotate);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        cropButton = findViewById(R.id.exo_crop);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.share);

        brightnessButton = findViewById(R.id.brightness);
        volumeButton = findViewById(R.id.exo_volume);
        speedText = findViewById(R.id.pspeed);
        repeatButton = findViewById(R.id.repeat);
        popupButton = findViewById(R.id.popup);
        playlistButton = findViewById(R.id.playlist);

        // setup playlist dialog sheet
        playlistSheet = new BottomSheetDialog(this);
        // Inflated with no parent because the bottom sheet supplies its own container through
        // setContentView.
        View sheetView = getLayoutInflater().inflate(R.layout.playlist_sheet,null);
        RecyclerView playlistRecyclerView = sheetView.findViewById(R.id.r1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL,false);
        // Orientation 0 is RecyclerView.HORIZONTAL, so this overrides the vertical orientation
        // passed to the constructor and the playlist scrolls sideways.
        layoutManager.setOrientation(0);
        playlistRecyclerView.setLayoutManager(layoutManager);
        // Brings the playing item into view before the adapter is attached. The adapter gets the
        // player so that picking an item can act on playback directly.
        playlistRecyclerView.getLayoutManager().scrollToPosition(position);
        playlistRecyclerView.setAdapter(new PlaylistAdapter(this, videoList, player));
        playlistSheet.setContentView(sheetView);

        // The float is formatted as is, e.g. 1.0 shows "1.0X" and 1.25 shows "1.25X".
        speedText.setText(String.format("%sX", speed));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped with the same call onPause uses before the share chooser
                // covers the screen. The shared stream and text are for the item at position, or
                // for the opened uri and its title when there is no list.
                player.setPlayWhenReady(false);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, videoList == null ? getIntent().getData() : Uri.parse(videoList.get(position).path));
                // The title text serves as both the share text and the subject, so for a content
                // URI it is the DISPLAY_NAME found in onCreate.
                intent.putExtra(Intent.EXTRA_TEXT, titleText.getText().toString());
                intent.putExtra(Intent.EXTRA_SUBJECT, titleText.getText().toString());
                startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Inverts the flag instead of setting it. The four control rows are hidden and
                // only the unlock button stays visible, so the user must unlock to get controls
                // back.
                controlsLocked = !controlsLocked;
                LinearLayout exo_bottom_control = findViewById(R.id.bottom_control);
                exo_bottom_control.setVisibility(View.INVISIBLE);
                LinearLayout exo_center_left_controls = findViewById(R.id.center_left_control);
                exo_center_left_controls.setVisibility(View.INVISIBLE);
                LinearLayout exo_top_controls = findViewById(R.id.top_control);
                exo_top_controls.setVisibility(View.INVISIBLE);
                LinearLayout exo_center_right_controls = findViewById(R.id.center_right_control);
                exo_center_right_controls.setVisibility(View.INVISIBLE);
                unlockButton.setVisibility(View.VISIBLE);
                // Saved through setLocked(true). showControls clears the same state by writing the
                // "lock" key to prefs directly.
                SettingsStore.getInstance(getApplicationContext()).setLocked(true);
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleUnlockClick(VideoplayerActivity.this);
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleResizeClick(view);
            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = null;
                builder = new AlertDialog.Builder(VideoplayerActivity.this, R.style.control);
                LayoutInflater layoutInflater = LayoutInflater.from(VideoplayerActivity.this);
                View brightnessView = layoutInflater.inflate(R.layout.brightness_dialog, null);
                TextView progress = brightnessView.findViewById(R.id.progress);
                SeekBar seekBar = brightnessView.findViewById(R.id.seekBar);
                // The stored fraction becomes a 0–100 progress value, truncated toward zero by the
                // int cast, e.g. 0.4 gives 40.
                int lastBrightness = (int) (SettingsStore.getInstance(VideoplayerActivity.this).getLastBrightness() * 100);
                seekBar.setProgress(lastBrightness);
                progress.setText(Integer.toString(lastBrightness));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
                        // Progress is mapped back to a fraction, e.g. 40 gives 0.4. It is applied
                        // and saved on every step, so no confirm button is needed.
                        lp.screenBrightness = value / 100f;
                        getWindow().setAttributes(lp);
                        seek.setProgress(value);
                        progress.setText(Integer.toString(value));
                        SettingsStore.getInstance(getApplicationContext()).setLastBrightness(lp.screenBrightness);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                builder.setView(brightnessView);
                builder.show();
            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = null;
                builder = new AlertDialog.Builder(VideoplayerActivity.this, R.style.control);
                LayoutInflater layoutInflater = LayoutInflater.from(VideoplayerActivity.this);
                View volumeView = layoutInflater.inflate(R.layout.volume_dialog, null);
                volumeText = volumeView.findViewById(R.id.progress);
                volumeSeekBar = volumeView.findViewById(R.id.seekBar);
                // The current music-stream volume uses the device's own scale, not a percentage.
                int lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The max is set before the progress because setProgress clamps to the current
                // max, and the default max of 100 may differ from the stream's range.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(lastVolume);
                volumeText.setText(Integer.toString(lastVolume));
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
                        seek.setProgress(value);

                        volumeText.setText(Integer.toString(value));
                        // Flag 0 changes the stream volume without showing the system volume
                        // panel.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                builder.setView(volumeView);
                builder.show();
            }
        });

        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoplayerActivity.this, R.style.control);
                LayoutInflater layoutInflater = LayoutInflater.from(VideoplayerActivity.this);
                View speedView = layoutInflater.inflate(R.layout.playback_dialog, null);

                ImageButton sSpeedDown = speedView.findViewById(R.id.sdown);
                ImageButton sSpeedUp = speedView.findViewById(R.id.sup);
                dialogSpeedText = speedView.findViewById(R.id.dspeed);

                // Speed is held in hundredths, e.g. 1.5 becomes 150. It is read again from prefs
                // on each dialog open, so it picks up the last value setPlaybackSpeed saved. An
                // AtomicInteger is a mutable holder the inner click listeners can change, since
                // captured locals must be effectively final.
                AtomicInteger lastSpeed = new AtomicInteger((int) (SettingsStore.getInstance(VideoplayerActivity.this).prefs.getFloat("last_speed", 1.0F) * 100));
                dialogSpeedText.setText(Integer.toString(lastSpeed.get()));

                sSpeedDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Steps down by 5 at or below 100 and by 10 above it, e.g. 110→100→95. The
                        // lower bound is 25: from 25 the step gives 20, which is below 24, so 5 is
                        // added back.
                        if (lastSpeed.get() <= 100) {
                            lastSpeed.set(lastSpeed.get() - 5);
                            if (lastSpeed.get() < 24) {
                                lastSpeed.set(lastSpeed.get() + 5);
                            }
                        } else {
                            lastSpeed.set(lastSpeed.get() - 10);
                        }
                        setPlaybackSpeed(VideoplayerActivity.this, lastSpeed.get());
                    }
                });

                sSpeedUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Steps up by 5 below 100 and by 10 from 100, e.g. 95→100→110. The upper
                        // bound is 400: 400+10 = 410 is over 401, so 10 is taken back.
                        if (lastSpeed.get() < 100) {
                            lastSpeed.set(lastSpeed.get() + 5);
                        } else {
                            lastSpeed.set(lastSpeed.get() + 10);
                            if (lastSpeed.get() > 401) {
                                lastSpeed.set(lastSpeed.get() - 10);
                            }
                        }
                        setPlaybackSpeed(VideoplayerActivity.this, lastSpeed.get());
                    }
                });
                builder.setView(speedView);
                builder.show();
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Switches only between REPEAT_MODE_ONE and REPEAT_MODE_OFF; the icon and
                // repeatOne always change together with the mode.
                if (!repeatOne) {
                    repeatButton.setImageResource(R.drawable.repeatone);
                    // repeat the current item
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    repeatOne = !repeatOne;
                } else {
                    repeatButton.setImageResource(R.drawable.repeat);
                    // repeat off
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                    repeatOne = !repeatOne;
                }
            }
        });

        titleText = findViewById(R.id.title);


        titleText.setSelected(true);
        // Sets the first title width from the launch orientation, the same way
        // onConfigurationChanged does later.
        int orientation=getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth =realDisplayMetrics.widthPixels;
            ViewGroup.LayoutParams params = titleText.getLayoutParams();
            params.width = screenWidth / 7;
            titleText.setLayoutParams(params);
        }
        else
            {
            // In landscape the real height is the portrait width, so screenWidth means the same
            // edge in both branches.
            screenWidth = realDisplayMetrics.heightPixels;
            ViewGroup.LayoutParams params = titleText.getLayoutParams();
            params.width = screenWidth;
            titleText.setLayoutParams(params);
        }
        // Any URI scheme other than file or content leaves the title empty.
        String fileName = "";
        if (videoList != null) {
            fileName = videoList.get(position).title;
            titleText.setText(fileName);
        } else {
            String scheme = getIntent().getData().getScheme();
            if (scheme.equals("file")) {
                fileName = getIntent().getData().getLastPathSegment();
            } else if (scheme.equals("content")) {
                // For content URIs the display name comes from the provider. The cursor is closed
                // whether or not a row was found.
                Cursor cursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    fileName = cursor.getString(column_index);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            titleText.setText(fileName);
        }
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggles on the current orientation: portrait asks for sensor-driven landscape,
                // and anything else locks to portrait.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        Player.EventListener listener = new Player.EventListener() {
            // This list is never filled here, so every callback except onPositionDiscontinuity
            // forwards to nothing.
            private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
            @Override
            public void onSeekProcessed() {
                for (Player.EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                for (Player.EventListener listener : listeners) {
                    listener.onLoadingChanged(isLoading);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
            @Override
            public void onRepeatModeChanged(int repeatMode) {
                for (Player.EventListener listener : listeners) {
                    listener.onRepeatModeChanged(repeatMode);
                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                for (Player.EventListener listener : listeners) {
                    listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }
            }
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                for (Player.EventListener listener : listeners) {
                    listener.onTimelineChanged(timeline, manifest, reason);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                for (Player.EventListener listener : listeners) {
                    listener.onPlaybackParametersChanged(playbackParameters);
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                for (Player.EventListener listener : listeners) {
                    listener.onTracksChanged(trackGroups, trackSelections);
                }
            }


            @Override
            public void onPositionDiscontinuity(int reason) {
                // The argument is only the reason; the index is read from the player. The title is
                // updated and the playlist sheet closed only when the index has actually moved.
                int updatedIndex = player.getCurrentWindowIndex();

                if (updatedIndex != position) {
                    position = updatedIndex;
                    titleText.setText(videoList.get(position).title);
                    playlistSheet.dismiss();
                }
            }


        };
        player.addListener(listener);
        // Touch gestures on the video surface are handled by PlayerTouchListener, which gets the
        // player, the view and the audio manager.
        playerView.setOnTouchListener(new PlayerTouchListener(VideoplayerActivity.this, player, playerView, audioManager));


        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23, or once the overlay is allowed, the popup starts at once.
                // Otherwise the permission screen opens and onActivityResult continues with
                // request code 2084.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent,2084);
                } else {
                    handlePopupClick(VideoplayerActivity.this);
                }
            }
        });

        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playlistSheet.show();
            }
        });

    }


    @Override
    public void onPause() {
        // showControls inverts the lock flag, so leaving while locked ends up unlocked, with the
        // controls visible when the activity is seen again.
        if (controlsLocked) {
            showControls();
        }
        // Pauses instead of releasing, so the player still holds its place if the activity
        // resumes.
        player.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the player when the activity is destroyed, including the case where
        // onBackPressed was skipped because controls were locked.
        player.release();
        super.onDestroy();
    }

    /**
     * Hands the floating service the same keys onCreate reads: "position", "list" and the current
     * playback time in milliseconds under "current", so it can resume where this screen was. It
     * then goes back, which releases the player and finishes, except while controls are locked,
     * when onBackPressed returns without doing either.
     */
    public final void startFloatingService() {
        Intent intent = new Intent(VideoplayerActivity.this, floating.class);
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) videoList);
        intent.putExtra("current", player.getCurrentPosition());
        startService(intent);
        onBackPressed();
    }

    public final void showControls() {
        // Inverts the flag instead of clearing it, so calls are expected only while locked, as the
        // check in onPause ensures.
        controlsLocked = !controlsLocked;
        LinearLayout exo_bottom_control = findViewById(R.id.bottom_control);
        exo_bottom_control.setVisibility(View.VISIBLE);
        LinearLayout exo_center_left_controls = findViewById(R.id.center_left_control);
        exo_center_left_controls.setVisibility(View.VISIBLE);
        LinearLayout exo_top_controls = findViewById(R.id.top_control);
        exo_top_controls.setVisibility(View.VISIBLE);
        LinearLayout exo_center_right_controls = findViewById(R.id.center_right_control);
        exo_center_right_controls.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.INVISIBLE);
        // commit writes the preference synchronously, before this method returns.
        SettingsStore.getInstance(getApplicationContext()).prefs.edit().putBoolean("lock", false).commit();
    }

    /**
     * speed is in hundredths, e.g. 125 shows "125" in the dialog and "1.25X" on the main label,
     * and the player runs at 1.25. The float is committed as "last_speed" so the next dialog and
     * the next launch start from it.
     */
    public static void setPlaybackSpeed(VideoplayerActivity activity, int speed) {
        activity.dialogSpeedText.setText(Integer.toString(speed));
        float newSpeed = speed / 100f;
        activity.speedText.setText(String.format("%sX", newSpeed));
        activity.playbackParams = new PlaybackParameters(newSpeed);
        activity.player.setPlaybackParameters(activity.playbackParams);
        SettingsStore.getInstance(activity.getApplicationContext()).prefs.edit().putFloat("last_speed", newSpeed).commit();
    }
    /**
     * Static entry point for the unlock button; it just restores the controls.
     */
    public static void handleUnlockClick(VideoplayerActivity activity) {
        activity.showControls();
    }
    /**
     * Static entry point used once overlay permission is available or not needed.
     */
    public static void handlePopupClick(VideoplayerActivity activity) {
        activity.startFloatingService();
            }
    /**
     * Static entry point that opens the overlay permission screen through
     * requestOverlayPermission.
     */
    public static void handleOverlayClick(VideoplayerActivity activity) {
        activity.requestOverlayPermission();
    }
}
