/*
 * Fragment showing one category's title image and a grid of its shop items, chosen by the index in
 * the "section_number" argument. onCreateView reads that index and builds the grid adapter,
 * onActivityCreated then applies the category background to the created view, and taps route to
 * the item screen or the preview depending on whether the item is unlocked. While resumed it
 * listens on the app bus so in-app updates redraw the grid.
 */
package com.zalmero.soundhit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.zalmero.soundhit.App;
import com.zalmero.soundhit.Navigator;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.ResourceResolver;
import com.zalmero.soundhit.SoundRepository;
import com.zalmero.soundhit.adapter.ItemGridAdapter;
import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;

public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

	private Category category;
	private int categoryIndex;
	private ItemGridAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// categoryIndex is already set because onCreateView runs before this callback; a
		// background id of 0 is skipped, leaving the layout's own background.
		Category currentCategory = App.getInstance().getRepository().getCategories().get(categoryIndex);
		int backgroundId = ResourceResolver.getCategoryBackgroundId(getContext(), currentCategory);
		if (backgroundId != 0) {
			getView().setBackgroundResource(backgroundId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_category, container, false);
		// The fragment must be created with an arguments bundle; without one getArguments returns
		// null and this line throws.
		categoryIndex = getArguments().getInt("section_number");
		// views
		ImageView titleView = itemView.findViewById(R.id.title);
		GridView grid = itemView.findViewById(R.id.grid);
		// category
		category = App.getInstance().getRepository().getCategories().get(categoryIndex);
		int titleId = ResourceResolver.getCategoryTitleId(getContext(), category);
		titleView.setImageResource(titleId);
		// adapter
		SoundRepository soundRepository = App.getInstance().getRepository();
		adapter = new ItemGridAdapter(soundRepository, inflater, category);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);

		return itemView;
	}

	@Subscribe
	public void onInAppUpdateReceived(String value) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Bus events may be posted from another thread, so the adapter refresh moves to the UI
			// thread; the null check drops events that arrive after the fragment detaches.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopItem item = adapter.getItemAt(position);

		// see if it's been already purchased
		SoundRepository repository = App.getInstance().getRepository();
		// Unlocked items open directly; locked ones go to the preview screen, which offers the
		// purchase.
		if (repository.isUnlocked(item)) {
			Navigator.openCategoryItem(getActivity(), item);
		}
		else {
			Navigator.openSoundPreview(getActivity(), category, item);
		}
	}

	@Override
	public void onPause() {
		// Pairs with registering in onResume, so no update reaches the fragment while it is
		// paused.
		App.getInstance().getBus().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		App.getInstance().getBus().register(this);
	}

}
