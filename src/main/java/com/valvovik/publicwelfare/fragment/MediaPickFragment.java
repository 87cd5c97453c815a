/*
 * Builds its whole screen in code as three layers stacked in one FrameLayout: the album list, a
 * four-column grid and a black pager, and visibility decides which layer is in front. initPick
 * must come after onCreateView, because loadMedias fills the album adapter made there; it runs one
 * content query, drops rows without a folder path, sorts the rest and groups them into albums
 * behind a leading album that holds every item. openAlbum, pick and openPager then set
 * currentAlbum and the picks list and report each step to the OnOperateListener. onBackPressed
 * closes the layers in the reverse order.
 */
package com.valvovik.publicwelfare.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvovik.publicwelfare.util.Media;
import com.valvovik.publicwelfare.util.MediaAlbum;
import com.valvovik.publicwelfare.util.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker inside MediaChooseActivity. It lists the device's media of one type (through
 * MediaStore, newest first) by album; an album opens as a grid. A tap on a grid cell picks it
 * (single mode: at once; multi mode: toggles it, up to maxCount), a long press shows the album in
 * a pager starting at that cell. Back steps out of the pager, then out of the album.
 */
public class MediaPickFragment extends Fragment {

    private MediaType mediaType;
    private boolean multi;
    private int maxCount;
    private int minSize;
    /**
     * May stay null; every call to it below is guarded by a null check.
     */
    private OnOperateListener listener;

    /**
     * Multi-mode selection in the order it was made. It is kept while albums are opened and
     * closed, so picks from several albums add up. getPicks returns this same list, and contains
     * and remove rely on Media's equality.
     */
    private ArrayList<Media> picks = new ArrayList<>();
    /**
     * When anything was found, index 0 is the album that holds all media. After it comes one album
     * per parent folder, in the order each folder first appears in the sorted list.
     */
    private List<MediaAlbum> albums = new ArrayList<>();
    /**
     * Null while only the album list is in front; MediaAdapter then reports zero cells.
     */
    private MediaAlbum currentAlbum;

