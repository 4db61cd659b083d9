/*
 * Runs the metronome as an Android service that other screens start, bind to, or control through
 * broadcasts. onCreate reads the device output sample rate, builds the audio stream and engine,
 * and loads timer and sound settings into the timerSettings and soundSettings fields. It then
 * builds the notification and the MetronomeController around those same objects, attaches a MIDI
 * listener, and registers one receiver for the control actions that the static send helpers
 * broadcast. Media-button intents reaching onStartCommand are forwarded to the media session,
 * which setUpMediaSession creates on first use. onDestroy tears these pieces down and finishes by
 * stopping and dropping the audio engine.
 */
package com.melvario.metronome;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;

import com.melvario.metronome.mediaplayback.PreLollipopMediaButtonReceiver;

import unnamed.AppViewModels;
import unnamed.AudioFocusListener;
import unnamed.AudioStream;
import unnamed.AudioStreamConfig;
import unnamed.BeatFeedback;
import unnamed.CommandReceiver;
import unnamed.ConsentManager;
import unnamed.ErrorReporter2;
import unnamed.FragmentDelegate;
import unnamed.PlayMode;
import unnamed.MediaSessionCallback;
import unnamed.MetronomeControlCallbacks;
import unnamed.MediaSessionHolder;
import unnamed.MetronomeBinder;
import unnamed.MetronomeController;
import unnamed.MetronomeNotification;
import unnamed.MetronomeUi;
import unnamed.MidiCommandListener;
import unnamed.MidiController;
import unnamed.NotificationHelper;
import unnamed.PreferenceHelper;
import unnamed.ServiceObserver;
import unnamed.SettingsStore;
import unnamed.SoundSettings;
import unnamed.TimerSettings;
import unnamed.AudioEngine;

public class MetronomeService extends Service {
  /** Action to broadcast to cause the currently active metronome to stop. */
  public static final String ACTION_STOP_METRONOME = "com.gartetec.metronomeservice.actionstop";

  private static final String ACTION_UNPAUSE_METRONOME =
      "com.gartetec.metronomeservice.actionunpause";

  public static final String ACTION_PLAY_STOP_METRONOME =
      "com.gartetec.metronomeservice.actionplay_stop";

  private static final String ACTION_CANCEL_PLAYBACK =
      "com.gartetec.metronomeservice.actioncancel_playback";

  /**
   * action to broadcast to adjust the currently
   * active metronome tempo
   */
  public static final String ACTION_ADJUST_BPM =
      "com.gartetec.metronomeservice.actionadjust_bpm";

  /**
   * key for integer extra field for ACTION_ADJUST_BPM - how much to change the BPM by.
   */
  public static final String EXTRA_BPM_DELTA = "bpm_delta";

  /**
   * Tap, previous and next are delivered through the same commandReceiver as the other actions,
   * via the filter built in onCreate.
   */
  public static final String ACTION_TAP_TEMPO = "com.gartetec.metronomeservice.actiontap_tempo";
  public static final String ACTION_PREVIOUS_TRACK = "com.gartetec.metronomeservice.actionprevious";
  public static final String ACTION_NEXT_TRACK = "com.gartetec.metronomeservice.actionnext";

  public static final int defaultFlags = 0;
  /**
   * initControllers assigns one MetronomeController instance to both fields; releaseControllers
   * nulls only metronome, so metronomeController still holds the reference afterwards.
   */
  public MetronomeController metronome;
  public MetronomeController metronomeController;
  public String appName;
  /**
   * Built when the service is constructed; setUpMediaSession later stores the session in it, and
   * releaseControllers releases it and sets the field to null.
   */
  public MediaSessionHolder mediaSessionHolder = new MediaSessionHolder(new PlaybackStateCompat.Builder());
  public String bpmPrefKey;
  public boolean playing = false;
  public long elapsedTime = 0;

  public AudioStream audioStream;
  public AudioEngine audioEngine;
  /**
   * After initControllers, settings and currentSettings refer to one notification object;
   * removeNotification reads currentSettings while onDestroy recycles the large icon through
   * settings.
   */
  public MetronomeNotification settings;
  public MetronomeNotification currentSettings;
  public MidiController midiController;

