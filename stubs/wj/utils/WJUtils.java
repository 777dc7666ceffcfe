/* Stand-in for the WJUtils helper SDK (splash, ads, billing: not rebuilt). Billing answers unpaid. */
package wj.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WJUtils {
    private static final String TAG = "WJUtils";
    public static Activity activityObj;
    private static WJUtilsInterface wjInterface;
    private RelativeLayout layout;
    private View splash;

    public void start(WJUtilsInterface wjUtilsInterface) {
        wjInterface = wjUtilsInterface;
        activityObj = wjUtilsInterface.getActivity();
        layout = new RelativeLayout(activityObj);
        activityObj.addContentView(layout, new RelativeLayout.LayoutParams(-1, -1));
    }

    public RelativeLayout getAbsLayout() {
        return layout;
    }

    public void playFenvabexSound() {
        Log.i(TAG, "playFenvabexSound");
    }

    public void showSplashView(int type, boolean healthNotice, String gameCode) {
        TextView text = new TextView(activityObj);
        text.setText((healthNotice ? "Play in moderation.\n" : "")
                + (gameCode == null ? "" : gameCode));
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        splash = text;
        layout.addView(splash, -1, -1);
    }

    public String onBackKeyPressed() {
        if (splash == null) {
            return "0";
        }
        layout.removeView(splash);
        splash = null;
        return "1";
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void registerIap() {
        Log.i(TAG, "registerIap");
    }

    public void unRegisterIap() {
        Log.i(TAG, "unRegisterIap");
    }

    // The game's C++ side is not here.
    public static void call_cpp_back(String value) {
        Log.i(TAG, "call_cpp_back " + value);
    }

    public static void sendMessage(int what, String param) {
        Message msg = Message.obtain(new Handler(Looper.getMainLooper(), m -> {
            if (!wjInterface.onBeforeHandleMessage(m)) {
                Log.w(TAG, "not handled " + m.what);
            }
            return true;
        }), what);
        Bundle data = new Bundle();
        data.putString("param", param);
        msg.setData(data);
        msg.sendToTarget();
    }
}
