/*
 * Lists saved bookmarks and splices native ads from an instream ad placer into the same list
 * unless ads are removed. Bookmarks live in the private SharedPreferences file "MQ_BOOKMARKS" as
 * surah,ayat pairs joined by "A". They are re-read on every resume, and deleting a row rewrites
 * that string from the non-ad entries. The adapter draws entries that carry an adsModel through
 * the placer and all other entries as bookmark rows. Tapping a row writes its surah and ayat into
 * the QuranVariable singleton and opens the portrait reading activity.
 */
package com.calvirio.apps.quranandroid2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacerListener;
import com.fenvinor.android.sdk.instream.InstreamAdViewBinderImpl;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;
import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.BookmarkEntity;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookmarkFragment extends Fragment implements AdapterView.OnItemClickListener, ADVSInstreamAdPlacerListener {
	private static final String tag = "BookmarkFragment";
	/**
	 * Holds bookmarks and ad entries together; ad entries are the ones with a non-null adsModel,
	 * and saveAllBookmarks skips them.
	 */
	ArrayList<BookmarkEntity> bookmarkArr = new ArrayList<BookmarkEntity>();
	ListView bookmarkList;
	BookmarkAdapter adapter = new BookmarkAdapter();
	LayoutInflater inflater;

	/**
	 * Stays null when ads were removed at view creation, so every use checks for null first.
	 */
	private ADVSInstreamAdPlacer adPlacer = null;

	private static final String TAG_DEFAULT = "TAG_DEFAULT";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View viewFragment = inflater.inflate(R.layout.bookmark_fragment, container, false);
		bookmarkList = (ListView) viewFragment.findViewById(R.id.listViewBookmark);
		bookmarkList.setOnItemClickListener(this);
		bookmarkList.setAdapter(adapter);
		if (!QuranVariable.getInstance().isRemovedAds) {
			setupSDK();
		}
		return viewFragment;
	}

	@Override
	public void onResume() {
		// Reloading clears the list, which drops ad rows from an earlier load before new ads are
		// requested below.
		loadBookMarks();

		if((adPlacer != null) && !QuranVariable.getInstance().isRemovedAds) {
			adPlacer.loadAd();
		}
		super.onResume();
	}

	private void setupSDK() {

		// The count argument is taken from this list, so it stays equal to the number of positions
		// passed.
		List<Integer> positionList = new ArrayList<Integer>(Arrays.asList(3, 5, 8, 12));

		adPlacer = AppDavis.createInstreamAdPlacer(getActivity().getApplicationContext(),getString(R.string.freak_adspot_id), positionList.size(), positionList);

		// createView stores an AdViewHolder as the view's tag and bindAdData reads it back, so a
		// view must come from createView before it is bound.
		InstreamAdViewBinderImpl adViewbinder = new InstreamAdViewBinderImpl(getActivity().getApplicationContext()) {

			@Override
			public View createView(ViewGroup parent, int layoutType) {

				View view = LayoutInflater.from(getActivity().getApplicationContext())
						.inflate(R.layout.bookmarks_ads_view, parent, false);
				AdViewHolder adViewHolder = new AdViewHolder(view);
				view.setTag(adViewHolder);
				return view;
			}

			@Override
			public void bindAdData(View parent, ADVSInstreamInfoModel adData) {

				Log.w(tag, " == adData = " + adData);

				AdViewHolder holder = (AdViewHolder) parent.getTag();

				Log.w(tag, " == Holder = " + holder + "   adData = " + adData);
				holder.setData(adData);
			}

		};
		adPlacer.registerAdViewBinder(adViewbinder);
		adPlacer.setAdListener(this);
	}

	/**
	 * Parses the stored string, e.g. "0,1A2,5" gives entities (0,1) and (2,5). Pieces with fewer
	 * than two comma parts are skipped, such as the single empty piece left by an empty save. A
	 * non-numeric part throws NumberFormatException. If the key is absent, the list is left as it
	 * is.
	 */
	public void loadBookMarks() {
		SharedPreferences p = getActivity().getSharedPreferences("MQ_BOOKMARKS",
				Activity.MODE_PRIVATE);

		if (p.contains("bookmarks")) {
			String bookMark = p.getString("bookmarks", "");
				bookmarkArr.clear();
				String []split = bookMark.split("A");
				System.out.println("split.length : " + split.length);
				for (int i = 0 ; i < split.length; i++) {
					String []split2 = split[i].split(",");
					if (split2.length >= 2) {
						BookmarkEntity entity = new BookmarkEntity(Integer.parseInt(split2[0]),Integer.parseInt(split2[1]));
						bookmarkArr.add(entity);
					}
				}
				adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Joins the non-ad entries in list order, e.g. (0,1),(2,5) gives "0,1A2,5". commit writes
	 * synchronously before returning.
	 */
	public void saveAllBookmarks() {
		String bookMark = "";
		for (int i = 0 ; i < bookmarkArr.size();i++) {
			BookmarkEntity bookmark = bookmarkArr.get(i);
			if (bookmark.adsModel == null) {			
				if (i > 0) bookMark += "A";
				bookMark += bookmark.surah + "," + bookmark.ayat;
			}
		}

		SharedPreferences p = getActivity().getSharedPreferences("MQ_BOOKMARKS",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor ed = p.edit();
		ed.putString("bookmarks", bookMark);
		ed.commit();

	}

	class BookmarkAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bookmarkArr.size();
		}

		@Override
		public BookmarkEntity getItem(int position) {
			return bookmarkArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			BookmarkEntity adapterItem = getItem(position);
		
			// If the placer is null, an entry with an adsModel falls through to the bookmark
			// layout instead.
			if ((adapterItem.adsModel != null) && (adPlacer != null)) {

				convertView = adPlacer.placeAd(adapterItem.adsModel, null, parent);

			} else {

				TextView text1 ;

				// A recycled view is reused only when its tag equals TAG_DEFAULT. Any other view,
				// an ad view included, is replaced by a fresh bookmarksview.
				if (convertView != null && TAG_DEFAULT.equals(convertView.getTag())) {
					text1 = (TextView) convertView.findViewById(R.id.TextBookmark);
				} else {
					convertView = inflater.inflate(R.layout.bookmarksview, null);

					text1 = (TextView) convertView.findViewById(R.id.TextBookmark);

					text1.setTextColor(getResources().getColorStateList(R.color.list_ayyah_color));

					ImageView button = (ImageView) convertView.findViewById(R.id.delete);
					// Removes the entry at the row's position, persists what remains, then
					// refreshes the list.
					button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							bookmarkArr.remove(position);
							saveAllBookmarks();
							adapter.notifyDataSetChanged();
						}
					});
				}

				// The label is the 1-based list position, e.g. position 0 shows "1. ", so ad rows
				// also take up numbers.
				text1.setText(position + 1 + ". " + adapterItem.toString());
			}

			return convertView;
		}

	}

	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		BookmarkEntity entity = bookmarkArr.get(position);
		com.calvirio.apps.quranandroid2.utils.Log.w(tag,"Clicked on Pos " + position	+ " Surah : " + entity.surah + ":" + entity.ayat);
		// The stored surah is increased by one before it is handed over; ayat passes unchanged.
		QuranVariable.getInstance().surah = entity.surah + 1;
		QuranVariable.getInstance().ayyah = entity.ayat;
		startActivity(new Intent(getActivity(), BacaQuranSurahActivityPotrait.class));
	}

	@Override
	public void onAdsLoaded(List<? extends ADVSInstreamInfoModel> nativeAds) {

		if (!QuranVariable.getInstance().isRemovedAds) {

			// Inserts ads at indexes 1, 5, 9 and so on, checking each index against the size that
			// earlier inserts have already grown. With 6 bookmarks, the ad at index 1 makes the
			// size 7 and the ad at index 5 makes it 8, then 9 > 8 stops the loop. That leaves
			// three bookmarks between ads, and an empty list gets no ads.
			int index = 1;

			for (ADVSInstreamInfoModel adsModel : nativeAds) {
				if (index > bookmarkArr.size()) {
					break;
				}
				BookmarkEntity element = new BookmarkEntity(adsModel);
				bookmarkArr.add(index, element);
				index += 4;
			}
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onAdMainImageLoaded(String mainContent) {
	}
	@Override
	public void onAdIconImageLoaded(String content) {
	}

	@Override
	public void onAdsLoadedFail(String error) {
	}

	@Override
	public void onAdImageLoadedFail(String mainContent, String error) {
	}

	@Override
	public void onAdClicked(String redirectURL) {
		Log.w(tag, "onAdClicked:redirectURL" + redirectURL);
	}

	/**
	 * Caches the text views of an ad row. setData hides the sponsor label when the advertiser is
	 * null or empty.
	 */
	static class AdViewHolder {
		TextView adText;
		TextView adSponsoredLabel;

		public AdViewHolder(View convertView) {
			adText = (TextView) convertView.findViewById(R.id.TextBookmark);
			adSponsoredLabel = (TextView) convertView.findViewById(R.id.TextSponsor);
		}

		void setData(ADVSInstreamInfoModel adData) {

			adText.setText(adData.content());

			String advertisedBy = adData.displayedAdvertiser();

			if (advertisedBy != null && advertisedBy.length() > 0) {
				adSponsoredLabel.setText(advertisedBy);
			} else {
				adSponsoredLabel.setVisibility(View.GONE);
			}

		}
	}

}
