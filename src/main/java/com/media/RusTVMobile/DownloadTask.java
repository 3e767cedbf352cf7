/*
 * Downloads one file over HTTP in the background, then starts an activity to open it. onPreExecute
 * shows dialog 0, doInBackground fetches entry[0]'s URL with OkHttp, publishes percent progress as
 * strings, writes the bytes under external storage or into the app's files directory, and fires an
 * intent carrying the file URI and a MIME type. onPostExecute dismisses dialog 0, and any
 * IOException becomes an error toast on the UI thread.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<UrlEntry, String, Void> {
	final LoginActivity activity;

	public DownloadTask(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	/**
	 * Resolved at class load: 0 is compared with the storage state, 1 is a path pattern taking the
	 * package name, 2 the MIME type, 3 a URI prefix and 4 the intent action.
	 */
	private static final String[] strings = {
			/* 0 */decrypt(prepare("")),
			/* 1 */decrypt(prepare("")),
			/* 2 */decrypt(prepare("")),
			/* 3 */decrypt(prepare("")),
			/* 4 */decrypt(prepare("")) };

	@Override
	protected Void doInBackground(UrlEntry... entry) {
		// Read once per run; when set, each copy loop stops after its first chunk.
		boolean flag = AppUtils.flag;
		boolean urlConnectionError = false;
		// Puts the progress bar at zero before the request starts.
		publishProgress("0");
		try {
			int count;
			Call call = new OkHttpClient()
					.newCall(new Request.Builder().url(entry[0].getUrl())
							.build());
			Response response = call.execute();
			if (!response.isSuccessful()) {
				response.close();
				// A failed status closes the response and takes the same IOException path as
				// network errors.
				throw new IOException(response.message());
			}
			// OkHttp gives -1 for an unknown length, so percent progress is only published when it
			// is positive.
			long contentLength = response.body().contentLength();
			InputStream is = response.body().byteStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			String state = Environment.getExternalStorageState();
			if (strings[0].equals(state)) {
				String path = Environment.getExternalStorageDirectory()
						.getPath()
						+ String.format(strings[1], activity.getPackageName());
				File dir = new File(path);
				File outputFile = new File(path);
				// The target directory is deleted recursively and then recreated, so files from
				// earlier downloads do not remain.
				AppUtils.deleteRecursively(outputFile);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File outputAppFile = new File(dir, entry[0].getKey());
				FileOutputStream output = new FileOutputStream(outputAppFile);
				byte data[] = new byte[1024];
				long total = 0;
				try {
					while (true) {
						count = bis.read(data);
						if (count == -1) {
							output.flush();
							break;
						}
						total += count;
						if (contentLength > 0)
							publishProgress("" + (int) ((total * 100) / contentLength));
						output.write(data, 0, count);
						if (flag)
							break;
					}
				} finally {
					// Closing the buffered stream also closes the response body stream beneath it.
					output.close();
					bis.close();
				}
				Uri uri = Uri.parse(strings[3] + entry[0].getValue());
				Intent promptInstall = new Intent(strings[4], uri);
				// setDataAndType replaces the URI given to the constructor, so the intent carries
				// the local file URI and strings[2] as its type.
				promptInstall.setDataAndType(
						Uri.fromFile(new File(
								outputAppFile.getAbsolutePath())),
						strings[2]);
				promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(promptInstall);
			} else {
				File outputAppFile = new File(
						activity.getFilesDir(), entry[0].getKey());
				// Any old copy goes first; delete just returns false when no file exists.
				if (outputAppFile != null)
					outputAppFile.delete();

				FileOutputStream outStream = null;
				try {
					outStream = activity.getBaseContext().openFileOutput(
							entry[0].getKey(), Context.MODE_WORLD_READABLE);
				} catch (FileNotFoundException e1) {
					// The finally below is not yet in force here, so the input is closed before
					// the exception is rethrown.
					bis.close();
					throw e1;
				}
				byte data[] = new byte[1024];
				try {
					while (true) {
						count = bis.read(data);
						if (count == -1) {
							outStream.flush();
							break;
						}
						outStream.write(data, 0, count);
						if (flag)
							break;
					}
				} finally {
					outStream.close();
					bis.close();
				}
				Uri uri = Uri.parse(strings[3] + entry[0].getValue());
				Intent promptInstall = new Intent(strings[4], uri);
				promptInstall.setDataAndType(
						Uri.fromFile(new File(activity.getFilesDir(),
								entry[0].getKey())),
						strings[2]);
				promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(promptInstall);
			}
		} catch (IOException e) {
			urlConnectionError = true;
		}
		// The toast is posted because doInBackground runs on a worker thread, not the UI thread.
		if (urlConnectionError) {
			activity.runOnUiThread(new DownloadErrorRunnable(this));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Pairs with showDialog(0) in onPreExecute; it runs after download errors too, because
		// doInBackground catches them.
		activity.dismissDialog(0);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		// Progress arrives as decimal strings such as "25" and is parsed back to int.
		activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(0);
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x55;
		}
		return chars;
	}

	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int keyIndex = i % 5;
			char key;
			switch (keyIndex) {
			case 0:
				key = '#';
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 85;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
}
