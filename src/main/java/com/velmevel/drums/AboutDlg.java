/*
 * Shows a dialog whose two text views are filled, when it is created, with the trimmed text of two
 * raw resources, each read whole by a helper that returns an empty string if reading fails.
 */
package com.velmevel.drums;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The About dialog: the texts of raw about1 and about2 in a scroll view.
 */
public class AboutDlg extends Dialog {

	public AboutDlg(Context c)
	{
		super(c);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.info_text1)).setText(readRaw(R.raw.about1));
		((TextView) findViewById(R.id.info_text2)).setText(readRaw(R.raw.about2));
	}

	protected String readRaw(int id)
	{
		try (InputStream in = getContext().getResources().openRawResource(id);
			 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A"))
		{
			// The \A delimiter makes the whole stream a single token, so an empty resource has no
			// token and gives an empty string.
			return scanner.hasNext() ? scanner.next().trim() : "";
		}
		catch(Throwable t)
		{
			return "";
		}
	}
}
