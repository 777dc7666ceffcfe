/*
 * A Cocos2d-x host activity that hands its lifecycle, back key, activity results and layout to a
 * WJUtils helper supplied by the subclass. onCreate gets the helper from getWJUtilsInstance,
 * starts it with this activity, then calls initAD and initIap in that order. The helper field is
 * read by every later lifecycle method, so those methods assume onCreate has already run. Messages
 * with codes 45 to 48 that reach onBeforeHandleMessage drive voice recording and playback through
 * LBTalking, and playback events are sent back through WJUtils.call_cpp_back as strings. Umeng
 * session tracking is fed from onStart, onResume and onPause.
 */
package com.fenvabex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.fenvabex.game.R;
import com.libiitech.LBTalking;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public abstract class BaseActivity<T extends WJUtils> extends Cocos2dxActivity implements WJUtilsInterface {

    static {
        // The static initializer runs once, when the class is loaded, so the native library is
        // present before onCreate or any native call.
        System.loadLibrary("cocos2dcpp");
    }
    
    /**
     * The subclass chooses the concrete helper type, so initAD and initIap receive it without
     * casting.
     */
    private T wjutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onBackPressed checks this field for null; every other callback dereferences it
        // directly.
        wjutils = getWJUtilsInstance();
        wjutils.start(this);
        initAD(wjutils);
        initIap(wjutils);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    protected abstract void initAD(T wjUtils);
    
    protected abstract void initIap(T wjUtils);
    
    protected abstract T getWJUtilsInstance();

    protected void startSplash(T wjUtils) {
        boolean health_notice_switch = getResources().getBoolean(R.bool.fenvabex_health_notice_switch);
        String game_code = getResources().getString(R.string.fenvabex_game_code);
        boolean game_code_switch = getResources().getBoolean(R.bool.fenvabex_game_code_switch);
        wjutils.playFenvabexSound();
        // The game code is passed only when the game-code switch resource is true; otherwise the
        // helper gets null.
        wjutils.showSplashView(0, health_notice_switch, game_code_switch ? game_code : null);
    }

    // 生命周期
    @Override
    protected void onStart() {
        super.onStart();
        // MobclickAgent is told that a session continues across a gap of up to 30 * 1000 = 30000
        // ms.
        wjutils.onStart();
        // 修改默认时间
        MobclickAgent.setSessionContinueMillis(30 * 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    	
    @Override
    protected void onResume() {
        super.onResume();
        wjutils.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	// The helper is paused before the framework's own pause, and before Umeng records the
    	// pause.
    	wjutils.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        wjutils.onStop();
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
    	// Failures while unregistering or destroying the helper are logged so that super.onDestroy
    	// and the process kill still run.
    	try {
    		wjutils.unRegisterIap();
    		wjutils.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("WJUtils", "ERROR: Game Exit Failed.");
		}
    	super.onDestroy();
    	// The whole process is ended after destruction, so no in-process state carries over to the
    	// next launch.
    	android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results are forwarded only to the helper.
    	wjutils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key is consumed only when the helper returns the string "1". For example, "0"
        // or a missing helper falls through to the default back behaviour.
        if (wjutils == null
                || !"1".equals(wjutils.onBackKeyPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RelativeLayout getLayout() {
        return wjutils.getAbsLayout();
    }

    /**
     * These WJUtilsInterface callbacks have empty or constant default bodies that subclasses can
     * override.
     */
    @Override
	public void iapSuccess(String product_id) {
	}

	@Override
	public void moregameDialogOpened() {
	}

	@Override
	public void moregameAppClicked(String app_key) {
	}

	@Override
	public boolean onShowARCameraDialog(Uri uri_to_share, String original_file_path) {
		return false;
	}

	@Override
	public boolean onBeforeShowARDialogPrompt(String text_for_share) {
		return false;
	}

	@Override
	public boolean onARCameraComplete(String return_path) {
		return false;
	}

	@Override
	public boolean onBeforeHandleMessage(Message msg) {
		// Only the talking codes are claimed here. Any other code returns false.
		return handleMessageForTalking(msg);
	}

	@Override
	public String onBeforeHandleRetStringMessage(int what, String param) {
		return null;
	}

	@Override
	public boolean isUnity() {
		return false;
	}

	@Override
	public void unityCallback(int type, String str, int size) {
	}

    /* #region Talking functions */
    // 处理 ============================== 跟录音相关的操作
    private boolean handleMessageForTalking(Message msg) {
        boolean handled = false;
        // The argument string comes from the message's "param" extra. Case 48 calls equals on it,
        // so that case needs a non-null value.
        String post_params = msg.getData().getString("param");
        switch (msg.what) {
            case 45: // start record
                talkingStartRecord(post_params);
                handled = true;
                break;
            case 46: // stop record
                LBTalking.getInstance().stopRecord();
                handled = true;
                break;
            case 47: // play last record
                talkingStartPlayLast(post_params);
                handled = true;
                break;
            case 48: // stop playing
                // A param of "0" passes false. Any other value passes true.
                LBTalking.getInstance().stopPlaying(!post_params.equals("0"));
                handled = true;
                break;
        }
        return handled;
    }

    // 处理 ============================== 开始录音
    void talkingStartRecord(String post_params) {
        LBTalking instance = LBTalking.getInstance();
        // A new callback is installed on each start-record, replacing the previous one.
        instance.setCallback(new LBTalking.Callback() {
            @Override
            public void onTalkingPlayingStarted() {
                WJUtils.call_cpp_back("started");
            }

            @Override
            public void onTalkingPlayingStoped() {
                WJUtils.call_cpp_back("stoped");
            }


            @Override
            public void onTalkingPlayingBlowed() {
                WJUtils.call_cpp_back("haveSound");
            }
        });
        // Packages whose name contains this string use blow-check recording and ignore the params.
        if(getPackageName().contains("com.fenvabex.candycarnival")){
            instance.startRecordForBlowCheck();
        }else {
            // Five comma-separated fields are read: silent bound, play rate, pitch delta, earphone
            // flag and volume. For example, "0.1,1.2,3,0,0.8" records with earphone false and
            // volume 0.8. Fewer than five fields throws.
            String[] paramArr = post_params.split(",");
            if (paramArr != null && paramArr.length > 0) {
                float _silentBound = Float.parseFloat(paramArr[0]);
                float _playRate = Float.parseFloat(paramArr[1]);
                float _playPitchDelta = Float.parseFloat(paramArr[2]);
                boolean _useEarphone = paramArr[3].equals("1");
                float _playVolume = Float.parseFloat(paramArr[4]);
                instance.startRecord(_silentBound, _playRate, _playPitchDelta, _useEarphone, _playVolume);
            }
        }
    }

    // 处理 ============================== 回放最后一条录音
    void talkingStartPlayLast(String post_params) {
        // The whole param is the playback volume, for example "0.5".
        float playVolume = Float.parseFloat(post_params);
        LBTalking.getInstance().playLastRecord(playVolume);
    }
    /* #endregion Talking functions */

	/* #region ShotScreen */
	public static String getShotTempPath() {
		// The path points to tmpHjl.png in the app-specific DCIM directory of WJUtils.activityObj.
		// The method returns null when external storage is not mounted.
		String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            return WJUtils.activityObj.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/tmpHjl.png";
        } else
			return null;
	}
	/* #endregion ShotScreen */
}
