/*
 * Asks a server whether an update should be offered. The query carries the package name, market
 * target, a language code and the installed version code. The whole response body is read as one
 * string and parsed into update info, and a dialog task is posted to the checker's handler when
 * doUpdate is set. Any failure is printed and dropped.
 */
package com.obbevel.common.ads;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

final class UpdateInfoTask implements Runnable {
	
	final UpdateChecker checker;
	
	UpdateInfoTask(final UpdateChecker checker) {
		this.checker = checker;
	}
	
	@Override
	public final void run() {
		try {
			// Russian, Ukrainian and Belarusian locales all send "ru" ("uk" becomes "ru"); any
			// other language, such as "de", is sent unchanged.
			final String reqString = "http://games.example/wp-content/booster/index.php?id=" 
				+ checker.activityProvider.getContext().getPackageName() + "&market=" + AdController.getTarget() + "&lang="
				+ ("ru".equalsIgnoreCase(Locale.getDefault().getLanguage()) || "uk".equalsIgnoreCase(Locale.getDefault().getLanguage()) 
				|| "be".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "ru" : Locale.getDefault().getLanguage())
				+ "&version=" + checker.activityProvider.getContext().getPackageManager().getPackageInfo(checker.activityProvider.getContext().getPackageName(), 0).versionCode;
			final URL url = new URL(reqString);

			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			final InputStream is = conn.getInputStream();
			// The \A delimiter makes next() return the entire stream as one token; an empty body
			// makes next() throw, which the outer catch handles.
			Scanner sc = new Scanner(is).useDelimiter("\\A");
			String response;
			try {
				response = sc.next();
			} finally {
				sc.close();
				conn.disconnect();
			}
			UpdateInfo param = UpdateInfo.parse(response);
			System.err.println("param=" + param);

			if (param != null) {
				if (param.doUpdate) {
					// Posted rather than run here, so the dialog is built on the handler's thread.
					checker.handler.post(new UpdateDialogTask(checker, param));
				}
			}
		} catch (Exception e) {
			System.err.println("Error on ad remove info load:" + e.getMessage());
			e.printStackTrace();
		}
	}

}
