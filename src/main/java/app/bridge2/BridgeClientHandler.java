/*
 * Takes JSON text from the bridge peer, turns it into a map and dispatches on its "event" field.
 * Display and cursor updates are posted to this handler on the main looper, app and input-device
 * refreshes go to one worker thread in arrival order, and most other events go to BackgroundRunner
 * as task pairs. The first message of a session sets connected and restarts a heartbeat that runs
 * every five seconds on its own scheduled executor, which stopHeartbeat and handleDisconnect shut
 * down again. Outgoing commands are flat string maps encoded by the shared Gson instance and
 * routed through sendBridgeCommand, which either starts CoreService with the payload or hands it
 * to BridgeClient directly. The cached context is shared state: while it is null, broadcasts are
 * dropped and the two refresh events are ignored.
 */
package app.bridge2;

import app.control.TaskRunnable;

import android.text.TextUtils;

import app.bridge.BridgeClient;
import app.bridge.BridgeListener;

import app.log.AppLogger;
import app.log.LogPriority;
import app.log.PanelState;
import app.log.ReportLevel;
import app.log.TouchAction;

import app.overlay.DisplayCompat;
import app.overlay.KeymapContainer;
import app.overlay.SceneManager;

import app.permission.CommonUtils;

import app.tls.AppUtils;
import app.tls.HelperProvider;

import apps.AppInfoTask;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.bravora.master.BackgroundRunner;

import threads.NamedThreadFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.bravora.master.CoreService;
import com.bravora.master.L6App;
import com.tortavio.master.MappingManager;

import com.tortavio.base.utils.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements BridgeListener so each received message arrives in receiveData, and extends Handler
 * so display and cursor work can be posted.
 */
public final class BridgeClientHandler extends Handler implements BridgeListener {

    /**
     * Built on the main looper at class load, so every Runnable given to post runs on the UI
     * thread no matter which thread delivered the message.
     */
    public static final BridgeClientHandler instance = new BridgeClientHandler(Looper.getMainLooper());
    /** The same instance, for callers that name it so. */
    public static final BridgeClientHandler INSTANCE = instance;
    /**
     * Set true by the first message of a session and never set false in this class; while it is
     * false, the next receiveData call restarts the heartbeat and runs the start-up tasks.
     */
    public boolean connected = false;
    /**
     * One task object reused for every heartbeat run; each new executor created in receiveData
     * schedules this same instance.
     */
    public final TaskRunnable heartbeatTask = new TaskRunnable(8, this);
    public Context context = null;
    public final Gson jsonParser = new Gson();
    /**
     * Replaced with a fresh executor on each new session because an executor that stopHeartbeat
     * has shut down cannot take new tasks; it is null between stopHeartbeat and the next session.
     */
    public ScheduledExecutorService heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * A single thread, so app-list and input-device refreshes run one at a time in the order their
     * events arrived.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    public BridgeClientHandler(Looper looper) {
        super(looper);
    }

    /**
     * Checks if the API version of the incoming data matches the expected version.
     *
     * @param dataMap The HashMap containing the incoming data.
     * @return True if the API version is valid and matches, false otherwise.
     */
    public boolean checkApiVersion(Map dataMap) {
        // Check if "api" key exists
        if (dataMap.containsKey("api")) {
            // The value is cast to String, so the peer must send the version as a JSON string,
            // since Gson would give a Double for a number and the cast would throw; only an exact
            // match with the expected text passes.
            String receivedApiVersion = (String) dataMap.get("api");

            // If API version doesn't match, send exit
            if (!"0.4.1000-01".equals(receivedApiVersion)) {
                // A mismatch marks that the core needs updating and asks the peer to exit; callers
                // must drop the event when false comes back.
                MappingManager.getInstance();
                MappingManager.setUpdateCoreFlag();
                sendExit();
                return false;
            }
            return true;
        } else {
            // If "api" key is missing, send exit
            MappingManager.getInstance();
            // A missing key is treated exactly like a wrong version.
            MappingManager.setUpdateCoreFlag();
            sendExit();
            return false;
        }
    }

