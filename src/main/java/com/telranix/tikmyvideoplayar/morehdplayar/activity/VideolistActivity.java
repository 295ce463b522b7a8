package com.telranix.tikmyvideoplayar.morehdplayar.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

import app.adapters.VideoListAdapter;
import app.settings.SettingsStore;
import app.settings.ThemeApplier;
import app.media.video.VideoItem;
import app.media.video.VideoLoader;

import java.util.List;

/**
 * Lists the videos of a single folder. The folder id and title arrive as the intent extras "id"
 * and "name". The list can be sorted, searched, and switched between list and grid.
 */
@SuppressLint({"WrongConstant"})
public class VideolistActivity extends AppCompatActivity {
    public VideoListAdapter adapter;
    public int colorIndex;
    public String folderId;
    public RecyclerView recyclerView;
    public int screenWidth;
    public SearchView searchView;
    public SettingsStore appPrefs;
    public List<VideoItem> videos;
    public VideoLoader videoLoader;

    private class QueryTextListener implements SearchView.OnQueryTextListener {
        public boolean onQueryTextChange(String str) {
            // The recycled view pool is cleared before each filter, so views bound to the previous
            // result set are not reused.
            recyclerView.getRecycledViewPool().clear();
            adapter.getFilter().filter(str);
            // Returning false leaves the SearchView's default handling in place.
            return false;
        }

        public boolean onQueryTextSubmit(String str) {
            recyclerView.getRecycledViewPool().clear();
            adapter.getFilter().filter(str);
            return false;
        }

    }

    // Creates a fresh adapter and layout manager each time. true gives a single-column vertical
    // list, and false gives a 2-column grid. Any active search filter is lost.
    public final void updateLayout(Boolean bool) {
        this.recyclerView = (RecyclerView) findViewById(R.id.rec);
        this.recyclerView.setHasFixedSize(true);
        if (bool) {
            this.adapter = new VideoListAdapter(this, this.videos, this.screenWidth, true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        } else {
            this.adapter = new VideoListAdapter(this, this.videos, this.screenWidth, false);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setSortOrder(int i) {
        // commit() writes synchronously, so the new order is stored before the re-query that reads
        // it.
        this.appPrefs.prefs.edit().putInt("sort_order", i).commit();
        // The sort code is passed straight to the loader. onCreateOptionsMenu maps codes 0 to 7 to
        // the menu items dnf through ssf.
        this.videos = this.videoLoader.queryVideos(this.folderId, i);
        updateLayout(Boolean.valueOf(this.appPrefs.isListViewType()));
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
        // getRealMetrics includes system decorations, so screenWidth is the full physical width in
        // pixels.
        defaultDisplay.getRealMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // The index is kept so onResume can detect a color change made elsewhere.
        this.colorIndex = SettingsStore.getInstance(this).getTheme();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[this.colorIndex])));
        toolbar.setTitle(getIntent().getStringExtra("name"));
        this.appPrefs = SettingsStore.getInstance(getApplicationContext());
        ((SwipeRefreshLayout) findViewById(R.id.swipeToRefresh)).setEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.folderId = getIntent().getStringExtra("id");
        this.videoLoader = new VideoLoader(getApplicationContext());
        this.videos = this.videoLoader.queryVideos(this.folderId, this.appPrefs.prefs.getInt("sort_order", 0));
        updateLayout(Boolean.valueOf(this.appPrefs.isListViewType()));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_toolbar, menu);
        // "search" is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        this.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        EditText editText = (EditText) this.searchView.findViewById(R.id.search_src_text);
        // -1 is 0xFFFFFFFF, which is opaque white.
        editText.setTextColor(-1);
        editText.setHintTextColor(-1);
        ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setColorFilter(-1);
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Lets the expanded search field take the whole toolbar width.
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // 1 is EditorInfo.IME_ACTION_NONE.
        this.searchView.setImeOptions(1);
        this.searchView.setOnQueryTextListener(new QueryTextListener());
        MenuItem findItem = menu.findItem(R.id.toggle);
        // The toggle icon shows the layout the user would switch to, not the current one.
        if (this.appPrefs.isListViewType()) {
            findItem.setIcon(R.drawable.grid);
        } else {
            findItem.setIcon(R.drawable.list);
        }
        MenuItem findItem2 = null;
        // Any stored value outside 0 to 7 leaves findItem2 null, and setChecked then throws.
        switch (this.appPrefs.prefs.getInt("sort_order", 0)) {
            case 0:
                findItem2 = menu.findItem(R.id.dnf);
                break;
            case 1:
                findItem2 = menu.findItem(R.id.dof);
                break;
            case 2:
                findItem2 = menu.findItem(R.id.dulf);
                break;
            case 3:
                findItem2 = menu.findItem(R.id.dusf);
                break;
            case 4:
                findItem2 = menu.findItem(R.id.faz);
                break;
            case 5:
                findItem2 = menu.findItem(R.id.fza);
                break;
            case 6:
                findItem2 = menu.findItem(R.id.slf);
                break;
            case 7:
                findItem2 = menu.findItem(R.id.ssf);
                break;
        }
        findItem2.setChecked(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.dnf:
                // Choosing the order that is already checked does nothing, which avoids a needless
                // re-query.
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
            case R.id.toggle:
                // The layout flips to the opposite of the stored preference, and the new choice is
                // written to "view_type".
                if (!this.appPrefs.isListViewType()) {
                    updateLayout(Boolean.valueOf(true));
                    menuItem.setIcon(R.drawable.grid);
                    this.appPrefs.prefs.edit().putBoolean("view_type", true).commit();
                    break;
                } else {
                    updateLayout(Boolean.valueOf(false));
                    menuItem.setIcon(R.drawable.list);
                    this.appPrefs.prefs.edit().putBoolean("view_type", false).commit();
                    break;
                }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the theme color changed while this screen was in the background, the activity is
        // rebuilt so the new theme and toolbar color take effect.
        if (this.colorIndex != SettingsStore.getInstance(this).getTheme()) {
            recreate();
        }
    }
}
