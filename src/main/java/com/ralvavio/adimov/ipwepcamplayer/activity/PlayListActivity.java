/*
 * Shows the saved video source URLs from the "video_source" table in a RecyclerView, alongside a
 * banner ad, an interstitial ad, storage and camera permission requests, and a dialog for adding
 * or editing a URL. onCreate requests permissions and sets up the ads. It then fills c_sources
 * through J, run via the loader entry with id 1, or through a fresh query when that entry already
 * exists, and hands the cursor to VideoSourceAdapter. c_sources is shared state: showSourceDialog
 * reads rows from it by position, onActivityResult swaps it back into the adapter, and onDestroy
 * closes it. The QR scan result returns through scanLauncher, which has to be registered in the
 * constructor, before the activity is STARTED.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry$2;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.gms.ads.MobileAds;

import app.adapter.VideoSourceAdapter;
import app.callbacks.PlayListHost;
import prefs.AppSettings;
import ui.DialogShowListener;
import app.listeners.DispatchingCallback;
import ui.InterstitialLoadCallback;
import app.listeners.OptionClickListener;
import ui.PlayListActionListener;
import ui.PlayListAdsInitListener;
import ui.PlayListClickListener;

public class PlayListActivity extends AppCompatActivity implements PlayListHost, f1.a_2.a_3<Cursor> {

	/**
	 * Request code checked in onActivityResult; when it comes back, only the row at
	 * selectedPosition is redrawn.
	 */
	public static final int CODE_INTERSTICIAL_UPDATE = 1000;
	/**
	 * Request code for the combined storage and audio request made by requestStoragePermissions
	 * and matched in onRequestPermissionsResult.
	 */
	public static final int MY_PERMISSIONS_REQUEST_STORAGE = 101;
	/**
	 * Request code for the camera permission; a grant under this code opens ScanQRActivity.
	 */
	public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1001;

	/**
	 * Adapter position that onActivityResult treats as the single changed row.
	 */
	public int selectedPosition;
	/**
	 * Replaced each time showSourceDialog inflates a dialog, so it always points at the field of
	 * the latest dialog.
	 */
	public EditText et_url;
	/**
	 * Cursor over every row of "video_source", assigned by J or by the requery in onCreate; it
	 * must be set before the adapter is built in onCreate and is closed in onDestroy.
	 */
	public Cursor c_sources;
	public VideoSourceAdapter adapter;
	public AdView adView;
	public InterstitialAd mInterstitialAd;

	/**
	 * Assigned once in the constructor and used by onRequestPermissionsResult to open the scanner.
	 */
	public final ActivityResultLauncher<Intent> scanLauncher;

	public PlayListActivity() {
		// Registers the launcher for the QR scan result
		ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		DispatchingCallback callback = new DispatchingCallback(this);
		ActivityResultRegistry registry = mActivityResultRegistry;
		// The key takes the next value of a shared counter, so a counter value of 0 gives
		// "activity_rq#0" and the next registration gets "activity_rq#1".
		String key = "activity_rq#" + mNextLocalRequestCode.getAndIncrement();
		LifecycleRegistry lifecycle = this.mLifecycleRegistry;
		// The constructor runs before onCreate, so the state is still below STARTED and this check
		// passes; registering after start throws.
		if (lifecycle.mState.compareTo(Lifecycle.State.STARTED) >= 0) {
			throw new IllegalStateException("LifecycleOwner " + this
					+ " is attempting to register while current state is " + lifecycle.mState
					+ ". LifecycleOwners must call register before they are STARTED.");
		}
		// registerKey returns the request code tied to this key, which the launcher later carries.
		int requestCode = registry.registerKey(key);
		// An existing container for the key is reused; otherwise a new one is bound to this
		// activity's lifecycle.
		ActivityResultRegistry.LifecycleContainer container = registry.mKeyToLifecycleContainers.get(key);
		if (container == null) {
			container = new ActivityResultRegistry.LifecycleContainer(lifecycle);
		}
		// This observer is what delivers a result for the key to DispatchingCallback through the
		// contract.
		ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(registry, key, callback, contract);
		container.mLifecycle.addObserver(observer);
		container.mObservers.add(observer);
		registry.mKeyToLifecycleContainers.put(key, container);
		// The launcher keeps the key and request code, so launch() routes the result back to the
		// observer registered above.
		this.scanLauncher = new ActivityResultRegistry$2<>(registry, key, requestCode, contract);
	}

	public final void showSourceDialog(int selectedPos) {
		View v = getLayoutInflater().inflate(R.layout.new_media_source_dialog, null);
		String url = "rtsp://";

		et_url = v.findViewById(R.id.new_media_source_url);

		if (selectedPos > -1){

			// Moves the shared cursor; any other reader of c_sources then sees this row as
			// current.
			c_sources.moveToPosition(selectedPos);
			url = c_sources.getString(c_sources.getColumnIndex("url"));
			et_url.setHint("rtsp://...");
			et_url.setText(url);
			et_url.setSelection(url.length());	// Text cursor at end
		} else {
			et_url.setText(url);
		}

		ImageButton scanBtn = v.findViewById(R.id.new_media_scan);
		// Code 1 tells PlayListActionListener this is the scan button; the other button with this
		// listener class, the "multiply" button, uses code 0.
		scanBtn.setOnClickListener(new PlayListActionListener(this, 1));

		final AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.P.mView = v;

		b.P.mTitle = getString(R.string.enter_es_rtsp);
		// The OK listener receives selectedPos, so it learns either the row being edited or -1 for
		// a new source.
		b.setPositiveButton(getString(R.string.ok), new OptionClickListener(PlayListActivity.this,selectedPos, 0));
		// A null listener means Cancel only closes the dialog.
		b.setNegativeButton(getString(R.string.cancel), null);

		final Dialog d = b.create();
		d.setOnShowListener(new DialogShowListener(PlayListActivity.this));
		d.show();
	}

	/**
	 * Queries every row into c_sources. If the table is empty, it seeds one "url" row per entry of
	 * R.array.my_ip and requeries after each insert, so an array of 3 entries gives 3 inserts and
	 * 4 queries in all. With an empty array, c_sources stays the empty cursor. The data ends up in
	 * c_sources, and only the returned object is handed back to the caller.
	 */
	public g1.a_2<Cursor> J(int id, Bundle args) {
		c_sources = TheApp.database.query("video_source",null,null,null,null,null,null);

		if (!c_sources.moveToFirst()) {
			String[] s = getResources().getStringArray(R.array.my_ip);
			ArrayList<String> list = new ArrayList<>(Arrays.asList(s));

			for (String item: list) {
				ContentValues ct = new ContentValues();
				ct.put("url", item);
				TheApp.database.insert("video_source",null,ct);
				// The earlier cursor is closed before each requery, so only the last query stays
				// open.
				c_sources.close();
				c_sources = TheApp.database.query("video_source",null,null,null,null,null,null);
			}
		}
		return new g1.a_2<>(getApplicationContext());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Redraws one item at selectedPosition and then hands c_sources to the adapter again; no
		// requery happens here.
		if (requestCode == CODE_INTERSTICIAL_UPDATE) {
			// notify that the selected item changed
			RecyclerView.Adapter sourceAdapter = adapter;
			sourceAdapter.mObservable.notifyItemRangeChanged(selectedPosition, 1);
			adapter.swapCursor(c_sources);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below.
		setContentView(R.layout.activity_play_list);

		requestStoragePermissions();

		Toolbar toolbar = findViewById(R.id.toolbar_play);
		setSupportActionBar(toolbar);

		MobileAds.initialize(this, PlayListAdsInitListener.INSTANCE);

		// init the video source loader with id 1
		f1.b_2 loaderManager = (f1.b_2) f1.a_2.b(this);
		// The flag is set only while J runs, so this rejects a call made from inside loader
		// creation.
		if (loaderManager.b.c) {
			throw new IllegalStateException("Called while creating a loader");
		}
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("initLoader must be called on the main thread");
		}
		// If a loader with id 1 already exists it is only reattached, and J is not called again;
		// the rows are then read anew.
		f1.b_2.a_2 loaderInfo = loaderManager.b.b.e(1, null);
		if (loaderInfo == null) {
			f1.b_2.a_2 newInfo;
			try {
				// The flag is raised around J and cleared in finally, so an exception from J
				// cannot leave it set.
				loaderManager.b.c = true;
				g1.a_2 loader = J(1, null);
				// Checks the declared class of the returned object, not the instance, and rejects
				// a non-static inner member class.
				if (g1.a_2.class.isMemberClass() && !Modifier.isStatic(g1.a_2.class.getModifiers())) {
					throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
							+ loader);
				}
				newInfo = new f1.b_2.a_2<>(1, null, loader, null);
				loaderManager.b.b.g(1, newInfo);
			} finally {
				loaderManager.b.c = false;
			}
			// Attaches the new entry with this activity as its callback.
			newInfo.m(loaderManager.a, this);
		} else {
			// Here J is not run, so c_sources is filled directly; without this it would still be
			// null when the adapter is built.
			c_sources = TheApp.database.query("video_source",null,null,null,null,null,null);
			loaderInfo.m(loaderManager.a, this);
		}

		// Ad loading is asynchronous; the callback receives this activity, and mInterstitialAd is
		// read later only in onOptionsItemSelected.
		InterstitialAd.load(this, getString(R.string.inter), new AdRequest(new AdRequest.Builder()), new InterstitialLoadCallback(PlayListActivity.this));


		//banner
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		adView.loadAd(adRequest);

		TextView addCamara = findViewById(R.id.add_camara);
		TextView muliplyCamara = findViewById(R.id.multiply_camara);
		TextView settingCamara = findViewById(R.id.setting_camara);
		// The two PlayListClickListener instances differ only by code: 0 for "add" and 1 for
		// "settings".
		addCamara.setOnClickListener(new PlayListClickListener(this, 0));
		muliplyCamara.setOnClickListener( new PlayListActionListener(this, 0));
		settingCamara.setOnClickListener(new PlayListClickListener(this,1));

		// AppSettings is set up here, before any adapter row can read settings.
		AppSettings.init(this, true);

		RecyclerView source = (RecyclerView)findViewById(R.id.recycler);
		source.setHasFixedSize(true);
		// vertical, not reversed
		LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
		source.setLayoutManager(layoutManager);
		// Built only after the loader step, so it receives the populated c_sources.
		adapter = new VideoSourceAdapter(PlayListActivity.this, c_sources, this);
		source.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		// The cursor is closed first. A failure while deleting the cache directory is printed and
		// not rethrown, so the ad is still destroyed and super.onDestroy still runs.
		c_sources.close();
		SQLiteDatabase database = TheApp.database;
		try {
			TheApp.deleteRecursively(getCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		int id = item.getItemId();

		// Info and help open their screens. Any other item shows the interstitial if one is held;
		// otherwise it finishes the activity, also removing the task on Lollipop and later. super
		// is called in every case.
		if (id == R.id.action_info) {
			intent = new Intent(PlayListActivity.this, AboutActivity.class);
			startActivity(intent);

		} else if (id == R.id.action_help) {
			intent = new Intent(PlayListActivity.this, HelpActivity.class);
			startActivity(intent);

		} else if (mInterstitialAd != null) {
				mInterstitialAd.show(PlayListActivity.this);

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			finishAndRemoveTask();
		} else {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// A grant only logs. A denial asks again right away, while the platform still shows
			// the question for one of them; a permanent denial ends here.
			case MY_PERMISSIONS_REQUEST_STORAGE: {
				// An empty grantResults counts as a denial. Only the first result is checked,
				// which is READ_EXTERNAL_STORAGE in the array order used by
				// requestStoragePermissions.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.i("Permission", "Ok");
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
						|| ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						|| ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
					requestStoragePermissions();
				}

				break;
			}
			// The scanner opens only on a grant, and its result comes back through scanLauncher.
			// On a denial the request is repeated only while the camera is still not granted and the
			// platform still shows the question.
			case MY_PERMISSIONS_REQUEST_CAMERA: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.i("Permission", "toScanQRActivity");
					Intent intent = new Intent(this, ScanQRActivity.class);
					// Sets the slide animation pair before the scanner is launched.
					overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
					scanLauncher.launch(intent, null);
				} else {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
							!= PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
								MY_PERMISSIONS_REQUEST_CAMERA);
					}
				}
				break;
			}
		}
	}

	/**
	 * If any of READ, WRITE or RECORD_AUDIO is missing, all three are requested together under
	 * code 101 and "None" is logged; otherwise only "Ok" is logged.
	 */
	public void requestStoragePermissions() {
		String msg;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this,
						Manifest.permission.RECORD_AUDIO)
						!= PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {

			//Here request multiple permission
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.RECORD_AUDIO},
					MY_PERMISSIONS_REQUEST_STORAGE);
			msg = "None";
		} else {
			msg = "Ok";
		}
		Log.i("Permition", msg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			// The banner pauses before super.onPause and resumes before super.onResume.
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	/**
	 * Pairs a title with an icon resource; toString returns only the title, which ArrayAdapter
	 * shows as the row text.
	 */
	public static class TitledIcon {
		public final String title;
		public final int iconRes;

		/**
		 * iconRes is unboxed on assignment, so a null Integer throws a NullPointerException.
		 */
		public TitledIcon(String title, Integer iconRes) {
			this.title = title;
			this.iconRes = iconRes;
		}

		@Override
		public String toString() {
			return title;
		}
	}
}
