/*
 * Looks up drawables in the app's own package by building a resource name from an id or a string
 * and resolving it with Resources.getIdentifier, returning null when nothing matches. The
 * team-logo and player lookups fall back to a default resource, while the kit and event lookups do
 * not. Every lookup goes through the Context given to the constructor.
 */
package com.evnezo.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Implementation to retrieve image/logo
 *
 */
public class ImageUtility {

    /**
     * Used on every lookup for getResources and getPackageName, so it must be non-null before any
     * getPath method runs.
     */
    private Context context;

    public ImageUtility(Context context) {
        this.context = context;
    }

    public Drawable getPathBackgroundImage(){
        return null;
    }

    /**
     * Return the logo of a team, or the default logo if missing
     */
    public Drawable getPathLogoSquadra(int idSquadra){
        Drawable d = null;

        // For example, idSquadra 7 gives the name "logo_7".
        String mDrawableName = "logo_" + idSquadra;
        Resources res = context.getResources();
        int resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so a positive id means the
        // resource exists.
        if (resID > 0) {
            d = res.getDrawable(resID);
        }else {
            // If "logo_default" is also absent, d stays null and null is returned.
            mDrawableName = "logo_default";
            resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
            if (resID > 0) {
                d = res.getDrawable(resID);
            }
        }
        return d;
    }

    /**
     * Return the image of a player, or the default image if missing
     */
    public Drawable getPathCalciatore(int idCalciatore){
        Drawable d = null;

        // Same lookup-then-default pattern as the team logo; for example, idCalciatore 12 gives
        // "calc_12".
        String mDrawableName = "calc_" + idCalciatore;
        Resources res = context.getResources();
        int resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
        if (resID > 0) {
            d = res.getDrawable(resID);
        }else {
            mDrawableName = "calc_default";
            resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
            if (resID > 0) {
                d = res.getDrawable(resID);
            }
        }
        return d;
    }

    /**
     * Return the image of a team completino
     */
    public Drawable getPathCompletinoSquadra(int idSquadra, String ruolo) {
        Drawable d = null;

        String mDrawableName = "compl_" + idSquadra;
        // Only "P" or "p" selects the "compl_p_" variant; a null ruolo compares false and keeps
        // "compl_". There is no default, so a missing kit returns null.
        if ("P".equalsIgnoreCase(ruolo)) {
            mDrawableName = "compl_p_" + idSquadra;
        }
        Resources res = context.getResources();
        int resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
        if (resID > 0) {
            d = res.getDrawable(resID);
        }
        return d;
    }

    /**
     * Return the event image
     */
    public Drawable getPathEvento(String evento){
        Drawable d = null;

        // The caller's string is used verbatim as the drawable name, with no prefix and no
        // fallback.
        String mDrawableName = evento;
        Resources res = context.getResources();
        int resID = res.getIdentifier(mDrawableName , "drawable", context.getPackageName());
        if (resID > 0) {
            d = res.getDrawable(resID);
        }
        return d;
    }
}