    /**
     * Runs on whatever thread the bridge delivers on. Several cases throw on malformed fields
     * (valueOf, requireNonNull, parseInt outside a try), and the exception leaves this method, so
     * later statements of that case do not run.
     */
    @Override
    public void receiveData(final String jsonData) {
        if (!connected) {
            // Marks the session started, so this setup block runs only once until connected goes
            // false again.
            connected = true;
            AppLogger.verbose("L6BridgeClientHandler.onConnectionEstablished");
            // A pending core-update flag is consumed here: it is cleared first so the exit goes
            // out once, and session setup still continues afterwards.
            if (L6App.updateCoreFlag) {

                L6App.updateCoreFlag = false;
                AppLogger.error( "sendExit getUpdateCoreFlag");
                sendExit();
            }

            // Any executor left from an earlier session is shut down first, so the old schedule
            // gets no further runs once the new one starts.
            stopHeartbeat();
            try {
                heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
                // The first run is immediate, and each later run starts 5 seconds after the
                // previous one ends, so a slow heartbeat stretches the period instead of
                // overlapping. An exception thrown by one run cancels all later runs of this
                // schedule.
                heartbeatExecutor.scheduleWithFixedDelay(heartbeatTask, 0, 5L, TimeUnit.SECONDS);
            } catch (Exception e) {
                AppLogger.error("Failed to start heartbeat: " + e.getMessage());
            }

            // Session start-up work, handed to BackgroundRunner as a task pair like the events
            // below.
            BackgroundRunner.runInBackground(new ActionTask(0), new ActionTask(3));
        }

        Map dataMap;
        // Gson fills this HashMap with String values for JSON strings, Double for numbers and
        // Boolean for booleans. Every field below is read with a String cast, so the peer must
        // quote all values. A parse failure is logged with the raw text and the message is
        // dropped.
        try {
            // Parse the JSON data into a HashMap
            dataMap = (Map) jsonParser.fromJson(jsonData, HashMap.class);
        } catch (Throwable e) {
            AppLogger.verbose("receiveData: " + jsonData);
            e.printStackTrace();
            return;
        }

        // Check if the parsed dataMap is valid
        if (dataMap == null) {
            // fromJson returns null for empty or blank text, which lands here rather than in the
            // catch.
            AppLogger.verbose("receiveData: Parsed map is null, invalid JSON data: " + jsonData);
            return;
        }

        // Retrieve 'event' from the HashMap and check if it's valid
        String event = (String) dataMap.get("event");

        // A message without "event" has nothing to dispatch; events not named in the switch fall
        // to default and are ignored.
        if (event == null) {
            AppLogger.verbose("receiveData: Event is null or missing in the data.");
            return;
        }
        switch (event) {
            case "displayInfo":
                // packageName is optional and may reach DisplayInfoTask as null; the other five
                // fields are required.
                String packageName = (String) dataMap.get("packageName");
                String displayIdValue = (String) dataMap.get("displayId");
                String rotationValue = (String) dataMap.get("rotation");
                String orientationValue = (String) dataMap.get("orientation");
                String screenWidthValue = (String) dataMap.get("screenWidth");
                String screenHeightValue = (String) dataMap.get("screenHeight");

                if (displayIdValue == null
                        || rotationValue == null
                        || orientationValue == null
                        || screenWidthValue == null
                        || screenHeightValue == null) {
                    AppLogger.verbose("handleDisplayInfo skipped: missing required fields");
                    return;
                }

                // All five values must be decimal integers, e.g. "rotation":"1" gives 1. A single
                // bad value such as "1.0" throws NumberFormatException, which is logged, and no
                // task is posted.
                try {
                    int displayId = Integer.parseInt(displayIdValue);
                    int rotation = Integer.parseInt(rotationValue);
                    int orientation = Integer.parseInt(orientationValue);
                    int screenWidth = Integer.parseInt(screenWidthValue);
                    int screenHeight = Integer.parseInt(screenHeightValue);

                    AppLogger.verbose(
                            "handleDisplayInfo parsed: packageName="
                                    + packageName
                                    + ", displayId="
                                    + displayId
                                    + ", rotation="
                                    + rotation
                                    + ", orientation="
                                    + orientation
                                    + ", screenWidth="
                                    + screenWidth
                                    + ", screenHeight="
                                    + screenHeight);

                    // Posted to the main looper, where it runs in order with cursor updates posted
                    // by this handler.
                    post(
                            new DisplayInfoTask(
                                    packageName,
                                    displayId,
                                    rotation,
                                    orientation,
                                    screenWidth,
                                    screenHeight));
                } catch (NumberFormatException exception) {
                    AppLogger.exception("Invalid displayInfo event", exception);
                }
                break;
            case "appInfoUpdated":
                // On a mismatch the check has already sent exit, and the refresh is skipped.
                if (!checkApiVersion(dataMap)) return;
                // The worker gets the application context, not the stored one; with no stored
                // context the event is ignored.
                Context appContext = this.context != null ? this.context.getApplicationContext() : null;
                if (appContext == null) return;
                AppInfoTask updateAppsTask = new AppInfoTask(26, this, appContext, false);
                this.worker.execute(updateAppsTask);
                break;
            case "inputDevicesUpdated":
                if (!checkApiVersion(dataMap)) return;
                Context deviceContext = this.context != null ? this.context.getApplicationContext() : null;
                if (deviceContext == null) return;
                // Shares the single worker thread with app refreshes, so both kinds of refresh
                // never run at the same time.
                TaskRunnable updateDevicesTask = new TaskRunnable(9, deviceContext);
                this.worker.execute(updateDevicesTask);
                break;
            case "sceneChanged":
                String sceneName = (String) dataMap.get("sceneName");
                // A missing or empty scene name is ignored.
                if (sceneName != null && !sceneName.isEmpty()) {
                    BackgroundRunner.runInBackground(new ActionTask(0), new ValueTask(0, sceneName));
                }
                break;
            case "shortcut":
                String key = (String) dataMap.get("keyName");
                String modifier = (String) dataMap.get("modifier");
                String simultaneousStr = (String) dataMap.get("isSimultaneous");
                // True only for text equal to "true" ignoring case, e.g. "TRUE"; "1", "yes" or an
                // absent key give false.
                boolean isSimultaneous =
                        dataMap.containsKey("isSimultaneous") && Boolean.parseBoolean(simultaneousStr);
                if (key != null && modifier != null) {
                    Shortcut shortcut =
                            new Shortcut();
                    shortcut.keyName = key;
                    shortcut.modifier = modifier;
                    shortcut.isSimultaneous = isSimultaneous;
                    // The shortcut is applied in the background, and separately its display name
                    // is broadcast; both require keyName and modifier.
                    BackgroundRunner.runInBackground(new ActionTask(0), new ValueTask(1, shortcut));
                    Intent intent = new Intent("com.tortavio.master.UPDATE_SHORTCUT");
                    intent.putExtra("shortcut", shortcut.getShowName());
                    sendBroadcastIntent(intent);
                    AppLogger.verbose(BridgeClientHandler.class + ".sendUpdateShortcutBroadcast shortcut: " + shortcut.getShowName());
                }
                break;
            case "check":
                // With no context the check cannot run, so the peer is answered with pass=true at
                // once.
                if (this.context == null) {
                    sendPass(true);
                    break;
                }
                // One-element array passed to both tasks, so a value written to stateBox[0] by one
                // is seen by the other; it starts as true.
                final boolean[] stateBox = new boolean[]{true};
                NoticeAction checkStateTask = new NoticeAction(this, this.context, stateBox, 0);
                BackgroundRunner.runInBackground(checkStateTask, new ValueTask(2, stateBox));
                break;
            case "hideL6Shortcut":
                BackgroundRunner.runInBackground(new ActionTask(0), new ActionTask(1));
                break;
            case "showFloat":
                String fPackageName = (String) dataMap.get("packageName");
                String fAppName = (String) dataMap.get("appName");
                String stateStr = (String) dataMap.get("state");
                String adStateStr = (String) dataMap.get("adState");

                // state and adState must name enum constants exactly. A missing field makes
                // valueOf throw NullPointerException and an unknown name throws
                // IllegalArgumentException, ending the event before anything is sent.
                PanelState state = PanelState.valueOf(stateStr);
                LogPriority adState = LogPriority.valueOf(adStateStr);
                if (state == PanelState.Show) {
                    KeymapContainer overlayHelper = HelperProvider.getOverlayHelper();
                    // Compared before packageName is overwritten below; a change of package drops
                    // the cached app state so it is loaded anew.
                    boolean samePackage = Objects.equals(overlayHelper.packageName, fPackageName);
                    if (!samePackage) {
                        overlayHelper.appStateLoaded = false;
                        overlayHelper.appState = null;
                    }
                    overlayHelper.packageName = fPackageName;
                    overlayHelper.appName = fAppName;
                    if (!samePackage) {
                        // Another app came to the front: load its mapping config and apply the default scene.
                        MappingManager.getInstance();
                        String currentPackage = overlayHelper.packageName;
                        FileUtils.getInstance();
                        FileUtils.preparePackageFiles(currentPackage);
                        MappingManager.getInstance();
                        String configPackage = overlayHelper.packageName;
                        FileUtils.getInstance();
                        // Loads user.json for the new package. configLoaded stays false while the
                        // scene list and default scene are set, and becomes true afterwards even
                        // when no config was found.
                        SceneManager.config = FileUtils.getInstance().loadMappingConfig(configPackage, "user.json");
                        SceneManager.configLoaded = false;
                        MappingConfigData config = SceneManager.config;
                        if (config != null) {
                            List<SceneData> scenes = config.scenes;
                            SceneManager.setScenes(scenes);
                            List<SceneData> defaultCandidates = config.scenes;
                            // switchScene is called for each scene marked default, in list order,
                            // so several defaults cause several switches.
                            for (SceneData data : defaultCandidates) {
                                if (data.isDefault) {
                                    SceneManager.switchScene(data.sceneName);
                                }
                            }
                        }
                        SceneManager.configLoaded = true;
                    }
                }
                // Runs for every state, not only Show; the broadcast carries the enum name as its
                // status text.
                BackgroundRunner.runInBackground(new ActionTask(0), new ValueTask(3, state));
                Intent intent = new Intent("com.tortavio.master.UPDATE_FLOAT_STATUS");
                intent.putExtra("status", state.name());
                sendBroadcastIntent(intent);
                break;
            case "foregroundAppChanged":
                String foregroundPackageName = (String) dataMap.get("packageName");
                String foregroundAppName = (String) dataMap.get("appName");
                // Only logged; this event changes no state.
                AppLogger.verbose("handleForegroundAppChanged package=" + foregroundPackageName + ", app=" + foregroundAppName);
                break;
            case "updateCursor":
                String stateValue = (String) dataMap.get("state");
                // All three fields are required. A missing one throws NullPointerException, a
                // non-numeric x or y throws NumberFormatException, and no cursor task is posted.
                Objects.requireNonNull(stateValue);
                TouchAction cursorState = TouchAction.valueOf(stateValue);
                String xStr = (String) dataMap.get("x");
                Objects.requireNonNull(xStr);
                int x = Integer.parseInt(xStr);
                String yStr = (String) dataMap.get("y");
                Objects.requireNonNull(yStr);
                int y = Integer.parseInt(yStr);
                // Runs on the main looper after any display update posted earlier.
                post(new CursorStatusTask(x, y, cursorState));
                break;
            case "recoilChanged":
                String index = (String) dataMap.get("index");
                String size = (String) dataMap.get("size");
                String level = (String) dataMap.get("level");
                // All three strings are required; the last argument of LabelUpdateAction is 1 here
                // and 0 for tap profiles.
                if (index != null && size != null && level != null) {
                    BackgroundRunner.runInBackground(new ActionTask(0), new LabelUpdateAction(index, size, level, 1));
                }
                break;
            case "tapProfileChanged":
                String sizeStr = (String) dataMap.get("shortcutKey");
                String indexStr = (String) dataMap.get("index");
                String sizeIntStr = (String) dataMap.get("size");
                // Arguments go in the order shortcutKey, index, size, so the first argument has a
                // different meaning than in the recoil case.
                if (sizeStr != null && indexStr != null && sizeIntStr != null) {
                    BackgroundRunner.runInBackground(new ActionTask(0), new LabelUpdateAction(sizeStr, indexStr, sizeIntStr, 0));
                }
                break;
            case "notice":
                String noticeMessage = (String) dataMap.get("msg");
                String noticeCode = (String) dataMap.get("code");
                // type must name a ReportLevel constant; null or an unknown name throws before the
                // notice is queued.
                ReportLevel noticeType = ReportLevel.valueOf((String)dataMap.get("type"));
                BackgroundRunner.runInBackground(new ActionTask(0), new NoticeAction(noticeType, noticeCode, noticeMessage, 1));
                // An ERROR notice is queued for display and also ends the peer with exit.
                if (noticeType == ReportLevel.ERROR) {
                    AppLogger.error( "sendExit: handleNotice: " + dataMap.get("type") + " code: " + noticeCode + " " + noticeMessage);
                    sendExit();
                }
                break;
            case "hybridMode":
                // Boolean.valueOf gives false for a missing value or anything other than "true"
                // ignoring case, so an absent isOn turns the mode off.
                boolean isHybridMode = Boolean.valueOf((String) dataMap.get("isOn"));
                BackgroundRunner.runInBackground(new HybridModeAction(isHybridMode), new HybridModeTask(this, isHybridMode, 1));
                break;
            case "hybridModeTesting":
                boolean isHybridModeTesting = Boolean.valueOf((String) dataMap.get("isOn"));
                BackgroundRunner.runInBackground(new ActionTask(0), new HybridModeTask(this, isHybridModeTesting, 0));

                break;

            default:
                break;
        }
    }

