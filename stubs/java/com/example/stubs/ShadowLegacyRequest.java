// Stands in for a device's DownloadManager.Request.setDestinationInExternalPublicDir as an app
// targeting API 19 (legacy external storage) sees it: any folder name, made when missing.
// Robolectric's own ShadowRequest throws "Not one of standard directories" for "/PDF" at SDK 29+.
// The folder is made as a device makes it, new File(external storage, dirType): Robolectric's
// Environment.getExternalStoragePublicDirectory("/PDF") would give (and make) /PDF at the root.
package com.example.stubs;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.Request.class)
public class ShadowLegacyRequest extends ShadowDownloadManager.ShadowRequest {

	@RealObject
	private DownloadManager.Request realObject;

	@Implementation
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType,
			String subPath) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirType);
		// A failed mkdirs or an existing non-directory passes silently here, where the real method
		// throws IllegalStateException for both.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return realObject.setDestinationUri(Uri.fromFile(new File(dir, subPath)));
	}
}
