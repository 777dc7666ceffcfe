/* Stand-in for the WJUtils helper SDK's callback interface (the SDK is not rebuilt). */
package wj.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.widget.RelativeLayout;

public interface WJUtilsInterface {
    Activity getActivity();

    RelativeLayout getLayout();

    void iapSuccess(String product_id);

    void moregameDialogOpened();

    void moregameAppClicked(String app_key);

    boolean onShowARCameraDialog(Uri uri_to_share, String original_file_path);

    boolean onBeforeShowARDialogPrompt(String text_for_share);

    boolean onARCameraComplete(String return_path);

    boolean onBeforeHandleMessage(Message msg);

    String onBeforeHandleRetStringMessage(int what, String param);

    boolean isUnity();

    void unityCallback(int type, String str, int size);
}
