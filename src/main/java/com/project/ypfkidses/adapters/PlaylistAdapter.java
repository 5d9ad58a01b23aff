/*
 * Supplies grid cells for a list of Playlist items, each showing a remote image and a title. The
 * constructor prepares an inflater, a per-position view cache and the shared ImageLoader. getView
 * builds a cell once per position, binds it through a ViewHolder kept as the view's tag, and
 * stores it in the cache. Later calls for that position return the same view without binding it
 * again.
 */
package com.project.ypfkidses.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.project.ypfkidses.R;
import com.project.ypfkidses.beans.Playlist;
import com.project.ypfkidses.views.RemoteImageView;

import java.util.HashMap;
import java.util.List;

public class PlaylistAdapter extends ArrayAdapter<Playlist> {

    private final Activity activity;
    private final LayoutInflater layoutInflater;
    /**
     * Maps an adapter position to the cell built for it. Entries are only added here and never
     * removed, so each position that has been shown keeps its view for as long as the adapter
     * exists.
     */
    private final HashMap<Integer, View> viewHashMap;
    private ImageLoader imageLoader;

    public PlaylistAdapter(Activity activity, int textViewResourceId, List<Playlist> objects) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.viewHashMap = new HashMap<>();

        this.imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used. A cached view for this position is returned unchanged, and only
        // a cache miss inflates and binds a new cell. So if the item at a position changes after
        // its first display, the cell keeps the old image and title.
        View view = viewHashMap.get(position);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.playlist_grid_item, null);

            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.iv = (RemoteImageView) view.findViewById(R.id.playlistGridItemImage);
                holder.title = (TextView) view.findViewById(R.id.playlistGridItemTitle);
                view.setTag(holder);
            }

            Playlist playlist = getItem(position);

            holder.iv.setRemotePath(playlist.getImage());
            imageLoader.displayImage(playlist.getImage(), holder.iv);
            holder.title.setText(playlist.getTitle());

            viewHashMap.put(position, view);
        }
        return view;
    }

    private static class ViewHolder {
        public RemoteImageView iv;
        public TextView title;
    }

}
