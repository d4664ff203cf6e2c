package com.dalrator.sdk.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

public class FileTools {
	/** The whole text of the file, or null when it can't be read. */
	public static String readFromFile(Context context, String path) {
		try {
			FileInputStream in = new FileInputStream(new File(path));
			byte[] data = new byte[(int) new File(path).length()];
			int read = 0;
			while (read < data.length)
				read += in.read(data, read, data.length - read);
			in.close();
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
