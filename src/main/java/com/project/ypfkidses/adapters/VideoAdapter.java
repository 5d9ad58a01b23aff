/*
 * Builds list rows for Video items in a tablet or phone layout and connects each row's favorite
 * button to the favorites store behind DBAdapter. getView creates a row once per position, caches
 * it, and fills in the image, title and duration. It also fills either a view-count label on
 * tablets or a count|date line on phones. Outside the favorites screen, a background task reads
 * the favorite state and marks the button with a 1/0 tag, which the click listener then toggles.
 * On the favorites screen the button only deletes, then calls OnFavoriteListener so the owner can
 * refresh.
 */
package com.project.ypfkidses.adapters;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.project.ypfkidses.R;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.db.DBAdapter;
import com.project.ypfkidses.views.RemoteImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends ArrayAdapter<Video> {

	/**
	 * Callback for the owner of a favorites list. onDelete runs after a row's delete button has
	 * removed that row's video from the database.
	 */
	public interface OnFavoriteListener {
		public void onDelete();
	}

	private final Activity activity;
	private final LayoutInflater layoutInflater;
	private final HashMap<Integer, View> viewHashMap;
	private final DBAdapter dbAdapter;
	/**
	 * True when the rows come from the favorites table. It switches the button between toggle
	 * behaviour and delete-only behaviour.
	 */
	private final boolean showingFavourites;
	private ImageLoader imageLoader;
	private final boolean isTablet;
	private final OnFavoriteListener onFavoriteListener;

	public VideoAdapter(Activity activity, int textViewResourceId,
			List<Video> objects, DBAdapter dbAdapter,
			OnFavoriteListener onFavoriteListener, boolean showingFavourites,
			boolean isTablet) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.layoutInflater = LayoutInflater.from(activity);
		this.viewHashMap = new HashMap<Integer, View>();

		this.dbAdapter = dbAdapter;
		this.showingFavourites = showingFavourites;
		this.isTablet = isTablet;
		this.onFavoriteListener = onFavoriteListener;

		this.imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are cached by position and convertView is ignored, so each row is inflated and
		// bound only on its first request. Later calls return it unchanged, which also means the
		// favorite check runs once per row.
		View view = viewHashMap.get(position);
		if (view == null) {
			if (isTablet) {
				view = layoutInflater.inflate(R.layout.video_list_tablet, null);
			} else {
				view = layoutInflater.inflate(R.layout.video_list, null);
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.iv = (RemoteImageView) view
						.findViewById(R.id.image);
				holder.title = (TextView) view
						.findViewById(R.id.title);
				// Only the phone layout has an upload field. On tablets, uploaded stays null and
				// is read only in the phone branch below.
				if (!isTablet) {
					holder.uploaded = (TextView) view
							.findViewById(R.id.txt_play_upload);
				}

				holder.playtime = (TextView) view
						.findViewById(R.id.txt_play_time);
				holder.playView=(TextView)view	.findViewById(R.id.txt_play_view);
				holder.favoriteBtn = (ImageView) view
						.findViewById(R.id.favouriteBtn);
				view.setTag(holder);
			}

			Video video = getItem(position);

			holder.iv.clearImage();
			holder.iv.setRemotePath(video.getImage());

			imageLoader.displayImage(video.getImage(),holder.iv);
			holder.iv.loadImage(false);

			holder.title.setText(video.getTitle());

			int seconds = video.getTime();
			// getTime is taken as seconds, and formatElapsedTime gives MM:SS or H:MM:SS. For
			// example, 125 becomes 02:05 and 3725 becomes 1:02:05.
			holder.playtime.setText(DateUtils.formatElapsedTime(seconds));

			String uploadDate=video.getUploaded();

			SimpleDateFormat uploadFormat= new SimpleDateFormat("yyyy-mm-dd");

			Date dateObj=null;
			try {
				dateObj=uploadFormat.parse(uploadDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat shownFormat= new SimpleDateFormat("dd-mm-yyyy");

			// Keep the raw value when the date could not be parsed
			if (dateObj != null) {
				uploadDate=shownFormat.format(dateObj);
			}

			if (isTablet) {
				// Tablet rows show the view count, a space, then the localized itemViewText
				// string. The upload date worked out above is not used here.
				holder.playView.setText(new StringBuilder().append(
						video.getViewCount()).append(" ").append(
								activity.getString(R.string.itemViewText)));

			} else {

				// Phone rows join the view count and the date with a bar. For example, a count of
				// 1500 with an unparsable upload string "unknown" gives "1500|unknown".
				holder.uploaded.setText(new StringBuilder().append(
						video.getViewCount()).append("|").append(
								uploadDate));
			}

			if (!showingFavourites) {
				// The database read runs off the UI thread. Until onPostExecute runs, the click
				// listener may find no tag and then queries the database itself.
				new CheckIfIsFavoriteAsyncTask(holder.favoriteBtn)
				.execute(video);

				holder.favoriteBtn
				.setOnClickListener(new FavoriteBtnClickListener(video));
			}else{
				// In the favorites list, the button always shows the delete drawable and never
				// reads the tag.
				holder.favoriteBtn.setImageResource(R.drawable.favourite_delete);
				holder.favoriteBtn
				.setOnClickListener(new DeleteFavouriteClickListener(video));
			}
			viewHashMap.put(position, view);
		}
		return view;
	}
	private class CheckIfIsFavoriteAsyncTask extends
	AsyncTask<Video, Void, Boolean> {

		private final ImageView favoriteBtn;

		public CheckIfIsFavoriteAsyncTask(ImageView favoriteBtn) {
			this.favoriteBtn = favoriteBtn;
		}

		@Override
		protected Boolean doInBackground(Video... params) {
			// Runs on a background thread. params[0] is the single video passed to execute.
			return VideoAdapter.this.dbAdapter.isFavorite(params[0]);
		}

		@Override
		protected void onPostExecute(Boolean isFavorite) {
			// The tag written here (1 for favorite, 0 for not) is the state
			// FavoriteBtnClickListener toggles, so the background and the tag must always change
			// together.
			if (isFavorite) {
				favoriteBtn.setBackgroundResource(R.drawable.favorite_selected);
				favoriteBtn.setTag(1);
			} else {
				favoriteBtn
				.setBackgroundResource(R.drawable.favorite_not_select);
				favoriteBtn.setTag(0);
			}
			super.onPostExecute(isFavorite);
		}

	};
	private class FavoriteBtnClickListener implements View.OnClickListener {

		private final Video video;

		public FavoriteBtnClickListener(Video video) {
			this.video = video;
		}

		@Override
		public void onClick(View v) {
			ImageView favoriteBtn = (ImageView) v;
			// Relies on the 1/0 tag set by CheckIfIsFavoriteAsyncTask or by an earlier click. Until
			// the check has set it, the database is asked.
			Object tag = favoriteBtn.getTag();
			if (tag == null ? VideoAdapter.this.dbAdapter.isFavorite(this.video) : (Integer) tag == 1) {
				// Deletion matches on the video's URL, so every stored row with that URL is
				// removed.
				VideoAdapter.this.dbAdapter.deleteFavorites(this.video);
				favoriteBtn.setBackgroundResource(R.drawable.favorite_not_select);
				favoriteBtn.setTag(0);
				
				Toast toast = Toast.makeText(VideoAdapter.this.activity, R.string.favouritesDeleted, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The tag is flipped to 1 below, so the next click takes the delete branch instead
				// of inserting again.
				VideoAdapter.this.dbAdapter.insertFavorites(this.video);
				favoriteBtn.setBackgroundResource(R.drawable.favorite_selected);
				favoriteBtn.setTag(1);
				
				Toast toast = Toast.makeText(VideoAdapter.this.activity, R.string.favouritesInserted, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}

	public class DeleteFavouriteClickListener implements View.OnClickListener{
		private final Video video;

		public DeleteFavouriteClickListener(Video video){

			this.video=video;
		}
		@Override
		public void onClick(View v) {

			// This only deletes. The row stays on screen until the owner reacts to onDelete,
			// because this listener neither removes the item from the adapter nor drops the cached
			// row.
			VideoAdapter.this.dbAdapter.deleteFavorites(this.video);

			if(onFavoriteListener!=null){
				onFavoriteListener.onDelete();

			}

			
		}

	}
	private static class ViewHolder {
		public RemoteImageView iv;
		public TextView title, uploaded, playtime,playView;
		public ImageView favoriteBtn;
	}

}
