/*
 * Streams the audio at the intent's "playUrl" in a looping MediaPlayer, shows the file name,
 * length and elapsed time, and offers play/pause plus a draggable seek bar. initView reads the
 * extras and wires the views, then checks storage permission. If it is already granted, the player
 * is prepared and 0 is posted on the "voice_finish_init" bus channel. Otherwise permission is
 * requested, and onRequestPermissionsResult either prepares the player or closes the screen. While
 * playing, a Timer copies the position into the seek bar and the elapsed-time label, except while
 * the user drags the bar. onDestroy stops and releases the player and cancels the timer.
 */
package com.melsaza.lawyerclient.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.easemob.livedemo.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.BaseViewModel;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.util.XLog;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class PlayVoiceActivity extends BaseVmActivity<BaseViewModel> implements View.OnClickListener {

    private String fileName;//文件名称
    private TextView musicName;//歌名
    private TextView musicLength;//歌长
    private TextView musicCur;//当前位置
    private SeekBar seekBar;

    SimpleDateFormat format;

    /**
     * Playback position in milliseconds, saved on pause and used to seek when play resumes; it is
     * 0 until the first pause.
     */
    private int currentPosition;
    private ImageButton play;
    private AudioManager audioManager;
    private String playUrl;

    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Recreated each time playback starts, so only one updater runs at a time.
     */
    private Timer timer;
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
    /**
     * Tracks the button state and flips on each click, independently of mediaPlayer.isPlaying().
     */
    private boolean isPlay = false;

    @Override
    public int layoutRes() {
        return com.melsaza.lawyerclient.R.layout.activity_play_voice;
    }

    @Override
    public void observe() {
    }

    @Override
    protected Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initView() {

        XLog.INSTANCE.d("okhttp", "跳转页面");

        playUrl = getIntent().getStringExtra("playUrl");
        fileName = getIntent().getStringExtra("fileName");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        format = new SimpleDateFormat("mm:ss");

        musicName = (TextView) findViewById(com.melsaza.lawyerclient.R.id.music_name);
        musicLength = (TextView) findViewById(com.melsaza.lawyerclient.R.id.music_length);
        musicCur = (TextView) findViewById(com.melsaza.lawyerclient.R.id.music_cur);
        seekBar = (SeekBar) findViewById(com.melsaza.lawyerclient.R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        play = (ImageButton) findViewById(com.melsaza.lawyerclient.R.id.play);
        play.setOnClickListener(this);

        findViewById(R.id.ll_left).setOnClickListener(this);

        ((TextView) findViewById(com.duke.dfileselector.R.id.tv_title)).setText("在线播放");

        // Runs at once when already on the main thread, otherwise it is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(PlayVoiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(PlayVoiceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    XLog.INSTANCE.d("okhttp", "初始化开始");
                    initMediaPlayer();
                    XLog.INSTANCE.d("okhttp", "初始化结束");
                    // Only this already-granted path posts the event; the path through
                    // onRequestPermissionsResult does not.
                    LiveEventBus.get("voice_finish_init", Integer.class).post(0);
                }
            }
        });
    }


    @Override
    public void initData() {
    }

    @SuppressLint({"SetTextI18n", "SdCardPath"})
    private void initMediaPlayer() {
        try {
            // A failure here throws, and the catch below shows a toast and closes the screen.
            mediaPlayer.setDataSource(playUrl);
            // Looping makes the track restart at the end instead of stopping.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The bar's maximum is the duration in milliseconds, so progress values are
                    // positions that can be passed straight to seekTo.
                    seekBar.setMax(mediaPlayer.getDuration());
                    musicLength.setText("" + formatTime(mediaPlayer.getDuration()));
                    musicCur.setText("00:00");
                    musicName.setText(fileName);
                    play.setEnabled(true);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(PlayVoiceActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                    finish();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            // The button stays disabled until onPrepared re-enables it, so play cannot start
            // before preparation finishes.
            play.setEnabled(false);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private static String formatTime(int ms) {
        // Minutes are not wrapped: 125000 ms gives 2 and 125 % 60 = 5, so "02:05", while 3725000
        // ms gives "62:05".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as with a cancelled request, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer();//初始化MediaPlayer
                } else {
                    Toast.makeText(this, "denied access", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_left) {
            finish();
        } else if (id == com.melsaza.lawyerclient.R.id.play) {
            if (!isPlay) {
                isPlay = true;
                play.setImageResource(com.melsaza.lawyerclient.R.drawable.icon_voice_stop);
                if (!mediaPlayer.isPlaying()) {
                    //开始播放
                    mediaPlayer.start();
                    // Seeks after starting to the position saved at the last pause, which is 0 on
                    // the first play.
                    mediaPlayer.seekTo(currentPosition);

                    // Cancels any earlier timer so that only one updater runs.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // The first tick runs immediately, then one runs every 50 ms on the timer
                    // thread.
                    timer.schedule(new TimerTask() {
                        Runnable updateUI = new Runnable() {
                            public void run() {
                                try {
                                    musicCur.setText("" + formatTime(mediaPlayer.getCurrentPosition()));
                                } catch (Exception e) {
                                }
                            }
                        };

                        @Override
                        public void run() {
                            try {
                                // While the user drags, ticks skip updating so they do not
                                // overwrite the bar; the label text is posted to the UI thread.
                                if (!isSeekBarChanging) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    runOnUiThread(updateUI);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 0, 50);
                }
            } else {
                isPlay = false;
                play.setImageResource(com.melsaza.lawyerclient.R.drawable.icon_voice_play);

                // Pauses only if the player is actually playing, and records the position for the
                // next resume.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
            }
        }
    }


    /**
     * 拖动条监听
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the timer's bar updates for the length of the drag.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // On release, playback jumps to the dragged position and timer updates resume.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当活动销毁时，将定时器与mediaplayer释放掉。
        isSeekBarChanging = true;
        // With isSeekBarChanging set just above, later timer ticks skip the player calls; the
        // player is then stopped, released and nulled.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
}
