/*
 * Launches AppActivity under Robolectric and checks it through the views it builds and the log
 * lines the stub SDKs write, which are read back from ShadowLog by tag. Messages to the game go
 * through WJUtils.sendMessage and are delivered by idling the main looper. Process death on
 * destroy is read from ShadowProcess.
 */
package com.fenvabex;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvabex.game.AppActivity;
import com.fenvabex.game.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;

import wj.utils.WJUtils;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Swaps in a helper whose onDestroy throws, to show that teardown still ends the process when
     * the helper fails.
     */
    public static class FailingExitActivity extends AppActivity {
        @Override
        protected WJUtils getWJUtilsInstance() {
            return new WJUtils() {
                @Override
                public void onDestroy() {
                    throw new IllegalStateException();
                }
            };
        }
    }

    /**
     * Keeps only entries whose tag is listed and cuts each message at its first '@', so a context
     * printed as com.fenvabex.game.AppActivity@1f2e becomes com.fenvabex.game.AppActivity and
     * matches across runs.
     */
    private static List<String> logs(String... tags) {
        return ShadowLog.getLogs().stream().filter(log -> List.of(tags).contains(log.tag))
                .map(log -> log.tag + " " + log.msg.replaceAll("@.*", "")).collect(Collectors.toList());
    }

    private static AppActivity launch() {
        return Robolectric.setupActivity(AppActivity.class);
    }

    /**
     * Sending only queues the message on the main looper; idling runs its handler now, so its logs
     * exist before the next send or assertion.
     */
    private static void send(int what, String param) {
        WJUtils.sendMessage(what, param);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsFromLauncher() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 must be the engine's GL view and child 1 the layout from getLayout; any view
        // added between them would shift these indexes.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(activity.getLayout(), content.getChildAt(1));
        assertSame(activity, activity.getActivity());
    }

    @Test
    public void showsSplashWithHealthNoticeAndGameCode() {
        AppActivity activity = launch();
        TextView splash = (TextView) activity.getLayout().getChildAt(0);
        assertEquals("Play in moderation.\n" + activity.getString(R.string.fenvabex_game_code),
                splash.getText().toString());
        assertEquals("WJUtils playFenvabexSound", logs("WJUtils").get(0));
    }

    @Test
    public void forwardsLifecycleAndKillsProcessOnDestroy() {
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        // The session length call is expected between the helper's onStart and onResume, and
        // unRegisterIap just before the helper's onDestroy.
        assertEquals(List.of("WJUtils playFenvabexSound", "WJUtils registerIap", "WJUtils onStart",
                "MobclickAgent setSessionContinueMillis 30000", "WJUtils onResume",
                "MobclickAgent onResume com.fenvabex.game.AppActivity", "WJUtils onPause",
                "MobclickAgent onPause com.fenvabex.game.AppActivity", "WJUtils onStop",
                "WJUtils unRegisterIap", "WJUtils onDestroy"), logs("WJUtils", "MobclickAgent"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void helperFailingOnDestroyIsCaughtAndProcessStillEnds() {
        Robolectric.buildActivity(FailingExitActivity.class).setup().pause().stop().destroy();
        // The thrown exception must show up only as this logged error, with the process kill still
        // following.
        assertTrue(logs("WJUtils").contains("WJUtils ERROR: Game Exit Failed."));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void activityResultReachesHelper() {
        launch().onActivityResult(7, 1, null);
        assertTrue(logs("WJUtils").contains("WJUtils onActivityResult 7 1 null"));
    }

    @Test
    public void backKeyIsConsumedOnlyWhileSplashIsUp() {
        AppActivity activity = launch();
        // The first press only closes the splash, for which the helper answers "1"; the second
        // finds no splash, gets "0" and lets the activity finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shotTempPathNeedsMountedStorage() {
        AppActivity activity = launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/tmpHjl.png",
                BaseActivity.getShotTempPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(BaseActivity.getShotTempPath());
    }

    @Test
    public void talkingRecordsAndPlaysBack() {
        launch();
        ShadowLog.clear();
        // Code 45 is expected to map "0.1,1.5,4,0,1" onto startRecord's five arguments: 4 prints
        // as 4.0, 0 becomes false for the earphone flag and 1 becomes volume 1.0.
        send(45, "0.1,1.5,4,0,1");
        send(46, "");
        send(47, "0.8");
        // Playback from code 47 makes the stub call back, which reaches call_cpp_back as started;
        // stopping with "1" reaches it as stoped.
        send(48, "1");
        assertEquals(List.of("LBTalking startRecord 0.1 1.5 4.0 false 1.0", "LBTalking stopRecord",
                "LBTalking playLastRecord 0.8", "WJUtils call_cpp_back started", "LBTalking stopPlaying true",
                "WJUtils call_cpp_back stoped"), logs("LBTalking", "WJUtils"));
    }

    @Test
    public void talkingStopFlagAndUnknownCodes() {
        launch();
        ShadowLog.clear();
        // Nothing is playing, so stopPlaying false fires no callback; code 49 is not handled, so
        // the stub's not-handled warning is logged.
        send(48, "0");
        send(49, "");
        assertEquals(List.of("LBTalking stopPlaying false", "WJUtils not handled 49"),
                logs("LBTalking", "WJUtils"));
    }
}