    /**
     * Does nothing until a context is set. Otherwise the intent is delivered twice: through LocalBroadcastManager
     * with the context, and as a copy limited by setPackage to this app's own package.
     */
    public void sendBroadcastIntent(Intent intent) {
        // Without a context nothing is sent and no error is reported.
        if (context == null) return;
        
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // A copy is made so that setPackage does not also change the intent already given to
        // LocalBroadcastManager.
        Intent privateIntent = new Intent(intent);
        privateIntent.setPackage(context.getPackageName());
        context.sendBroadcast(privateIntent);
    }

    /**
     * Start CoreService to execute bridge commands.
     *
     * @param jsonData JSON data to be processed
     */
    public boolean sendBridgeCommand(String jsonData) {
        Context appContext;
        if (context != null) {
            appContext = context;
        } else {
            appContext = com.bumptech.glide.c_2.a();
        }

        // Cache the context for subsequent calls (avoid repeated lookups).
        if (context == null && appContext != null) {
            context = appContext;
        }

        // Check if L6App should use CoreService for bridge commands
        if (appContext != null && !CommonUtils.isEngineProcess(appContext)) {
            // Checked only on the CoreService route; on the direct route an empty payload goes to
            // BridgeClient as it is.
            if (TextUtils.isEmpty(jsonData)) {
                AppLogger.verbose(
                        "CoreService bridge command ignored: empty payload");
                return false;
            }

            // Check if CoreService is already running
            boolean coreServiceRunning = AppUtils.isCoreServiceRunning(appContext);
            
            // If CoreService is not running, try to start it first
            if (!coreServiceRunning) {
                // If the service cannot be started, the command is dropped and false is returned;
                // this method keeps no copy for a retry.
                String reason = "sendBridgeCommand:" + "L6BridgeClientHandler";
                boolean started = AppUtils.tryStartCoreService(appContext, reason);
                if (!started) {
                    AppLogger.verbose(
                            "CoreService bridge command deferred: " + "L6BridgeClientHandler");
                    return false;
                }
            }

            // running shows the state before any start attempt, so false here means the service
            // was just started.
            AppLogger.verbose(
                    "CoreService bridge command: reason="
                            + "L6BridgeClientHandler"
                            + ", running="
                            + coreServiceRunning);
            // The payload reaches CoreService as the extra_bridge_payload string under the
            // BRIDGE_COMMAND action.
            Intent serviceIntent = new Intent(appContext, CoreService.class);
            serviceIntent.setAction("com.tortavio.master.action.BRIDGE_COMMAND");
            serviceIntent.putExtra("extra_bridge_payload", jsonData);
            if (!TextUtils.isEmpty("L6BridgeClientHandler")) {
                serviceIntent.putExtra(
                        "extra_reason",
                        "L6BridgeClientHandler");
            }
            try {
                // From Android 8.0 (API 26) a background app must use startForegroundService, and
                // the service must then call startForeground within a few seconds; older versions
                // use plain startService.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(appContext, serviceIntent);
                } else {
                    appContext.startService(serviceIntent);
                }
                // True only means the system accepted the intent, not that the peer received the
                // command.
                return true;
            } catch (Exception e) {
                AppLogger.error(
                        "Failed to start CoreService: " + e.getMessage());
                return false;
            }
        } else {
            // Without a context, or inside the engine process, send through the BridgeClient directly
            return BridgeClient.instance.send(jsonData);
        }
    }

    /**
     * Sends a JSON-formatted command over the bridge.
     *
     */
    public boolean sendCommand(String command) {
        // Create a HashMap to hold the data
        HashMap<String, String> data = new HashMap<>();
        // Builds a one-key object; sendCommand("exit") sends {"command":"exit"}.
        data.put("command", command);

        // Convert the HashMap to a JSON string using the JsonParser
        String json = jsonParser.toJson(data);

        // Returns the routing result, while most of the specific send methods below discard it.
        return sendBridgeCommand(json);
    }

    // Sends a JSON-formatted exit command over the bridge.
    public void sendExit() {
        sendCommand("exit");
    }

    /**
     * Sends a float show state over the bridge.
     *
     */
    public void sendFloatShowState(PanelState state) {
        // String.valueOf turns a null state into the text "null" instead of throwing.
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "floatShowState");
        data.put("state", String.valueOf(state));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * Sends a pass state over the bridge.
     *
     */
    public void sendPass(boolean isOn) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "pass");
        data.put("isOn", String.valueOf(isOn));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * Sets the devices debugging flag.
     * Creates a JSON command: {"command": "setDevicesDebugging", "isOn": "true/false"}
     *
     */
    public void sendDevicesDebugging(boolean isOn) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setDevicesDebugging");
        data.put("isOn", String.valueOf(isOn));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * The mode is sent as decimal text, so 2 becomes "mode":"2".
     */
    public void sendScreenMode(int mode) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "screenMode");
        data.put("mode", Integer.toString(mode));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * The width, 80 dp converted to pixels, is included only when a context is known; otherwise
     * the key is left out.
     */
    public void sendReadingShortcut(boolean isOn, boolean isMouse) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setReadingShortcut");
        data.put("isOn", String.valueOf(isOn));
        data.put("isReadMouse", String.valueOf(isMouse));
        if (context != null) {
            data.put("width", String.valueOf(DisplayCompat.dpToPx(context, 80)));
        }
        String json = jsonParser.toJson(data);
        sendBridgeCommand(json);
    }

    public void sendLogToFile(boolean isOn) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setLogToFile");
        data.put("isOn", String.valueOf(isOn));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    public void sendDpi(int dpi) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setDpi");
        data.put("dpi", Integer.toString(dpi));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * Width and height travel as separate decimal strings under "w" and "h".
     */
    public void sendResolution(int w, int h) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setResolution");
        data.put("w", Integer.toString(w));
        data.put("h", Integer.toString(h));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    public void sendHybridModeTesting(boolean isOn) {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "setHybridModeTesting");
        data.put("isOn", String.valueOf(isOn));

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /**
     * shutdownNow cancels later runs and interrupts a run in progress. The field is cleared in
     * finally even if shutdown throws, so the null check makes repeated calls harmless.
     */
    public void stopHeartbeat() {
        if (heartbeatExecutor != null && !heartbeatExecutor.isShutdown()) {
            try {
                heartbeatExecutor.shutdownNow();
            } catch (Exception e) {
                AppLogger.error("Error shutting down heartbeat executor: " + e.getMessage());
            } finally {
                heartbeatExecutor = null;
            }
        }
    }

    /**
     * Takes the same route as the other commands and discards the result.
     */
    public void sendUpdateMappingApps() {
        HashMap<String, String> data = new HashMap<>();
        data.put("command", "updateMappingApps");

        String json = jsonParser.toJson(data);

        sendBridgeCommand(json);
    }

    /** Encodes a flat command map as one JSON message. */
    public final Codec codec = new Codec();

    /**
     * An inner, non-static class, so each Codec uses its owner's Gson instance.
     */
    public final class Codec {
        public String encode(Map map) {
            return jsonParser.toJson(map);
        }
    }

    /**
     * Returns the same object as the instance and INSTANCE fields.
     */
    public static BridgeClientHandler getInstance() {
        return instance;
    }

    /** Sends a message as it is (a JSON object, or the heartbeat "ping"), by the same route as commands. */
    public boolean send(String message) {
        return sendBridgeCommand(message);
    }

    /** Sends a command that takes no arguments, e.g. {"command":"showPointer"}. */
    public boolean send2ServiceMessage(String command) {
        return sendCommand(command);
    }

    /**
     * The connection broke (called by app.bridge.BridgeClientHandler after it cleared connected):
     * the heartbeat stops and the peers hear that the bridge is down. The next first message
     * starts a new session.
     */
    public void handleDisconnect() {
        // Stopped before the status broadcast, so no further heartbeat run is scheduled once
        // listeners hear the bridge is down; the broadcast itself needs a context.
        stopHeartbeat();
        Intent intent = new Intent("com.tortavio.master.action.CONNECTION_STATUS");
        intent.putExtra("extra_connected", false);
        intent.putExtra("extra_reason", "connectionBroken");
        sendBroadcastIntent(intent);
    }
}