    private ListView albumListView;
    private GridView mediaGridView;
    private ViewPager pager;
    private BaseAdapter albumAdapter;
    private BaseAdapter mediaAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Children added later draw on top, so the order of the addView calls below puts the pager
        // above the grid and the grid above the list.
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.WHITE);

        albumListView = new ListView(getContext());
        albumAdapter = new AlbumAdapter();
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adapter's rows are the albums list itself, so the position maps
                // straight to an album.
                openAlbum(albums.get(position));
            }
        });
        root.addView(albumListView);

        mediaGridView = new GridView(getContext());
        // The cell height in MediaAdapter divides the width by this same 4.
        mediaGridView.setNumColumns(4);
        mediaGridView.setHorizontalSpacing(dp(2));
        mediaGridView.setVerticalSpacing(dp(2));
        mediaGridView.setVisibility(View.GONE);
        mediaAdapter = new MediaAdapter();
        mediaGridView.setAdapter(mediaAdapter);
        mediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index the same list that MediaAdapter draws from.
                pick(currentAlbum.getMedias().get(position));
            }
        });
        mediaGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the tap handler does not also pick
                // the cell.
                openPager(position);
                return true;
            }
        });
        root.addView(mediaGridView);

        pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setVisibility(View.GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    // Reports each page the user swipes to; openPager makes the first report
                    // itself.
                    listener.onPagerShow(currentAlbum.getMedias().get(position), position, currentAlbum.getMedias().size());
                }
            }
        });
        root.addView(pager);
        return root;
    }

    /**
     * Called by MediaChooseActivity once the fragment is in place; loads the media at once.
     *
     * @param minSize the smallest width and height, in pixels, a picture must have to be listed
     */
    public void initPick(MediaType mediaType, boolean multi, int maxCount, int minSize, OnOperateListener listener) {
        this.mediaType = mediaType;
        this.multi = multi;
        this.maxCount = maxCount;
        this.minSize = minSize;
        this.listener = listener;
        // Runs the query on the caller's thread. It needs getContext and albumAdapter, so the
        // fragment must be attached and its view created first.
        loadMedias();
    }

    public ArrayList<Media> getPicks() {
        return picks;
    }

    /**
     * @return true when the back press closed the pager or the album
     */
    public boolean onBackPressed() {
        // The pager is tested first because it sits above the grid, so one back press removes one
        // layer.
        if (pager.getVisibility() == View.VISIBLE) {
            pager.setVisibility(View.GONE);
            mediaAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.outPager();
            }
            return true;
        }
        if (mediaGridView.getVisibility() == View.VISIBLE) {
            mediaGridView.setVisibility(View.GONE);
            // Clearing the album makes MediaAdapter.getCount report zero until openAlbum sets a
            // new one.
            currentAlbum = null;
            if (listener != null) {
                listener.outAlbum();
            }
            return true;
        }
        // False when only the album list shows, so the caller handles the back press itself.
        return false;
    }

    private void loadMedias() {
        List<Media> medias = new ArrayList<>();
        // Both width and height must reach minSize. With minSize 200 the arguments are "200" and
        // "200".
        String selection = mediaType.getWidthColumn() + ">=? AND " + mediaType.getHeightColumn() + ">=?";
        String[] args = new String[]{String.valueOf(minSize), String.valueOf(minSize)};
        // No sort order is passed; the order comes from Collections.sort below.
        Cursor cursor = getContext().getContentResolver().query(mediaType.getUri(), mediaType.getColumns(), selection, args, null);
        // With a null cursor the media list stays empty, so the albums list ends up empty too.
        if (cursor != null) {
            // Only a column list longer than six entries carries a seventh column; otherwise 0 is
            // passed in its place.
            boolean hasDuration = mediaType.getColumns().length > 6;
            while (cursor.moveToNext()) {
                // Column 1 is the file path, which both the folder check and the album grouping
                // use.
                String data = cursor.getString(1);
                // Media needs a path with a folder; anything else cannot be listed by album.
                if (data == null || !data.contains(File.separator)) {
                    continue;
                }
                medias.add(new Media(mediaType, cursor.getInt(0), data, cursor.getString(2),
                        cursor.getInt(3), cursor.getInt(4), null, cursor.getInt(5),
                        hasDuration ? cursor.getLong(6) : 0));
            }
            cursor.close();
        }
        // Uses Media's natural ordering. This sort also fixes the album order, because the
        // LinkedHashMap keeps folders in the order they are first inserted.
        Collections.sort(medias);
        Map<String, MediaAlbum> albumMap = new LinkedHashMap<>();
        for (Media media : medias) {
            MediaAlbum album = albumMap.get(media.getParent());
            if (album == null) {
                album = new MediaAlbum(media.getParent());
                albumMap.put(media.getParent(), album);
            }
            album.addMedia(media);
        }
        albums.clear();
        // The leading album shares the full sorted list and is added only when something was
        // found, so an empty device shows no rows.
        if (!medias.isEmpty()) {
            albums.add(new MediaAlbum("全部", medias));
        }
        albums.addAll(albumMap.values());
        albumAdapter.notifyDataSetChanged();
    }

    private void openAlbum(MediaAlbum album) {
        currentAlbum = album;
        // Notified before the grid is shown, so it never shows the previous album's cells;
        // setSelection(0) brings the grid back to the top.
        mediaAdapter.notifyDataSetChanged();
        mediaGridView.setSelection(0);
        mediaGridView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.intoAlbum(album.getName());
        }
    }

    private void openPager(int position) {
        // A fresh adapter over the same list each time, so pager positions equal grid positions.
        pager.setAdapter(new MediaPagerAdapter(currentAlbum.getMedias()));
        pager.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.intoPager();
        }
        pager.setCurrentItem(position, false);
        // intoPager always comes before the first onPagerShow of a pager session.
        if (listener != null) {
            listener.onPagerShow(currentAlbum.getMedias().get(position), position, currentAlbum.getMedias().size());
        }
    }

    private void pick(Media media) {
        // Single mode reports the tap and returns; picks and the check marks stay untouched.
        if (!multi) {
            if (listener != null) {
                listener.onMediaPick(media);
            }
            return;
        }
        // A second tap on a picked item removes it. With maxCount 9 and 9 picks, a new item is
        // refused through onPickMax with no onPickChanged, while a picked one can still be
        // removed, leaving 8. onMediaPick fires only when an item is added.
        if (picks.contains(media)) {
            picks.remove(media);
        } else if (picks.size() >= maxCount) {
            if (listener != null) {
                listener.onPickMax();
            }
            return;
        } else {
            picks.add(media);
            if (listener != null) {
                listener.onMediaPick(media);
            }
        }
        // Redraws the grid so the check marks follow picks.
        mediaAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onPickChanged(picks.size());
        }
    }

    private int dp(int value) {
        // Truncates the product; at density 2.75, dp(2) gives 5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is always a row built below, since the list has a single view type.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(10), dp(5), dp(10), dp(5));
                ImageView cover = new ImageView(getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(dp(60), dp(60)));
                TextView name = new TextView(getContext());
                name.setTextColor(Color.parseColor("#333333"));
                name.setTextSize(15);
                name.setPadding(dp(12), 0, 0, 0);
                row.addView(name);
            }
            MediaAlbum album = albums.get(position);
            // getView finds the cover and the name by child index, so they must be added in this
            // order.
            ImageView cover = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            // Shows the album name with its item count in brackets.
            name.setText(album.getName() + "(" + album.getMedias().size() + ")");
            if (!album.getMedias().isEmpty()) {
                // The first item of the album is its cover.
                Glide.with(cover).load(album.getMedias().get(0).getData()).into(cover);
            }
            return row;
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero while no album is open, so the hidden grid builds no cells.
            return currentAlbum == null ? 0 : currentAlbum.getMedias().size();
        }

        @Override
        public Object getItem(int position) {
            return currentAlbum.getMedias().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(getContext());
                // Grid width minus three 2dp gaps, split across four columns, gives square cells.
                // At width 1080 and density 3 that is (1080-18)/4 = 265 px. Before layout, when
                // the width is 0, it falls back to 90dp. The size is only fixed when a cell is
                // created, and recycled cells keep it.
                int size = parent.getWidth() > 0 ? (parent.getWidth() - dp(6)) / 4 : dp(90);
                cell.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(getContext());
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setGravity(Gravity.CENTER);
                check.setBackgroundColor(Color.parseColor("#CE3334"));
                // The check badge is child 1, over the top end corner; getView reads it by that
                // index.
                cell.addView(check, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
            }
            Media media = currentAlbum.getMedias().get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(image).load(media.getData()).into(image);
            // The badge shows only in multi mode, and only for items in picks.
            cell.getChildAt(1).setVisibility(multi && picks.contains(media) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }

    /**
     * Builds one ImageView per page on demand and removes it in destroyItem. The page view itself
     * serves as the key object, so isViewFromObject compares identity.
     */
    private class MediaPagerAdapter extends PagerAdapter {
        private List<Media> medias;

        MediaPagerAdapter(List<Media> medias) {
            // Keeps the album's own list, so the indexes match the grid.
            this.medias = medias;
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(image).load(medias.get(position).getData()).into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * What the picker reports to MediaChooseActivity.
     */
    public interface OnOperateListener {
        /**
         * Number of picks after each change in multi mode.
         */
        void onPickChanged(int pickNum);

        /**
         * Single mode: every tap. Multi mode: only when an item is added.
         */
        void onMediaPick(Media media);

        /**
         * A new item was tapped while picks already holds maxCount items.
         */
        void onPickMax();

        /**
         * The grid opened for the album with this name.
         */
        void intoAlbum(String album);

        /**
         * The pager became visible.
         */
        void intoPager();

        /**
         * Position within the current album and that album's size.
         */
        void onPagerShow(Media media, int position, int count);

        /**
         * Back closed the grid.
         */
        void outAlbum();

        /**
         * Back closed the pager.
         */
        void outPager();
    }
}
