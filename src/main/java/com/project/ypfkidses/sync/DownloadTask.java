/*
 * The first getInstance call builds the single instance and starts its daemon worker. From then
 * on, enqueue can be called from any thread. The worker takes requests one at a time from the head
 * of a blocking deque. It calls each listener's onSucces or failed on the worker thread, never on
 * the main thread, so a listener must post to the main thread before it touches views. A file is
 * written under a ".part" name and renamed when complete, so a cached file can be reused on later
 * requests without being fetched again.
 */
package com.project.ypfkidses.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;

import roboguice.util.Ln;

/**
 * One queue per app, worked off by a single background thread. Each request's file is downloaded
 * to its local path unless it is already there, then decoded and handed to its listener.
 */
public class DownloadTask implements Runnable {

	public enum Type {
		Image
	}

	/**
	 * HighHead goes to the front of the queue, HighTail to its end.
	 */
	public enum Priority {
		HighHead, HighTail
	}

	/**
	 * Set once under the class lock and never reset, so the worker lives as long as the process.
	 */
	private static DownloadTask instance;

	private final LinkedBlockingDeque<Request> queue = new LinkedBlockingDeque<Request>();

	public static synchronized DownloadTask getInstance(final Context context) {
		if (instance == null) {
			instance = new DownloadTask();
			final Thread worker = new Thread(instance, "DownloadTask");
			// As a daemon thread, the worker does not keep the process alive. When the queue is
			// empty it blocks in takeFirst.
			worker.setDaemon(true);
			worker.start();
		}
		return instance;
	}

	public void enqueue(final String url, final String localPath, final DownloadListener listener,
			final Type type, final Priority priority) {
		final Request request = new Request(url, localPath, listener);
		// Requests added at the head run newest first. If A and then B are added with HighHead
		// while the worker is busy, B runs before A.
		if (priority == Priority.HighHead) {
			queue.addFirst(request);
		} else {
			queue.addLast(request);
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				// Blocks until a request arrives. Because there is one worker, listener callbacks
				// never overlap.
				process(queue.takeFirst());
			}
		} catch (final InterruptedException e) {
			// An interrupt ends the loop and with it the worker.
			Ln.w(e);
		}
	}

	private void process(final Request request) {
		final File file = new File(request.localPath);
		try {
			// A file that already exists is used as it is, with no age check, so a cached image is
			// never fetched again while its file is there.
			if (!file.exists()) {
				download(request.url, file);
			}
			final Bitmap bitmap = BitmapFactory.decodeFile(request.localPath);
			// decodeFile returns null for a file it cannot read as an image. Deleting that file
			// lets a later request for the same path download it again, instead of failing on the
			// cached copy.
			if (bitmap == null) {
				file.delete();
				throw new IOException("Not an image: " + request.url);
			}
			request.listener.onSucces(bitmap, request.localPath);
		} catch (final IOException e) {
			Ln.w(e, "Download failed [%s]", request.url);
			// failed gets no cause; the exception is only logged.
			request.listener.failed();
		}
	}

	private void download(final String url, final File file) throws IOException {
		final File dir = file.getParentFile();
		// When the folder is already there, mkdirs is skipped; otherwise it also creates any
		// missing parent folders.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new DirNotCreatedException();
		}
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any code other than 200 fails, including 206 and 304.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			// Written aside and renamed when complete, so a file at the local path is always whole.
			final File part = new File(file.getPath() + ".part");
			final InputStream in = connection.getInputStream();
			final OutputStream out = new FileOutputStream(part);
			try {
				final byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				// Both streams are closed before the rename, so the data has been written out to
				// the file by then.
				out.close();
				in.close();
			}
			if (!part.renameTo(file)) {
				// Removes the finished .part file, so a failed rename leaves nothing behind.
				part.delete();
				throw new IOException("Cannot store " + file);
			}
		} finally {
			// Runs on every exit, including a bad HTTP code or a failed write.
			connection.disconnect();
		}
	}

	/**
	 * Requests have no equality check. The same url enqueued twice is handled twice: the second
	 * run finds the file already there and only decodes it again.
	 */
	private static class Request {
		final String url;
		final String localPath;
		final DownloadListener listener;

		Request(final String url, final String localPath, final DownloadListener listener) {
			this.url = url;
			this.localPath = localPath;
			this.listener = listener;
		}
	}
}
