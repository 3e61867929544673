/*
 * Fills a grid with the items of one category. Each cell shows the item's title, its icon found by
 * ref, and a lock badge whenever the repository reports the item as still locked.
 */
package com.zalmero.soundhit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.soundhit.App;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.ResourceResolver;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;

public class ItemGridAdapter
        extends BaseAdapter {
    private final Category category;
    private final LayoutInflater inflater;
    private final SoundRepository repository;

    public ItemGridAdapter(SoundRepository repository, LayoutInflater inflater, Category category) {
        this.repository = repository;
        this.inflater = inflater;
        this.category = category;
    }

    public ShopItem getItemAt(int position) {
        return category.getItems().get(position);
    }

    @Override
    public int getCount() {
        // A null category or item list gives an empty grid instead of a crash.
        return category != null && category.getItems() != null ? category.getItems().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to its item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused only if its root id is R.id.item; any other view is replaced
        // by a freshly inflated grid_item.
        if (view == null || view.getId() != R.id.item) {
            view = inflater.inflate(R.layout.grid_item, parent, false);
        }
        ImageView imageView = view.findViewById(R.id.item);
        ImageView lockView = view.findViewById(R.id.lock);
        TextView titleView = view.findViewById(R.id.title);

        final ShopItem item = getItemAt(position);

        titleView.setText(item.getTitle());
        int imgId = ResourceResolver.getItemIconId(App.getContext(), item);
        // ResourceResolver returns 0 when no icon_ drawable matches, so the launcher icon is shown
        // instead.
        if (imgId == 0) {
            imgId = R.drawable.ic_launcher;
        }
        imageView.setImageResource(imgId);

        final boolean locked = !repository.isUnlocked(item);
        // GONE rather than INVISIBLE frees the badge's space for unlocked items.
        lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
        return view;
    }
}
