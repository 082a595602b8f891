/*
 * Maps each key straight to a file name in the app's cache folder, so a key must be a valid file
 * name, and different keys go to different files. putFile replaces the whole file and logs a
 * failure instead of throwing it. clear tries to delete every entry listed in that folder, not
 * only the files this class wrote.
 */
package com.example.gurukripa;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;

/**
 * One file per key in the app's cache folder, each holding the JSON text as a single String
 * written with ObjectOutputStream, as JSONCacheLoader reads it back.
 */
public class ObjectCache {

	private File cacheDir;

	public ObjectCache(Context context) {
		cacheDir = context.getCacheDir();
	}

	public File getFile(String key) {
		return new File(cacheDir, key);
	}

	/**
	 * A null json, from a failed fetch, is not written, so the last good copy stays.
	 */
	public void putFile(String key, JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
			out.writeObject(json.toString());
			out.close();
		} catch (Exception e) {
			Log.e("ObjectCache", "Error writing " + key + ": " + e);
		}
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