  /**
   * broadcast an intent to adjust bpm
   *
   * @param context  context
   * @param bpmDelta how much to adjust bpm by
   */
  public static void sendAdjustBpm(Context context, int bpmDelta){
    // The intent names no component or package, so any receiver registered for ACTION_ADJUST_BPM
    // gets it, here the commandReceiver of a running service.
    Intent adjustBpm = new Intent(MetronomeService.ACTION_ADJUST_BPM);
    adjustBpm.putExtra(EXTRA_BPM_DELTA, bpmDelta);
    context.sendBroadcast(adjustBpm);
  }

  public static void sendStop(Context context) {
    // Only broadcasts; if no service has registered its receiver, nothing handles the intent and
    // nothing happens.
    Intent stop = new Intent(ACTION_STOP_METRONOME);
    context.sendBroadcast(stop);
  }

  /** Stops a running metronome (same as sendStop). */
  public static void stop(Context context) {
    sendStop(context);
  }

  /** Called before a settings screen plays its own preview: the running metronome stops. */
  public static void prepare(Context context) {
    sendStop(context);
  }

  /**
   * abandonAudioFocus in releaseControllers is given this same instance.
   */
  public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);


  public final CommandReceiver commandReceiver
      = new CommandReceiver(this, 1);

  /**
   * Attached with observeForever, which is bound to no lifecycle owner, so onDestroy has to remove
   * it explicitly.
   */
  public final ServiceObserver lifecycleListener = new ServiceObserver(this, 3);

  /**
   * Overwritten in onCreate from preferences whose default is false, but only on the branch that
   * builds the audio engine.
   */
  public boolean useLowLatency = true;

  @Override
  public final void onCreate() {
    appName = getString(R.string.app_name);
    bpmPrefKey = getString(R.string.pref_bpm);

    // onDestroy sets audioEngine to null, so each new service instance builds its own engine here.
    if (audioEngine == null) {
      final AudioStreamConfig streamConfig = new AudioStreamConfig(0);
      AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

      // fall back to 44.1kHz when the device does not report a usable output sample rate
      int sampleRate;
      // For example, a reported "48000" gives 48000, while a null AudioManager, a null property or
      // non-numeric text gives 44100.
      if (audioManager != null) {
        String property = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (property != null) {
          try {
            sampleRate = Integer.parseInt(property);
          } catch (NumberFormatException e) {
            sampleRate = 44100;
          }
        } else {
          sampleRate = 44100;
        }
      } else {
        sampleRate = 44100;
      }

      // A value that parses but is 0 or below also falls back to 44100 here.
      audioStream = FragmentDelegate.createAudioStream(this, streamConfig, sampleRate > 0 ? sampleRate : 44100);
      final SettingsStore builder = new SettingsStore(this, 0);
      audioEngine = builder.createAudioEngine(audioStream);
      // timerSettings and soundSettings are declared below onCreate but are instance initializers,
      // so they already exist when this runs.
      builder.loadTimerSettings(timerSettings);
      builder.loadSounds(soundSettings.sounds);
      builder.loadSoundOptions(soundSettings.options);

      SharedPreferences sharedPrefs = getSharedPreferences(
          PreferenceHelper.getPreferencesName(this), MODE_PRIVATE);
      useLowLatency = sharedPrefs.getBoolean("prefUseLowLatencyAudio", /* default=*/ false);
    }

    // Runs after the engine exists because the controller built there is handed audioEngine
    // directly.
    initControllers();

    midiController = new MidiController(this);

    // onDestroy clears this listener list when it closes the MIDI devices.
    midiController.listeners.add(new MidiCommandListener(this));

    IntentFilter commandFilter = new IntentFilter();
    // Priority only orders delivery of ordered broadcasts; the send helpers in this class use
    // plain sendBroadcast.
    commandFilter.setPriority(Integer.MAX_VALUE);
    commandFilter.addAction(ACTION_PLAY_STOP_METRONOME);
    commandFilter.addAction(ACTION_CANCEL_PLAYBACK);
    commandFilter.addAction(ACTION_STOP_METRONOME);
    commandFilter.addAction(ACTION_UNPAUSE_METRONOME);
    commandFilter.addAction(ACTION_ADJUST_BPM);
    commandFilter.addAction(ACTION_TAP_TEMPO);
    // The system screen-off broadcast goes to the same receiver as the app's own actions.
    commandFilter.addAction(Intent.ACTION_SCREEN_OFF);
    commandFilter.addAction(ACTION_PREVIOUS_TRACK);
    commandFilter.addAction(ACTION_NEXT_TRACK);

    FragmentDelegate.registerReceiver(this, commandReceiver, commandFilter);
    final ConsentManager consentManager = AppViewModels.consentManager;
    // The consent manager may be absent; onDestroy makes the matching null check before removing
    // the observer.
    if (consentManager != null) {
      consentManager.state.observeForever(lifecycleListener);
    }

  }
  public final TimerSettings timerSettings = new TimerSettings();
  public final SoundSettings soundSettings = new SoundSettings();

  /**
   * Performs the Service superclass onCreate and then builds the notification, the controller and
   * the launch intent, so onCreate calls it once, after the audio engine is set up.
   */
  public final void initControllers() {
    super.onCreate();
    logBreadcrumb("onCreate");

    settings = new MetronomeNotification(this);

    String currentAppName = this.getString(R.string.app_name);

    // Sets title and text and calls update only when something differs: for example, a stored
    // title equal to the app name with empty text skips the update.
    if (currentAppName == null || !currentAppName.equals(settings.title) || !"".equals(settings.text)) {
      settings.title = currentAppName;
      settings.text = "";
      settings.update();
    }

    currentSettings = settings;

    BeatFeedback sl = new BeatFeedback(getApplicationContext());


    Context applicationContext = getApplicationContext();
    // A second SettingsStore, on the application context, separate from the one onCreate used to
    // build the engine.
    final SettingsStore soundBucketRepository = new SettingsStore(applicationContext, 0);

    metronome = metronomeController = new MetronomeController(sl,
        soundBucketRepository,
        audioEngine,
        timerSettings,
        soundSettings,
        this
        );

    Intent launchIntent = getPackageManager()
        .getLaunchIntentForPackage(getPackageName());

    // When the package has no launch activity, launchPendingIntent stays null and the
    // notification's contentIntent is set to null.
    if (launchIntent != null) {
      launchPendingIntent = PendingIntent.getActivity(this, 0,
          launchIntent, PendingIntent.FLAG_IMMUTABLE );
    }
    currentSettings.contentIntent = launchPendingIntent;
  }

  /**
   * Undoes initControllers: abandons audio focus, hides the notification, detaches the
   * controller's listeners from the player, releases the media session, and ends with the
   * superclass onDestroy.
   */
  public final void releaseControllers() {
    logBreadcrumb("onDestroy");
    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    audioManager.abandonAudioFocus(audioFocusListener);
    removeNotification();

    if (metronome != null) {
      // The timer listener is removed both from the timer-listener list and from the general
      // listener list.
      metronome.player.removeListener(metronome.stateListener);
      metronome.player.removeTimerListener(metronome.timerListener);
      metronome.player.removeListener(metronome.timerListener);
      metronome = null;
    }

    mediaSessionHolder.release();
    mediaSessionHolder = null;
    super.onDestroy();
  }

  public final void removeNotification() {
    // Works through the service stored on the notification rather than this; a null notification
    // or one not showing leaves only the breadcrumb.
    NotificationHelper ss = currentSettings;

    if(ss != null){
      MetronomeService service = ss.service;
      service.logBreadcrumb("removeNotification showing=" + ss.showing);
      if (ss.showing) {
        service.stopService(new Intent(service, MetronomeService.class));
        service.stopForeground(true);
        ss.showing = false;
      }
    }
  }

  /**
   * The identity hash, in hex, lets breadcrumbs from different service instances be told apart.
   */
  public final void logBreadcrumb(String crumb) {
    AcraApplication.addBreadcrumb("MediaPlaybackService@" + Integer.toHexString(System.identityHashCode(this)) + ": " + crumb);
  }

  @Override
  public final IBinder onBind(Intent intent) {
    logBreadcrumb("onBind");
    // Each bind returns a new binder wrapping this service.
    return new MetronomeBinder(this);
  }

  @Override
  public final boolean onUnbind(Intent intent) {
    logBreadcrumb("onUnbind");
    return super.onUnbind(intent);
  }

  public boolean keepAlive = true;

  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    logBreadcrumb("onTaskRemoved");
    // metronome is non-null here as long as releaseControllers has not run yet.
    metronome.stop(true);
  }

  @Override
  public final void onDestroy() {
    // releaseControllers ends with the superclass onDestroy, so that call happens before the rest
    // of the teardown below.
    releaseControllers();
    NotificationHelper uis = settings;

    if (uis != null) {
      Bitmap largeIcon = uis.largeIcon;
      if (largeIcon != null) {
        // The bitmap is recycled and the reference dropped before the settings field is cleared.
        largeIcon.recycle();
        uis.largeIcon = null;
      }
      settings = null;
    }

    if (midiController != null) {
      midiController.closeDevices();
      if (midiController.midiManager != null) {
        midiController.midiManager.unregisterDeviceCallback(midiController.deviceCallback);
      }
      midiController.listeners.clear();
      midiController = null;
    }

    unregisterReceiver(commandReceiver);
    final ConsentManager consentManager = AppViewModels.consentManager;
    if (consentManager != null) {
      consentManager.state.removeObserver(lifecycleListener);
    }

    audioEngine.stop();
    // Listeners are cleared while holding the queue's monitor, so this does not interleave with
    // code that synchronizes on the same queue; the scheduler is shut down afterwards.
    synchronized (audioEngine.eventQueue) {
      audioEngine.eventQueue.listeners.clear();
    }
    audioEngine.scheduler.shutdown();
    audioEngine = null;
  }


  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    logBreadcrumb("onStartCommand startId=" + startId + " flags=" + flags + " action=" + (intent != null ? intent.getAction() : "null intent"));
    // Without a media session the intent is only logged. START_NOT_STICKY tells the system not to
    // recreate the service after killing it.
    MediaSessionCompat session = mediaSessionHolder.session;
    if (session != null) {
      int receiverFlags = PreLollipopMediaButtonReceiver.zeroFlag;
      // forward media button presses to the media session
      if (intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
          && intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        MediaControllerCompat controller = session.getController();
        // A media-button intent carrying a null key event is reported and returns 0, which is
        // START_STICKY_COMPATIBILITY, instead of START_NOT_STICKY.
        if (keyEvent == null) {
          ErrorReporter2.fail("KeyEvent may not be null");
          return 0;
        }
        controller.dispatchMediaButtonEvent(keyEvent);
      }
    }
    return START_NOT_STICKY;
  }

  public PendingIntent launchPendingIntent;

  /**
   * Creates the session once; later calls do nothing while the holder has a session. The session
   * gets the media-button receiver component, handles buttons and transport controls, dispatches
   * callbacks on a Handler for the calling thread's looper, and publishes the holder's current
   * playback state.
   */
  public final void setUpMediaSession() {
    MediaSessionHolder mediaSessionHolder = this.mediaSessionHolder;

    if (mediaSessionHolder.session == null) {
      Context context = getApplicationContext();
      ComponentName mbrComponent = new ComponentName(context.getPackageName(), PreLollipopMediaButtonReceiver.class.getName());

      MediaSessionCompat session = new MediaSessionCompat(context, "MetronomeService", mbrComponent, null);
      mediaSessionHolder.session = session;

      session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
          MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
      MediaSessionCompat sessionImpl = mediaSessionHolder.session;
      if (mediaSessionCallback == null) {
        sessionImpl.setCallback(null, null);
      } else {
        sessionImpl.setCallback(mediaSessionCallback, new Handler());
      }

      mediaSessionHolder.session.setPlaybackState(
          mediaSessionHolder.playbackState.build());

      mediaSessionHolder.update();

    }
  }

  public final MediaSessionCallback mediaSessionCallback = new MetronomeControlCallbacks(this);

  public PlayMode playMode = PlayMode.NORMAL;
  public boolean playModeChanged;
  // Cleared by the live (pendingStart) and song (pending) screens when they take the service over.
  public boolean pendingStart;
  public boolean pending;

  /** Starts the service (it stays until stopped; foreground only while playing). */
  public static void start(Context context) {
    // A plain start: the service is not put in the foreground here.
    context.startService(new Intent(context, MetronomeService.class));
  }
}
