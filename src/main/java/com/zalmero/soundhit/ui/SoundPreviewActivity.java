/*
 * Screen that previews one item: it shows its title, price and description, plays its sound on
 * tap, and starts an in-app purchase for the item or for the all-items bundle. Item and category
 * arrive as intent extras; the purchase result comes back through onActivityResult, which logs
 * analytics, re-queries the inventory and closes the screen on success. While resumed it listens
 * on the app bus and re-reads the item from the repository so updated details show up.
 */
package com.zalmero.soundhit.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zalmero.soundhit.Analytics;
import com.zalmero.soundhit.App;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.ResourceResolver;
import com.zalmero.soundhit.SoundPlayer;
import com.zalmero.soundhit.model.Category;
import com.zalmero.soundhit.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SoundPreviewActivity extends BaseAdActivity implements View.OnClickListener {

	private static final String TAG = SoundPreviewActivity.class.getSimpleName();
	private SoundPlayer player;

	private Category category;
	private ShopItem categoryItem;
	private TextViewWithFont titleView;
	private TextViewWithFont priceView;
	private TextViewWithFont descriptionView;
	private TextViewWithFont descriptionBuyAllView;
	private View buyButton;
	private View buyAllButton;
	private ImageView playButton;

	/**
	 * Called on create and again after each bus update, so every text here comes from categoryItem
	 * and the repository rather than from the intent.
	 */
	private void updateViews() {
		titleView.setText(categoryItem.getTitle());
		priceView.setText(getString(R.string.price, categoryItem.getPrice()));
		descriptionView.setText(categoryItem.getDescription());
		// buttons
		ShopItem allItems = App.getInstance().getRepository().getAllItems();
		descriptionBuyAllView.setText(getString(R.string.description_all_items_plus_ads, allItems.getPrice()));
	}

	private void startPurchase(ShopItem item) {
		// With a null intent nothing is launched and no attempt is logged.
		PendingIntent pendingIntent = App.getBillingHelper().getBuyIntent(item);
		if (pendingIntent != null) {
			try {
				// Request code 1001 is matched in onActivityResult to pick out the result of this
				// purchase flow.
				startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
			}
			catch (IntentSender.SendIntentException exception) {
				exception.printStackTrace();
			}
			Analytics.logItemSelected(this, categoryItem.getRef(), "Buy - Attempt", "Purchase");
		}
	}

	private void startPlayback() {
		// disable button to avoid more interactions
		playButton.setEnabled(false);
		// The sound icon stays as the button's background; only the foreground image is removed
		// while disabled.
		playButton.setImageDrawable(null);
		int soundId = ResourceResolver.getItemSoundId(getApplicationContext(), categoryItem);
		player = new SoundPlayer(this, soundId);
		player.play();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			// With RESULT_OK, purchase data that is not valid JSON or has no productId lands in
			// the JSONException branch, which logs a failure and shows a toast.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			Log.d(TAG, "responseCode :: " + responseCode);
			Log.d(TAG, "purchaseData :: " + purchaseData);
			Log.d(TAG, "dataSignature :: " + dataSignature);
			Log.d(TAG, "resultCode :: " + resultCode);
			if (resultCode == RESULT_OK) {
				try {
					JSONObject obj = new JSONObject(purchaseData);
					String sku = obj.getString("productId");
					Log.d(TAG, "sku :: " + sku);
					App.getBillingHelper().queryInventory();

					// Strips the fixed package prefix from the SKU, so a productId made of that
					// prefix followed by "x" is logged as "x".
					String value = sku.substring("com.zalmero.soundhit.".length());
					Analytics.logItemSelected(this, categoryItem.getRef(), "Buy - Success", "Purchase");
					Analytics.logItemSelected(this, value, "Buy - Success", "Purchase");
					// Finishing on success returns to the screen that opened the preview.
					finish();
				}
				catch (JSONException exception) {
					Analytics.logItemSelected(this, categoryItem.getRef(), "Buy - Failed", "Purchase");
					Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_SHORT).show();
					exception.printStackTrace();
				}
			}
			else if (resultCode == RESULT_CANCELED) {
				Analytics.logItemSelected(this, categoryItem.getRef(), "Buy - Failed", "Purchase");
			}
		}
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
			case R.id.buy:
				startPurchase(categoryItem);
				break;
			case R.id.buy_all_items_plus_ads:
				startPurchase(App.getInstance().getRepository().getAllItems());
				break;
			case R.id.play:
				startPlayback();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setup
		setContentView(R.layout.activity_preview);
		// fetch intent data
		Bundle extras = getIntent().getExtras();
		// finish does not stop onCreate, so the else branch is what keeps the view setup from
		// running without extras.
		if (extras == null) {
			// can't have a category
			finish();
		}
		else {
			category = (Category) extras.get("CATEGORY");
			categoryItem = (ShopItem) extras.get("CATEGORY_ITEM");
			// views
			View containerView = findViewById(R.id.container);
			titleView = findViewById(R.id.title);
			priceView = findViewById(R.id.price);
			descriptionView = findViewById(R.id.description);
			descriptionBuyAllView = findViewById(R.id.description_buy_all_items_plus_ads);
			buyButton = findViewById(R.id.buy);
			buyAllButton = findViewById(R.id.buy_all_items_plus_ads);
			playButton = findViewById(R.id.play);
			// input to the views
			int backgroundId = ResourceResolver.getCategoryBackgroundId(this, category);
			containerView.setBackgroundResource(backgroundId);
			updateViews();
			int iconId = ResourceResolver.getItemIconId(this, categoryItem);
			playButton.setBackgroundResource(iconId);
			// interaction
			buyButton.setOnClickListener(this);
			buyAllButton.setOnClickListener(this);
			playButton.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.pause();
			player.release();
		}
		super.onDestroy();
	}

	@Subscribe
	public void onInAppUpdateReceived(String value) {
		// Bus events may arrive off the UI thread, so the refresh is posted to it, and skipped
		// once the activity is finishing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					// fetch from repo
					String ref = categoryItem.getRef();
					ShopItem item = App.getInstance().getRepository().findItem(ref);
					// A ref the repository no longer knows leaves the current item shown
					// unchanged.
					if (item != null) {
						categoryItem = item;
						updateViews();
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		// Unregistering here means no update touches views while paused; the player is only paused
		// here and released in onDestroy.
		App.getInstance().getBus().unregister(this);
		if (player != null) {
			player.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.getInstance().getBus().register(this);
	}

}
