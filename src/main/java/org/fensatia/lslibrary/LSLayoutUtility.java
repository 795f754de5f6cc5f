/*
 * Applies asset fonts and upper-case text to text views and buttons, and looks up resource ids by
 * name.
 */
package org.fensatia.lslibrary;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class LSLayoutUtility {

	public static void setFont(AssetManager assets, String fontName, int style, TextView view)
	{
		// Loads the typeface from the assets folder on every call, since nothing is cached.
		Typeface tf = Typeface.createFromAsset(assets, fontName);
		view.setTypeface(tf, style);
	}

	public static void setFont(AssetManager assets, String fontName, int style, Button view)
	{
		Typeface tf = Typeface.createFromAsset(assets, fontName);
		view.setTypeface(tf, style);
	}

	/**
	 * The three-argument forms use the Typeface.NORMAL style.
	 */
	public static void setFont(AssetManager assets, String fontName, TextView view)
	{
		setFont(assets, fontName, Typeface.NORMAL, view);
	}

	public static void setFont(AssetManager assets, String fontName, Button view)
	{
		setFont(assets, fontName, Typeface.NORMAL, view);
	}
	public static void setUpperText(TextView textView)
	{
		String text = textView.getText().toString();
		// Upper-cases with the default locale's case rules.
		textView.setText(text.toUpperCase());
	}
	public static void setUpperText(Button button)
	{
		String buttonText = button.getText().toString();
		button.setText(buttonText.toUpperCase());
	}
	
	public static int getResourseId(Context context, String pVariableName, String pResourcename, String pPackageName) {
		// Stays -1 only if the lookup throws; getIdentifier itself returns 0 when no such resource
		// exists.
		int ResourseId = -1;
		try {
			ResourseId =  context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ResourseId;
	}
}
