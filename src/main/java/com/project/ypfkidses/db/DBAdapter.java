/*
 * Wraps the favourite table defined in DatabaseHelper. open must be called before any query,
 * because it sets the database handle that getFavorites, insertFavorites, isFavorite and
 * deleteFavorites use; close releases it through the helper. Each insert writes one row, and
 * lookups and deletes match on the play URL. Reading maps each row back to a Video, turning
 * unparsable time and view-count text into 0.
 */
package com.project.ypfkidses.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.project.ypfkidses.beans.Video;

import java.util.ArrayList;

import roboguice.util.Ln;

public class DBAdapter {

	private DatabaseHelper dbHelper;
	private final Context context;
	/**
	 * Null until open is called; every query method dereferences it.
	 */
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) {
		this.context = ctx;
		dbHelper = new DatabaseHelper(context);
	}

	public DBAdapter open() throws SQLException {
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	public ArrayList<Video> getFavorites() {
		ArrayList<Video> videoList = new ArrayList<Video>();
		Cursor crs = null;
		try {
			crs = db.query(DatabaseHelper.FAVORITES_TABLE, null, null, null,
					null, null, null);

			// An empty table gives an empty list. Any exception while reading is logged, and the
			// rows read up to that point are returned.
			if (crs != null && crs.getCount() > 0) {
				crs.moveToFirst();
				while (!crs.isAfterLast()) {
					Video video = new Video();
					video.setId(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_ID)));
					video.setImage(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_PLAY_IMAGE)));
					video.setLink(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_PLAY_URL)));
					// Both link and url come from the same play_url column, so a favorite read
					// back has link equal to url.
					video.setUrl(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_PLAY_URL)));
					// Time and view count are stored in text columns. For example, a stored "125"
					// becomes 125, while a null or non-numeric value is logged and leaves 0.
					Integer time = 0;
					try {
						time = Integer.parseInt(crs.getString(crs
								.getColumnIndex(DatabaseHelper.KEY_PLAY_TIME)));
					} catch (NumberFormatException ex) {
						Ln.e(ex);
					}
					video.setTime(time);
					video.setTitle(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_PLAY_TITLE)));
					int viewCount = 0;
					try {
						viewCount = Integer
								.parseInt(crs.getString(crs
										.getColumnIndex(DatabaseHelper.KEY_PLAY_VIEWCOUNT)));
					} catch (NumberFormatException ex) {
						Ln.e(ex);
					}
					video.setViewCount(viewCount);

					video.setUploaded(crs.getString(crs
							.getColumnIndex(DatabaseHelper.KEY_UPLOAD_DATE)));

					videoList.add(video);

					crs.moveToNext();
				}
			}
		} catch (Exception ex) {
			Ln.e(ex);
		} finally {
			if (crs != null)
				crs.close();
		}
		return videoList;
	}

	/**
	 * Insert new favorites record
	 * 
	 * @param video the video to store
	 */
	public void insertFavorites(Video video) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(DatabaseHelper.KEY_ID, video.getId());
		initialValues.put(DatabaseHelper.KEY_PLAY_IMAGE, video.getImage());
		initialValues.put(DatabaseHelper.KEY_PLAY_TIME, video.getTime());
		initialValues.put(DatabaseHelper.KEY_PLAY_TITLE, video.getTitle());
		initialValues.put(DatabaseHelper.KEY_PLAY_URL, video.getUrl());
		initialValues.put(DatabaseHelper.KEY_PLAY_VIEWCOUNT,
				video.getViewCount());

		initialValues.put(DatabaseHelper.KEY_UPLOAD_DATE, video.getUploaded());

		db.insert(DatabaseHelper.FAVORITES_TABLE, null, initialValues);
	}

	/**
	 * @param video the video to look up by its url
	 * @return true if the video is stored as a favorite
	 */
	public boolean isFavorite(Video video) {
		boolean isFavorite = false;
		Cursor crs = null;
		try {
			// Matches on URL alone, so videos with the same URL share one favorite state. Any
			// exception is logged and reported as "not a favorite".
			crs = db.query(DatabaseHelper.FAVORITES_TABLE, null,
					DatabaseHelper.KEY_PLAY_URL + "=?",
					new String[] { video.getUrl() }, null, null, null);
			if (crs != null && crs.getCount() > 0)
				isFavorite = true;

		} catch (Exception ex) {
			Ln.e(ex);
		} finally {
			if (crs != null)
				crs.close();
		}
		return isFavorite;
	}

	public void deleteFavorites(Video video) {
		// Deletes every row with this video's URL, including duplicates left by repeated inserts.
		db.delete(DatabaseHelper.FAVORITES_TABLE, DatabaseHelper.KEY_PLAY_URL
				+ "=?", new String[] { video.getUrl() });
	}

}
