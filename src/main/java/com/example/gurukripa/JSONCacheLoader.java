/*
 * Stores JSON documents through ObjectCache under a key and reads them back as JSONObject. Reading
 * goes through decodeFile, which opens the key's file, reads one serialized object, casts it to
 * String and parses it; any failure along the way yields null. isCached is thus a full read and
 * parse, so a file that exists but cannot be parsed counts as not cached.
 */
package com.example.gurukripa;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.json.JSONObject;

public class JSONCacheLoader {

    ObjectCache objectCache;

    public JSONCacheLoader(Context ctx) {
        this.objectCache = new ObjectCache(ctx);
    }

    /***
     * checks whether this key data has already been cached
     *
     * @param keyName key under which the data is cached
     */
    public boolean isCached(String keyName) {
        File f = this.objectCache.getFile(keyName);

        JSONObject jSon = decodeFile(f);

        if (jSon != null) {
            return true;
        } else {
            return false;
        }
    }

    public JSONObject getJSONObject(String keyName) {
        File f = this.objectCache.getFile(keyName);
        JSONObject jsonObject = decodeFile(f);
        if (jsonObject == null) return null;
        return jsonObject;
    }

    public void putJSONCache(String keyName, JSONObject json) {
        this.objectCache.putFile(keyName, json);
    }

    private JSONObject decodeFile(File f) {
        JSONObject jSon = null;
        FileInputStream in = null;
        try {
            String jsonString;
            in = new FileInputStream(f);
            ObjectInputStream oin = new ObjectInputStream(in);

            jsonString = (String) oin.readObject();
            jSon = new JSONObject(jsonString);
            // Closing the object stream also closes in, the only close on the success path.
            oin.close();

        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
            // a failed read closes the file too
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }

        return jSon;
    }

    public void clearCache() {
        this.objectCache.clear();
    }
}
