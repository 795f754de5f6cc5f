/*
 * Wraps Facebook SDK session and dialog calls for sharing from one Activity. The constructor
 * records whether the native share dialog can be shown. performPublish asks an already open active
 * session for the publish permission when it is missing. publishMessage opens a web feed dialog
 * with fixed fields and reports cancellation or failure with a toast. No session is opened here,
 * so these paths depend on Session.getActiveSession already returning one.
 */
package com.evnezo.utility;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

public class ShareUtil {
    /**
     * Owner of the dialogs and the source of the toast context.
     */
    private Activity activity;
    private UiLifecycleHelper uiHelper;

    /**
     * The same string is both requested in performPublish and checked in hasPublishPermission, so
     * the two stay consistent.
     */
    private final static String PERMISSION = "publish_actions";

    /**
     * Computed once in the constructor and not refreshed later.
     */
    private boolean canPresentShareDialog;

    public ShareUtil(Activity activity, UiLifecycleHelper uiHelper) {
        this.activity = activity;
        this.uiHelper = uiHelper;
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(activity,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }

    /**
     * This does nothing when there is no active session, when the session is closed, or when the
     * permission is already granted. The outcome of a permission request arrives asynchronously
     * through the session, not as a return value here.
     */
    public void performPublish() {
        Session session = Session.getActiveSession();
        if (session != null &&
                session.isOpened()){
            if (session != null){
                if (!hasPublishPermission()){
                    if (session.isOpened()) {
                        // We need to get the publish permission
                        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, PERMISSION));
                    }
                }
            }
        }
    }

    /**
     * A null active session yields false instead of reaching getPermissions.
     */
    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains(PERMISSION);
    }

    /**
     * Returns the builder without building it, so a caller still has to build and present the
     * dialog.
     */
    private FacebookDialog.ShareDialogBuilder createShareDialogBuilder() {
        return new FacebookDialog.ShareDialogBuilder(activity)
                .setDescription("")
                .setPlace("")
                .setLink("")
                .setName("")
                .setCaption("")
                .setApplicationName("");
    }

    private void publishMessage() {
        // The bundle keys are the feed dialog's parameter names.
        Bundle params = new Bundle();
        params.putString("name", "name");
        params.putString("caption", "caption");
        params.putString("description", "description");
        params.putString("link", "http://www.sharelink.example");
        params.putString("picture", "https://raw.github.com/fbsamples/ios-3.x-howtos/master/Images/iossdk_logo.png");

        // The dialog is bound to whichever session is active at build time.
        WebDialog feedDialog = (
                new WebDialog.FeedDialogBuilder(activity,
                        Session.getActiveSession(),
                        params))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                    @Override
                    public void onComplete(Bundle values, FacebookException error) {
                        // A successful post, with a null error, shows nothing, and the returned
                        // values bundle is not read.
                        if (error != null) {
                            // Cancellation is told apart from other failures only by this
                            // exception subclass.
                            if (error instanceof FacebookOperationCanceledException) {
                                // User clicked the "x" button
                                Toast.makeText(activity.getApplicationContext(), "Publish cancelled",Toast.LENGTH_SHORT).show();
                            } else {
                                // Generic, ex: network error
                                Toast.makeText(activity.getApplicationContext(), "Error posting story",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                })
                .build();
        // show() returns immediately, and onComplete runs later when the dialog closes.
        feedDialog.show();
    }

}
