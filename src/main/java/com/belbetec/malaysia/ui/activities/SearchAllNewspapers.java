/*
 * Searches newspapers through a remote web service and lists the matches; each row can open the
 * paper or toggle it as a favorite. Submitting a query shows a progress dialog, then sends a
 * Volley GET with the encoded keyword through the queue from RequestQueueHolder. The reply is
 * parsed as a JSON object whose "newspapers" array becomes results, behind a fresh adapter. Typing
 * alone sends nothing. Favorites live in the local database through NewsDbHelper: a tap on the
 * favorite control first looks the id up, then offers either removal or addition in a dialog.
 */
package com.belbetec.malaysia.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.newspaper.model.Newspaper;
import app.newspaper.ui.NewspaperAdapter;
import app.settings.RequestQueueHolder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belbetec.newsalbania.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllNewspapers extends AppCompatActivity {

    public RecyclerView recyclerView;
    public NewspaperAdapter adapter;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public FragmentManager fragmentManager;
    public ArrayList<Newspaper> results;
    public NewsDbHelper dbHelper;
    public ProgressDialog progressDialog;
    /**
     * The encoded keyword is appended directly to this string, so it has to end with the query
     * parameter name and an equals sign.
     */
    public String searchUrl = "https://news.newshost.example/searchNewspaper.php?keyword=";

    public void setupRecyclerView(){
        recyclerView = (RecyclerView)findViewById(R.id.search_all_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Asks before deleting. On Yes it removes the id through a new NewsDbHelper, and only when
     * removal reports success does it show a toast and recreate the activity. The recreated
     * instance starts with empty fields, so the search list is no longer shown.
     */
    public void showRemoveFavoriteDialog(final Integer id, final String name){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("'" + name + "' is already in favorites, want to remove it?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                boolean remove = new NewsDbHelper(getApplicationContext()).removeFavorite(id);
                if (remove) {
                    Toast.makeText(SearchAllNewspapers.this, name + " Removed from favorites!", Toast.LENGTH_SHORT).show();
                    recreate();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Builds a new adapter over the current results, so it should be called only after results has
     * been filled from a reply.
     */
    public void setupAdapter(){
        adapter = new NewspaperAdapter(results, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Newspaper newspaper) {
                Intent intent = new Intent(SearchAllNewspapers.this, UrlLoader.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paperID", newspaper.getId());
                intent.putExtra("URL", newspaper.getUrl());
                intent.putExtra("PaperTitle", newspaper.getName());
                startActivity(intent);
            }
        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(final Newspaper newspaper) {
                // The cursor has a row exactly when this id is already a favorite, which picks the
                // remove dialog; otherwise the add dialog is shown. The cursor is closed once the
                // dialog is up, before any button is pressed, so neither button reads from it.
                Cursor result = dbHelper.findFavorite(newspaper.getId());

                if (result.moveToNext()) {
                    showRemoveFavoriteDialog(newspaper.getId(), newspaper.getName());
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchAllNewspapers.this);
                    builder.setTitle("Add '" + newspaper.getName() + "' to Favorites ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The boolean returned by addFavorite decides between the success
                            // toast and the failure toast.
                            if (dbHelper.addFavorite(newspaper.getId(), newspaper.getName(), newspaper.getUrl())) {
                                Toast.makeText(SearchAllNewspapers.this, newspaper.getName() + " Added in favorites!", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(SearchAllNewspapers.this, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.create().show();
                }
                result.close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_newspapers);

        dbHelper = new NewsDbHelper(this);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.search_all_activity_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_all, menu);
        searchMenuItem = menu.findItem(R.id.action_search_all);
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new dialog is made on each submit and kept in the field so the response
                // callbacks can dismiss it. Because it is cancelable, back hides it, but the
                // request keeps running.
                progressDialog = new ProgressDialog(SearchAllNewspapers.this);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Searching Newspapers");
                progressDialog.show();

                fragmentManager = getSupportFragmentManager();
                // The transaction is committed with no operations added to it.
                fragmentManager.beginTransaction().commit();

                // the keyword is URL-encoded so it cannot add or break query parameters
                StringRequest request = new StringRequest(Request.Method.GET, searchUrl  + Uri.encode(query),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject newspapers = new JSONObject(s);
                                    JSONArray jsonArray = newspapers.getJSONArray("newspapers");

                                    // An empty array shows a toast and dismisses the dialog here,
                                    // then carries on: results becomes an empty list and an empty
                                    // adapter replaces whatever was listed before.
                                    if (jsonArray.length() == 0){
                                        Toast.makeText(getApplicationContext(),"No result found" ,Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }

                                    // Each reply builds a new list, so matches from an earlier
                                    // search are never mixed in.
                                    results = new ArrayList<>();

                                    for (int i = 0; i < jsonArray.length(); i++){
                                        JSONObject resultNewspaper = jsonArray.getJSONObject(i);
                                        // Each item needs "id", "name" and "url". A missing key
                                        // throws JSONException, which keeps the previous adapter
                                        // and is reported as no result.
                                        int id = resultNewspaper.getInt("id");
                                        String name = resultNewspaper.getString("name");
                                        String url = resultNewspaper.getString("url");

                                        Newspaper newspaper = new Newspaper(id, name, url);

                                        results.add(newspaper);
                                        progressDialog.dismiss();
                                    }
                                    // Reached only once every item has parsed; a JSONException
                                    // thrown earlier skips these lines, and the previous adapter
                                    // stays attached.
                                    setupAdapter();
                                    recyclerView.setAdapter(adapter);
                                } catch (JSONException e) {
                                    // A reply that is not a JSON object, or has no "newspapers"
                                    // array, lands here as well and is shown to the user as no
                                    // result.
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    Toast.makeText(SearchAllNewspapers.this,"No result found" ,Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley calls this on network failures and on HTTP error statuses, and
                        // the user sees the same message as for an empty result.
                        progressDialog.dismiss();
                        Toast.makeText(SearchAllNewspapers.this,"No result found" ,Toast.LENGTH_SHORT).show();
                    }
                });
                // Volley sends the request in the background and delivers the listeners above on
                // the main thread, so they can touch views and the dialog directly.
                RequestQueueHolder.getInstance(SearchAllNewspapers.this).addToRequestQueue(request);
                // Returning false lets the SearchView carry out its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
