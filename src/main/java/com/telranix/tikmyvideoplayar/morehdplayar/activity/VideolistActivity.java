/*
 * Lists the videos of one folder, given by the intent extras "id" and "name", and lets the user
 * search them, sort them eight ways, and switch between a list and a two-column grid. The videos
 * list comes from VideoLoader.queryVideos(folderId, sortOrder). Each time the data or the layout
 * mode changes, updateLayout builds a fresh VideoListAdapter over it. The sort order is stored
 * under "sort_order" and the layout flag under "view_type" in SettingsStore's prefs, so both
 * outlast the activity. onCreateOptionsMenu reads them back to check the matching sort item and
 * choose the toggle icon. onResume recreates the screen when the theme index differs from the one
 * captured in onCreate.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

import app.adapters.VideoListAdapter;
import app.settings.SettingsStore;
import app.settings.ThemeApplier;
import app.media.video.VideoItem;
import app.media.video.VideoLoader;

import java.util.List;

@SuppressLint({"WrongConstant"})
public class VideolistActivity extends AppCompatActivity {
    public VideoListAdapter adapter;
    // Theme index captured in onCreate; onResume compares it with the current setting.
    public int colorIndex;
    public String folderId;
    public RecyclerView recyclerView;
    // Real display width in pixels, passed to every adapter that updateLayout builds.
    public int screenWidth;
    public SearchView searchView;
    public SettingsStore appPrefs;
    public List<VideoItem> videos;
    public VideoLoader videoLoader;

    // Both callbacks clear the recycled view pool before filtering, so no cached item views from
    // the previous result are reused for the filtered one. Returning false leaves SearchView's own
    // handling in place.
    private class QueryTextListener implements SearchView.OnQueryTextListener {
        public boolean onQueryTextChange(String newText) {
            recyclerView.getRecycledViewPool().clear();
            adapter.getFilter().filter(newText);
            return false;
        }

        public boolean onQueryTextSubmit(String query) {
            recyclerView.getRecycledViewPool().clear();
            adapter.getFilter().filter(query);
            return false;
        }

    }

    // Rebuilds the adapter on every call, with its list flag matching the layout manager. true
    // gives a vertical LinearLayoutManager, and false gives a two-column grid. Callers refresh
    // videos first, so the new adapter sees the current data.
    public final void updateLayout(Boolean list) {
        this.recyclerView = findViewById(R.id.rec);
        this.recyclerView.setHasFixedSize(true);
        if (list) {
            this.adapter = new VideoListAdapter(this, this.videos, this.screenWidth, true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            this.adapter = new VideoListAdapter(this, this.videos, this.screenWidth, false);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    // Writes the order with commit, which is synchronous, then queries the folder again in that
    // order and keeps the current list/grid mode. For example, choosing fza calls setSortOrder(5),
    // which stores 5 and runs queryVideos(folderId, 5).
    public final void setSortOrder(int sortType) {
        this.appPrefs.prefs.edit().putInt("sort_order", sortType).commit();
        this.videos = this.videoLoader.queryVideos(this.folderId, sortType);
        updateLayout(this.appPrefs.isListViewType());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new ThemeApplier().applyTheme(this);
        setContentView(R.layout.videolist_activity);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas such as the navigation
        // bar, and its widthPixels becomes screenWidth.
        defaultDisplay.getRealMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // Captured here so that onResume can detect a theme change made while this screen was not
        // in front.
        this.colorIndex = SettingsStore.getInstance(this).getTheme();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[this.colorIndex])));
        toolbar.setTitle(getIntent().getStringExtra("name"));
        this.appPrefs = SettingsStore.getInstance(getApplicationContext());
        // The swipe-to-refresh container stays in the layout, but pulling it does nothing.
        findViewById(R.id.swipeToRefresh).setEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.folderId = getIntent().getStringExtra("id");
        this.videoLoader = new VideoLoader(getApplicationContext());
        // With nothing stored, the order defaults to 0, which matches the dnf menu item checked in
        // onCreateOptionsMenu.
        this.videos = this.videoLoader.queryVideos(this.folderId, this.appPrefs.prefs.getInt("sort_order", 0));
        updateLayout(this.appPrefs.isListViewType());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_toolbar, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        this.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // The search text, hint and close icon are set to white so they show against the tinted
        // toolbar.
        EditText editText = this.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.WHITE);
        ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setColorFilter(Color.WHITE);
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded SearchView take the whole toolbar width.
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        this.searchView.setOnQueryTextListener(new QueryTextListener());
        MenuItem toggleItem = menu.findItem(R.id.toggle);
        // The icon shows the mode the toggle switches to: the grid icon while in list mode, and
        // the list icon in grid mode.
        if (this.appPrefs.isListViewType()) {
            toggleItem.setIcon(R.drawable.grid);
        } else {
            toggleItem.setIcon(R.drawable.list);
        }
        // Uses the same numbering, 0 to 7, that onOptionsItemSelected passes to setSortOrder.
        MenuItem sortItem = null;
        // Any stored value outside 0 to 7 leaves sortItem null, and setChecked then throws.
        switch (this.appPrefs.prefs.getInt("sort_order", 0)) {
            case 0:
                sortItem = menu.findItem(R.id.dnf);
                break;
            case 1:
                sortItem = menu.findItem(R.id.dof);
                break;
            case 2:
                sortItem = menu.findItem(R.id.dulf);
                break;
            case 3:
                sortItem = menu.findItem(R.id.dusf);
                break;
            case 4:
                sortItem = menu.findItem(R.id.faz);
                break;
            case 5:
                sortItem = menu.findItem(R.id.fza);
                break;
            case 6:
                sortItem = menu.findItem(R.id.slf);
                break;
            case 7:
                sortItem = menu.findItem(R.id.ssf);
                break;
        }
        sortItem.setChecked(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each sort item acts only if it is not already checked, so picking the current order
        // again does not query the folder again.
        switch (menuItem.getItemId()) {
            case R.id.dnf:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(0);
                    break;
                }
                break;
            case R.id.dof:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(1);
                    break;
                }
                break;
            case R.id.dulf:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(2);
                    break;
                }
                break;
            case R.id.dusf:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(3);
                    break;
                }
                break;
            case R.id.faz:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(4);
                    break;
                }
                break;
            case R.id.fza:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(5);
                    break;
                }
                break;
            // Returns at once, skipping super; the SearchView's listener handles searching.
            case R.id.search:
                return true;
            case R.id.slf:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(6);
                    break;
                }
                break;
            case R.id.ssf:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    setSortOrder(7);
                    break;
                }
                break;
            // Flips the mode based on the stored flag: it rebuilds the layout, swaps the icon and
            // persists the new value.
            case R.id.toggle:
                if (!this.appPrefs.isListViewType()) {
                    updateLayout(true);
                    menuItem.setIcon(R.drawable.grid);
                    this.appPrefs.prefs.edit().putBoolean("view_type", true).commit();
                    break;
                } else {
                    updateLayout(false);
                    menuItem.setIcon(R.drawable.list);
                    this.appPrefs.prefs.edit().putBoolean("view_type", false).commit();
                    break;
                }
        }
        // Every case except search ends here, so super still sees the item, for example the
        // toolbar's up button.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the theme changed while this screen was paused, recreate reruns onCreate so that
        // the theme and toolbar color are applied again.
        if (this.colorIndex != SettingsStore.getInstance(this).getTheme()) {
            recreate();
        }
    }
}
